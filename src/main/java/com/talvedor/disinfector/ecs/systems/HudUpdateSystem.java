/*
 * Copies player state into the HUD widgets each frame. The pressure and ammo meters take the
 * weapon state, the health meter takes the infection level, and the dialog window is shown
 * whenever the screen's game state is not RUNNING.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.talvedor.disinfector.ecs.components.HudComponent;
import com.talvedor.disinfector.ecs.components.InfectionComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.WeaponStateComponent;
import com.talvedor.disinfector.game.singleplayer.SinglePlayerScreen;
import com.talvedor.disinfector.utils.Utils;

public class HudUpdateSystem extends IteratingSystem {
  private SinglePlayerScreen screen;

  public HudUpdateSystem(SinglePlayerScreen screen) {
    super(Family.all(HudComponent.class, WeaponStateComponent.class).get());
    this.screen = screen;
  }

  @Override protected void processEntity(Entity entity, float deltaTime) {
    HudComponent hudComponent = Mappers.hudMap.get(entity);
    WeaponStateComponent weaponState = Mappers.weaponStateMap.get(entity);
    // InfectionComponent is not part of the family, so this may be null.
    InfectionComponent infectionComponent = Mappers.infectionMap.get(entity);

    hudComponent.pressureMeter.setValue(weaponState.pressure);
    hudComponent.ammoMeter.setValue(weaponState.amount);
    // Health is 1 with no infection, otherwise 1 - infectionAmount. For example, 0.3 shows 0.7.
    hudComponent.healthMeter
        .setValue(infectionComponent == null ? 1f : (1f - infectionComponent.infectionAmount));
    // The dialog window is hidden only while the game is RUNNING.
    hudComponent.showDialog = screen.gameState != Utils.RUNNING;
    hudComponent.window.setVisible(screen.gameState != Utils.RUNNING);
  }
}
