/*
 * Turns the player's directional key presses into the movement state that the movement and
 * animation systems read. The direction keeps its previous value when no key is pressed, and only
 * the state changes to STANDING.
 */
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
    // Reads only the movement state. The input comes from Utils.checkInput.
    updateMovementState(movementState);
  }

  // Keeps the current direction while its key is still held, otherwise picks the first pressed one.
  private void updateMovementState(MovementStateComponent movementState) {
    if (movementState.state == Utils.MOVING && (
          movementState.direction == Utils.UP && Utils.checkInput(Utils.UP) ||
          movementState.direction == Utils.DOWN && Utils.checkInput(Utils.DOWN) ||
          movementState.direction == Utils.LEFT && Utils.checkInput(Utils.LEFT) ||
          movementState.direction == Utils.RIGHT && Utils.checkInput(Utils.RIGHT))) {
      return;
    }
    // Fixed priority of UP, DOWN, LEFT, then RIGHT. For example, releasing LEFT while holding
    // RIGHT and UP switches to UP.
    if (Utils.checkInput(Utils.UP)) {
      movementState.direction = Utils.UP;
      movementState.state = Utils.MOVING;
    } else if (Utils.checkInput(Utils.DOWN)) {
      movementState.direction = Utils.DOWN;
      movementState.state = Utils.MOVING;
    } else if (Utils.checkInput(Utils.LEFT)) {
      movementState.direction = Utils.LEFT;
      movementState.state = Utils.MOVING;
    } else if (Utils.checkInput(Utils.RIGHT)) {
      movementState.direction = Utils.RIGHT;
      movementState.state = Utils.MOVING;
    } else {
      // With no key held the direction stays as it was, so a standing sprite keeps facing the last
      // way it moved.
      movementState.state = Utils.STANDING;
    }
  }
}
