package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

/**
 * Marker with no fields. Its presence on an entity is all it carries.
 */
public class PlayerInputComponent implements Component, Pool.Poolable {

	@Override
	public void reset() {
		//nothing to reset here - if state is added to component likely will need to set that back to default value here
	}
}
