/*
 * Implements MainMenuComponent by calling the module's static provider helpers directly and
 * caching nothing. A Builder must be given a non-null MainMenuModule before build(). That module's
 * stored game then goes to both the input processor and the screen.
 */
package com.talvedor.disinfector.mainmenu;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.talvedor.disinfector.utils.CustomOrthographicCamera;

import dagger.internal.Preconditions;

/**
 * Each mainMenu() call builds a new screen. It loads the map file afresh, once for the screen and
 * its renderer, and creates a new camera, renderer and input processor.
 */
public final class DaggerMainMenuComponent implements MainMenuComponent {
  private final MainMenuModule mainMenuModule;

  private DaggerMainMenuComponent(MainMenuModule mainMenuModuleParam) {
    this.mainMenuModule = mainMenuModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  private OrthogonalTiledMapRenderer getOrthogonalTiledMapRenderer(TiledMap map) {
    return MainMenuModule_ProvideOrthogonalTiledMapRendererFactory.provideOrthogonalTiledMapRenderer(map);
  }

  private MainMenuInputProcessor getMainMenuInputProcessor() {
    // The game is read from the module here and again in mainMenu; both reads return the one game
    // stored in the module.
    return MainMenuModule_ProvideMainMenuInputProcessorFactory.provideMainMenuInputProcessor(MainMenuModule_ProvideGameFactory.provideGame(mainMenuModule));
  }

  @Override
  public MainMenuScreen mainMenu() {
    // One map instance goes to both the screen and its renderer, and MainMenuScreen.dispose
    // releases both.
    TiledMap map = MainMenuModule_ProvideTiledMapFactory.provideTiledMap();
    return new MainMenuScreen(map, new CustomOrthographicCamera(), getOrthogonalTiledMapRenderer(map), getMainMenuInputProcessor(), MainMenuModule_ProvideGameFactory.provideGame(mainMenuModule));
  }

  public static final class Builder {
    private MainMenuModule mainMenuModule;

    private Builder() {
    }

    public Builder mainMenuModule(MainMenuModule mainMenuModule) {
      // A null module throws NullPointerException here, before build is reached.
      this.mainMenuModule = Preconditions.checkNotNull(mainMenuModule);
      return this;
    }

    public MainMenuComponent build() {
      // Throws IllegalStateException if mainMenuModule was never set.
      Preconditions.checkBuilderRequirement(mainMenuModule, MainMenuModule.class);
      return new DaggerMainMenuComponent(mainMenuModule);
    }
  }
}
