/*
 * Holds an AI-driven entity's wait timer, its queued path points and its last known location. The
 * component is pooled, so reset clears all three before the instance is reused.
 */
package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Queue;

public class AiInputComponent implements Component, Pool.Poolable {

	public float waitTime;
	public Queue<Vector2> path;
	public Vector2 lastKnownLocation;

	public AiInputComponent() {
		lastKnownLocation = new Vector2();
	}

	@Override
	public void reset() {
		set(0, null, lastKnownLocation.set(0, 0));

	}

	/**
	 * The location is kept by reference: the caller's vector becomes the component's own, and
	 * reset later zeroes that same vector in place.
	 */
	public AiInputComponent set(float waitTime, Queue<Vector2> path, Vector2 lastKnownLocation) {
		this.waitTime = waitTime;
		this.path = path;
		this.lastKnownLocation = lastKnownLocation;

		return this;
	}

}
