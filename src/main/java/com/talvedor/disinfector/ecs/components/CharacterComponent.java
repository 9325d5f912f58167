package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

/**
 * A "marker" component for character entities.
 */
public class CharacterComponent implements Component, Pool.Poolable {

	/**
	 * Presence on an entity is the only data, so reuse from the pool needs no cleanup.
	 */
	@Override
	public void reset() {
		// No data to reset here
	}
}
