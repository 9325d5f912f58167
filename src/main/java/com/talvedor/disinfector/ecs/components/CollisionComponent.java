/*
 * Records the two objects of a collision as plain Object references. reset nulls both so a pooled
 * instance starts empty, and set returns this for chaining.
 */
package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class CollisionComponent implements Component, Pool.Poolable {

	public Object objectA;
	public Object objectB;

	public CollisionComponent() {
	}

	@Override
	public void reset() {
		set(null, null);
	}

	public CollisionComponent set(Object objectA, Object objectB) {
		this.objectA = objectA;
		this.objectB = objectB;

		return this;
	}

}
