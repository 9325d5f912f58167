/*
 * Advances or clears infections each frame. An infection at or below the cured threshold is
 * removed and, while the game is RUNNING, scores a point on every HUD entity. Otherwise it grows
 * with time up to a cap. A player-controlled entity that reaches the cap switches the screen's
 * game state to END.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.ashley.utils.ImmutableArray;
import com.talvedor.disinfector.ecs.components.HudComponent;
import com.talvedor.disinfector.ecs.components.InfectionComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.game.singleplayer.SinglePlayerScreen;
import com.talvedor.disinfector.utils.Utils;

public class InfectionProgressionSystem extends IteratingSystem {

  private SinglePlayerScreen screen;

  public InfectionProgressionSystem(SinglePlayerScreen screen) {
    super(Family.all(InfectionComponent.class).get());
    this.screen = screen;
  }

  @Override protected void processEntity(Entity entity, float deltaTime) {
    InfectionComponent ic = Mappers.infectionMap.get(entity);

    // An infection at zero or below is removed. While RUNNING, each removal adds one to the
    // score of every HUD entity.
    if (ic.infectionAmount <= Utils.infectionCuredThreshold) {
      entity.remove(InfectionComponent.class);
      if (screen.gameState == Utils.RUNNING) {
        Family family = Family.all(HudComponent.class).get();
        ImmutableArray<Entity> hudEntities = getEngine().getEntitiesFor(family);
        for (Entity e : hudEntities) {
          Mappers.hudMap.get(e).score++;
        }
      }
    } else {
      // Growth is deltaTime * infectionGrowthRate per frame, and Math.min pins the result to
      // exactly infectionMaxLevel.
      ic.infectionAmount = Math.min(Utils.infectionMaxLevel, ic.infectionAmount + deltaTime * Utils.infectionGrowthRate);
    }
    // A fully infected player ends the game.
    if (ic.infectionAmount == Utils.infectionMaxLevel && Mappers.playerInputMap.get(entity) != null) {
      screen.gameState = Utils.END;
    }
  }
}
