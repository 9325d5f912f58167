package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class MovementStateComponent implements Component, Pool.Poolable {

	public int state;
	public int direction;

	/**
	 * These defaults are repeated in reset. Direction 1 selects moveDown in
	 * DirectionalAnimationComponent.
	 */
	public MovementStateComponent() {
		this.state = 4;
		this.direction = 1;
	}

	@Override
	public void reset() {
		set(4, 1);
	}

	public MovementStateComponent set(int state, int direction) {
		this.state = state;
		this.direction = direction;

		return this;
	}
}
