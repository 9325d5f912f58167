/*
 * Draws the HUD stage for each HUD entity, after refreshing the score text in both the score label
 * and the message label from hudComponent.score.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.talvedor.disinfector.ecs.components.HudComponent;
import com.talvedor.disinfector.ecs.components.Mappers;

public class HudRenderSystem extends IteratingSystem {
  public HudRenderSystem() {
    super(Family.all(HudComponent.class).get());
  }

  @Override protected void processEntity(Entity entity, float deltaTime) {
    HudComponent hudComponent = Mappers.hudMap.get(entity);
    // Draw the HUD.
    hudComponent.batch.setProjectionMatrix(hudComponent.camera.combined);
    // The labels are refreshed right before stage.draw(), so the drawn text shows this frame's
    // score.
    hudComponent.scoreValueLabel.setText(String.valueOf(hudComponent.score));
    hudComponent.messageLabel.setText(String.format("You saved %d people from infection!", hudComponent.score));
    hudComponent.stage.draw();
  }
}
