/*
 * Stores an entity's movement state and facing as Utils int constants; both new and reset
 * instances start standing and facing down.
 */
package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;
import com.talvedor.disinfector.utils.Utils;

public class MovementStateComponent implements Component, Pool.Poolable {

	public int state;
	public int direction;

	/**
	 * These defaults are repeated in reset. DOWN selects moveDown in
	 * DirectionalAnimationComponent.
	 */
	public MovementStateComponent() {
		this.state = Utils.STANDING;
		this.direction = Utils.DOWN;
	}

	@Override
	public void reset() {
		set(Utils.STANDING, Utils.DOWN);
	}

	/**
	 * Neither value is checked against the known constants; an unknown direction later falls back
	 * to the down animation when a frame is picked.
	 */
	public MovementStateComponent set(int state, int direction) {
		this.state = state;
		this.direction = direction;

		return this;
	}
}
