/*
 * Tracks how much lifetime an entity has left. It starts at 1.0 both when constructed and after
 * reset, so new and pooled instances begin alike.
 */
package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class LifetimeComponent implements Component, Pool.Poolable {

	public float durationRemaining;

	public LifetimeComponent(){
		durationRemaining = 1.0f;
	}

	@Override
	public void reset() {
		set(1.0f);
	}

	public LifetimeComponent set (float duration){
		this.durationRemaining = duration;
		return this;
	}
}
