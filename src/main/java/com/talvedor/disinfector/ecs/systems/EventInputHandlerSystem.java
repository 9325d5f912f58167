/*
 * Carries out event actions for the game. It builds a new main menu screen, trades weapon ammo for
 * a cure, and starts a new single-player screen when the game is not RUNNING. It updates no
 * entities on its own and relies on getEngine(), so cureInfection works only after the system is
 * added to an engine.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.talvedor.disinfector.GdxGame;
import com.talvedor.disinfector.ecs.components.InfectionComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.PlayerInputComponent;
import com.talvedor.disinfector.ecs.components.WeaponStateComponent;
import com.talvedor.disinfector.game.singleplayer.DaggerSinglePlayerComponent;
import com.talvedor.disinfector.game.singleplayer.SinglePlayerModule;
import com.talvedor.disinfector.game.singleplayer.SinglePlayerScreen;
import com.talvedor.disinfector.mainmenu.DaggerMainMenuComponent;
import com.talvedor.disinfector.mainmenu.MainMenuModule;
import com.talvedor.disinfector.mainmenu.MainMenuScreen;
import com.talvedor.disinfector.utils.Utils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class EventInputHandlerSystem extends EntitySystem implements EventInputHandler {
  private final GdxGame game;

  @Inject public EventInputHandlerSystem(GdxGame game) {
    this.game = game;
  }

  /**
   * Each call builds a new Dagger component and so a new main menu screen.
   */
  public MainMenuScreen getMainMenuScreen() {
    return DaggerMainMenuComponent.builder().mainMenuModule(new MainMenuModule(game)).build()
        .mainMenu();
  }

  public void cureInfection() {
    // Only entities with player input, an infection and weapon state qualify.
    Family f = Family.all(PlayerInputComponent.class, InfectionComponent.class,
        WeaponStateComponent.class).get();
    ImmutableArray<Entity> entities = getEngine().getEntitiesFor(f);
    for (Entity e : entities) {
      WeaponStateComponent weaponState = Mappers.weaponStateMap.get(e);
      // A cure costs 0.25 of amount and needs strictly more than that. For example, 0.6 drops to
      // 0.35 and the infection is removed, while exactly 0.25 cures nothing.
      if (weaponState.amount > .25f) {
        weaponState.amount -= .25f;
        e.remove(InfectionComponent.class);
      }
    }
  }

  public void restart() {
    // The current screen must be a SinglePlayerScreen, or the cast throws. While RUNNING this
    // does nothing, and in any other state it swaps in a new screen.
    if (((SinglePlayerScreen) game.getScreen()).gameState != Utils.RUNNING) {
      SinglePlayerScreen screen =
          DaggerSinglePlayerComponent.builder().singlePlayerModule(new SinglePlayerModule(game))
              .build().singlePlayer();
      game.setScreen(screen);
    }
  }
}
