/*
 * Returns the game stored in the given MainMenuModule. Both get() and the static provideGame throw
 * NullPointerException with the stated message if that game is null.
 */
package com.talvedor.disinfector.mainmenu;

import com.talvedor.disinfector.GdxGame;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the game object.
 */
public final class MainMenuModule_ProvideGameFactory implements Factory<GdxGame> {
  private final MainMenuModule module;

  public MainMenuModule_ProvideGameFactory(MainMenuModule module) {
    this.module = module;
  }

  @Override
  public GdxGame get() {
    return provideGame(module);
  }

  public static MainMenuModule_ProvideGameFactory create(MainMenuModule module) {
    return new MainMenuModule_ProvideGameFactory(module);
  }

  public static GdxGame provideGame(MainMenuModule instance) {
    return Preconditions.checkNotNull(instance.provideGame(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
