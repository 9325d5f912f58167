/*
 * Holds one animation per facing and picks the current frame for a given direction. All four
 * animations share a single stateTime, so switching direction keeps the same elapsed time.
 */
package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.talvedor.disinfector.utils.Utils;

public class DirectionalAnimationComponent implements Component, Pool.Poolable {

	public Animation<TextureRegion> moveUp;
	public Animation<TextureRegion> moveDown;
	public Animation<TextureRegion> moveLeft;
	public Animation<TextureRegion> moveRight;

	public float stateTime = Utils.animationStateTimeReset;

	/**
	 * Maps a Utils direction constant to its animation; any value other than UP, DOWN, LEFT or
	 * RIGHT falls back to moveDown. The chosen animation must be set: after reset all four are
	 * null, and sampling one throws a NullPointerException.
	 */
	public TextureRegion getAnimation(int direction) {
		Animation<TextureRegion> anim;

		switch (direction) {

			case Utils.UP:
				anim = moveUp;
				break;
			case Utils.DOWN:
				anim = moveDown;
				break;
			case Utils.LEFT:
				anim = moveLeft;
				break;
			case Utils.RIGHT:
				anim = moveRight;
				break;
			default:
				anim = moveDown;
		}
		// Looping is on, so once stateTime passes the animation's length, frames wrap back to the
		// start instead of holding the last one.
		return anim.getKeyFrame(stateTime, true);
	}

	@Override
	public void reset() {
		set(null, null, null, null, Utils.animationStateTimeReset);
	}

	public DirectionalAnimationComponent set(Animation<TextureRegion> up,
	                                         Animation<TextureRegion> down,
	                                         Animation<TextureRegion> left,
	                                         Animation<TextureRegion> right,
	                                         float stateTime) {
		this.moveUp = up;
		this.moveDown = down;
		this.moveLeft = left;
		this.moveRight = right;
		this.stateTime = stateTime;
		return this;
	}
}
