/*
 * Picks each frame's sprite region from a direction-keyed animation, using the entity's movement
 * state.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talvedor.disinfector.ecs.components.DirectionalAnimationComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.MovementStateComponent;
import com.talvedor.disinfector.ecs.components.SpriteComponent;
import com.talvedor.disinfector.utils.Utils;

public class DirectionalAnimationSystem extends IteratingSystem {
  public DirectionalAnimationSystem() {
    super(Family.all(DirectionalAnimationComponent.class, MovementStateComponent.class, SpriteComponent.class).get());
  }

  @Override protected void processEntity(Entity entity, float deltaTime) {
    MovementStateComponent movementState = Mappers.movementStateMap.get(entity);
    DirectionalAnimationComponent directionalAnimation = Mappers.directionalAnimationMap.get(entity);
    Sprite sprite = Mappers.spriteMap.get(entity).sprite;

    // Only advance the animation while moving.
    if (movementState.state == Utils.MOVING) {
      // stateTime advances only while MOVING, so a standing entity stays on its current frame.
      directionalAnimation.stateTime += deltaTime;
    }

    // The region is reapplied every frame, so a change of direction shows even while standing.
    sprite.setRegion(directionalAnimation.getAnimation(movementState.direction));
  }
}
