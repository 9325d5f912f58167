/*
 * Holds one direction-independent animation and its elapsed state time for a single entity. The
 * constructor and reset both start stateTime at Utils.animationStateTimeReset, so new and reused
 * instances begin on the same frame. reset also drops the animation reference.
 */
package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.talvedor.disinfector.utils.Utils;

public class StaticAnimationComponent implements Component, Pool.Poolable {

	public Animation<TextureRegion> animation;
	public float stateTime;

	public StaticAnimationComponent(){
		this.stateTime = Utils.animationStateTimeReset;
	}

	@Override
	public void reset() {
		set(null, Utils.animationStateTimeReset);
	}

	public StaticAnimationComponent set (Animation<TextureRegion> animation, float stateTime){
		this.animation = animation;
		this.stateTime = stateTime;
		return this;
	}
}
