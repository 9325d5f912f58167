/*
 * Actions a UI can trigger: getting a main menu screen and curing the player's infection.
 */
package com.talvedor.disinfector.ecs.systems;

import com.talvedor.disinfector.mainmenu.MainMenuScreen;

public interface EventInputHandler {
  MainMenuScreen getMainMenuScreen();

  void cureInfection();
}
