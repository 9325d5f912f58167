/*
 * Wraps MainMenuModule.provideMainMenuInputProcessor. get() takes the game from its provider and
 * returns a new processor, and the static method throws NullPointerException if the module returns
 * null.
 */
package com.talvedor.disinfector.mainmenu;

import com.talvedor.disinfector.GdxGame;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainMenuModule_ProvideMainMenuInputProcessorFactory implements Factory<MainMenuInputProcessor> {
  private final Provider<GdxGame> gameProvider;

  public MainMenuModule_ProvideMainMenuInputProcessorFactory(Provider<GdxGame> gameProvider) {
    this.gameProvider = gameProvider;
  }

  @Override
  public MainMenuInputProcessor get() {
    // The provider is asked for the game on every call, so each processor is bound to whatever
    // game the provider returns at that moment.
    return provideMainMenuInputProcessor(gameProvider.get());
  }

  public static MainMenuModule_ProvideMainMenuInputProcessorFactory create(Provider<GdxGame> gameProvider) {
    return new MainMenuModule_ProvideMainMenuInputProcessorFactory(gameProvider);
  }

  public static MainMenuInputProcessor provideMainMenuInputProcessor(GdxGame game) {
    return Preconditions.checkNotNull(MainMenuModule.provideMainMenuInputProcessor(game), "Cannot return null from a non-@Nullable @Provides method");
  }
}
