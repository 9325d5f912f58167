/*
 * Drives entities that have AI input, a movement state and a physics body along short random
 * walks. Each frame takes exactly one branch: count down a wait, give up a path when the body has
 * not moved, build a new path when none is left, or follow the current one. Building and following
 * a path set movementState.direction and state; other systems read these to move and animate the
 * body. The AI input's path, waitTime and lastKnownLocation persist between frames and link the
 * branches together.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Queue;
import com.talvedor.disinfector.ecs.components.AiInputComponent;
import com.talvedor.disinfector.ecs.components.BodyComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.MovementStateComponent;
import com.talvedor.disinfector.utils.Utils;

public class AiInputHandlerSystem extends IteratingSystem {
  public AiInputHandlerSystem() {
    super(Family.all(MovementStateComponent.class, AiInputComponent.class, BodyComponent.class).get());
  }

  /**
   * The branch order sets priority. A pending wait blocks everything else, and the stuck check
   * comes before path building, so a stuck entity always waits before it gets a new path.
   */
  @Override protected void processEntity(Entity entity, float deltaTime) {
    AiInputComponent aiInput = Mappers.aiInputMap.get(entity);
    MovementStateComponent movementState = Mappers.movementStateMap.get(entity);
    BodyComponent body = Mappers.bodyMap.get(entity);

    if (aiInput.waitTime > 0) {
      aiInput.waitTime -= deltaTime;
    } else if (movementState.state == Utils.MOVING && aiInput.lastKnownLocation.x == body.body.getPosition().x && aiInput.lastKnownLocation.y == body.body.getPosition().y) {
      // Stuck since the last update: drop the path and wait a while.
      movementState.state = Utils.STANDING;
      aiInput.path.clear();
      // Math.random() * 8 floored gives 0 to 7, so the wait is a whole number from 3 to 10,
      // counted down in deltaTime units.
      aiInput.waitTime = (float) Math.floor(Math.random() * 8) + 3;
    } else if (aiInput.path == null || aiInput.path.size == 0) {
      // Path length is a whole number from 3 to 10, chosen the same way as the wait.
      int randomPathSize = (int) Math.floor(Math.random() * 8) + 3;
      // The path is chained: each step is taken from the previous step's target rather than from
      // the body, because currentTile is replaced at the end of each loop.
      Vector2 currentTile = body.body.getPosition();
      if (aiInput.path == null) {
        aiInput.path = new Queue<Vector2>();
      }
      Queue<Vector2> path = aiInput.path;
      for (int i = 0; i < randomPathSize; i++) {
        int randomDirection = (int) Math.floor(Math.random() * 4);
        Vector2 nextTile = new Vector2();
        switch (randomDirection) {
          case Utils.UP:
            nextTile.x = currentTile.x;
            // Only the axis being moved along is snapped to a tile centre, one tile away. For
            // example, y = 4.3 floors to 4, so UP targets 5.5 and DOWN targets 3.5. The other axis
            // keeps its current value.
            nextTile.y = (float) Math.floor(currentTile.y) + 0.5f + 1;
            break;
          case Utils.DOWN:
            nextTile.x = currentTile.x;
            nextTile.y = (float) Math.floor(currentTile.y) + 0.5f - 1;
            break;
          case Utils.LEFT:
            nextTile.x = (float) Math.floor(currentTile.x) + 0.5f - 1;
            nextTile.y = currentTile.y;
            break;
          case Utils.RIGHT:
            nextTile.x = (float) Math.floor(currentTile.x) + 0.5f + 1;
            nextTile.y = currentTile.y;
            break;
        }
        // If this is the first direction, then set the movement state to the direction.
        if (path.size == 0) {
          movementState.direction = randomDirection;
          movementState.state = Utils.MOVING;
        }

        path.addLast(nextTile);
        currentTile = nextTile;
      }
    } else {
      Vector2 position = body.body.getPosition();
      int direction = movementState.direction;
      Vector2 target = aiInput.path.first();
      // A target counts as reached once the body has passed it along the current direction. For
      // example, heading UP to y = 5.5, a position of 5.52 pops it.
      if ((direction == Utils.UP && position.y > target.y) ||
          (direction == Utils.DOWN && position.y < target.y) ||
          (direction == Utils.LEFT && position.x < target.x) ||
          (direction == Utils.RIGHT && position.x > target.x)) {
        aiInput.path.removeFirst();

        // If there is no more path left, stop and wait a while.
        if (aiInput.path.size == 0) {
          movementState.state = Utils.STANDING;
          aiInput.waitTime = (float) Math.floor(Math.random() * 8) + 3;
          return;
        }
        target = aiInput.path.first();
        float dx = target.x - position.x;
        float dy = target.y - position.y;
        // The next direction follows the larger offset, and ties go to the vertical axis. For
        // example, dx = 0.2 and dy = -1 gives DOWN.
        if (Math.abs(dx) > Math.abs(dy)) {
          movementState.direction = (dx > 0) ? Utils.RIGHT : Utils.LEFT;
        } else {
          movementState.direction = (dy > 0) ? Utils.UP : Utils.DOWN;
        }
      }
      // This position is recorded only while following a path. If the next frame is still MOVING
      // and finds the body at exactly this point, the stuck branch drops the path.
      aiInput.lastKnownLocation.x = body.body.getPosition().x;
      aiInput.lastKnownLocation.y = body.body.getPosition().y;
    }
  }
}
