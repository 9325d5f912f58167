package com.talvedor.disinfector.mainmenu;

import dagger.Component;

/**
 * Every call to mainMenu() yields a new screen.
 */
@Component(modules={MainMenuModule.class})
public interface MainMenuComponent {
    /*
    Returns an instance of the main menu screen
    */
    MainMenuScreen mainMenu();
}
