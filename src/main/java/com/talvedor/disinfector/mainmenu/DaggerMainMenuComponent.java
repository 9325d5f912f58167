package com.talvedor.disinfector.mainmenu;

import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.talvedor.disinfector.utils.CustomOrthographicCamera;

import dagger.internal.Preconditions;

/**
 * Each mainMenu() call builds a new screen. It loads the map file afresh and creates a new camera,
 * renderer and input processor.
 */
public final class DaggerMainMenuComponent implements MainMenuComponent {
  private final MainMenuModule mainMenuModule;

  private DaggerMainMenuComponent(MainMenuModule mainMenuModuleParam) {
    this.mainMenuModule = mainMenuModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  private OrthogonalTiledMapRenderer getOrthogonalTiledMapRenderer() {
    return MainMenuModule_ProvideOrthogonalTiledMapRendererFactory.provideOrthogonalTiledMapRenderer(MainMenuModule_ProvideTiledMapFactory.provideTiledMap());
  }

  private MainMenuInputProcessor getMainMenuInputProcessor() {
    return MainMenuModule_ProvideMainMenuInputProcessorFactory.provideMainMenuInputProcessor(MainMenuModule_ProvideGameFactory.provideGame(mainMenuModule));
  }

  @Override
  public MainMenuScreen mainMenu() {
    return new MainMenuScreen(MainMenuModule_ProvideTiledMapFactory.provideTiledMap(), new CustomOrthographicCamera(), getOrthogonalTiledMapRenderer(), getMainMenuInputProcessor(), MainMenuModule_ProvideGameFactory.provideGame(mainMenuModule));
  }

  public static final class Builder {
    private MainMenuModule mainMenuModule;

    private Builder() {
    }

    /**
     * A null module throws NullPointerException here rather than at build time.
     */
    public Builder mainMenuModule(MainMenuModule mainMenuModule) {
      this.mainMenuModule = Preconditions.checkNotNull(mainMenuModule);
      return this;
    }

    public MainMenuComponent build() {
      // Throws IllegalStateException if mainMenuModule(...) was never called.
      Preconditions.checkBuilderRequirement(mainMenuModule, MainMenuModule.class);
      return new DaggerMainMenuComponent(mainMenuModule);
    }
  }
}
