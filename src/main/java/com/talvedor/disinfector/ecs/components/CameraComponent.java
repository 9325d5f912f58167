/*
 * Attaches an orthographic camera to a pooled entity. reset clears the reference, and set returns
 * the component for chained calls.
 */
package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Pool;

public class CameraComponent implements Component, Pool.Poolable {
	public OrthographicCamera camera;

	@Override
	public void reset() {
		set(null);
	}

	public CameraComponent set(OrthographicCamera camera) {
		this.camera = camera;
		return this;
	}
}
