/*
 * Sets body velocity from the movement state for entities driven by either player or AI input.
 * Standing entities are stopped. Moving entities get a fixed speed of 2 along one axis in their
 * direction, which also zeroes the other axis.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.talvedor.disinfector.ecs.components.AiInputComponent;
import com.talvedor.disinfector.ecs.components.BodyComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.MovementStateComponent;
import com.talvedor.disinfector.ecs.components.PlayerInputComponent;
import com.talvedor.disinfector.utils.Utils;

public class MovementSystem extends IteratingSystem {

  public MovementSystem() {
    // Requires a body and a movement state, plus at least one of player or AI input.
    super(Family.all(BodyComponent.class, MovementStateComponent.class)
        .one(PlayerInputComponent.class, AiInputComponent.class).get());
  }

  @Override protected void processEntity(Entity entity, float deltaTime) {
    MovementStateComponent movementStateComponent = Mappers.movementStateMap.get(entity);
    Body body = Mappers.bodyMap.get(entity).body;
    Vector2 velocity = body.getLinearVelocity();

    if(movementStateComponent.state == Utils.STANDING){
      body.setLinearVelocity(0.0f,0.0f);
    } else {
      // Velocity is set only while the speed along the current direction is below
      // movementMaxVelocity. Otherwise it is left as it is, including any speed on the other axis.
      if(movementStateComponent.direction == Utils.LEFT && velocity.x > -Utils.movementMaxVelocity){
        body.setLinearVelocity(-2f,0.0f);
      }
      else if(movementStateComponent.direction == Utils.RIGHT && velocity.x < Utils.movementMaxVelocity){
        body.setLinearVelocity(2f, 0.0f);
      }
      else if(movementStateComponent.direction == Utils.UP && velocity.y < Utils.movementMaxVelocity){
        body.setLinearVelocity(0.0f, 2f);
      }
      else if(movementStateComponent.direction == Utils.DOWN && velocity.y > -Utils.movementMaxVelocity){
        body.setLinearVelocity(0.0f, -2f);
      }
    }
  }
}
