/*
 * Builds a MainMenuInputProcessor bound to a GdxGame. get() asks the provider for the game and
 * makes a new processor on each call, while newInstance does the same from a game passed in
 * directly.
 */
package com.talvedor.disinfector.mainmenu;

import com.talvedor.disinfector.GdxGame;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainMenuInputProcessor_Factory implements Factory<MainMenuInputProcessor> {
  private final Provider<GdxGame> gameProvider;

  public MainMenuInputProcessor_Factory(Provider<GdxGame> gameProvider) {
    this.gameProvider = gameProvider;
  }

  @Override
  public MainMenuInputProcessor get() {
    return newInstance(gameProvider.get());
  }

  public static MainMenuInputProcessor_Factory create(Provider<GdxGame> gameProvider) {
    return new MainMenuInputProcessor_Factory(gameProvider);
  }

  public static MainMenuInputProcessor newInstance(GdxGame game) {
    return new MainMenuInputProcessor(game);
  }
}
