package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.MovementStateComponent;
import com.talvedor.disinfector.ecs.components.PlayerInputComponent;
import com.talvedor.disinfector.utils.Utils;

public class MovementInputHandlerSystem extends IteratingSystem {
  public MovementInputHandlerSystem() {
    super(Family.all(MovementStateComponent.class, PlayerInputComponent.class).get());
  }

  @Override protected void processEntity(Entity entity, float deltaTime) {
    MovementStateComponent movementState = Mappers.movementStateMap.get(entity);
    updateMovementState(movementState);
  }

  // Keeps the current direction while its key is still held, otherwise picks the first pressed one.
  private void updateMovementState(MovementStateComponent movementState) {
    // A direction whose key is still held is kept, so pressing a second key does not steal it.
    // Holding east and then pressing north stays east.
    if (movementState.state == 5 && (movementState.direction == 0 && Utils.checkInput(0) ||
          movementState.direction == 1 && Utils.checkInput(1) ||
          movementState.direction == 2 && Utils.checkInput(2) ||
          movementState.direction == 3 && Utils.checkInput(3))) {
      return;
    }
    // North, south, west, east is the priority order when starting or after the held key is
    // released.
    if (Utils.checkInput(0)) {
      movementState.direction = 0;
      movementState.state = 5;
    } else if (Utils.checkInput(1)) {
      movementState.direction = 1;
      movementState.state = 5;
    } else if (Utils.checkInput(2)) {
      movementState.direction = 2;
      movementState.state = 5;
    } else if (Utils.checkInput(3)) {
      movementState.direction = 3;
      movementState.state = 5;
    } else {
      // With no key pressed the entity goes idle.
      movementState.state = 4;
    }
  }
}
