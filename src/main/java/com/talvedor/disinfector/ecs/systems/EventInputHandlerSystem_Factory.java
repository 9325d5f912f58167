/*
 * Dagger factory that builds EventInputHandlerSystem from a GdxGame provider.
 */
package com.talvedor.disinfector.ecs.systems;

import com.talvedor.disinfector.GdxGame;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventInputHandlerSystem_Factory
    implements Factory<EventInputHandlerSystem> {
  private final Provider<GdxGame> gameProvider;

  public EventInputHandlerSystem_Factory(Provider<GdxGame> gameProvider) {
    this.gameProvider = gameProvider;
  }

  @Override
  public EventInputHandlerSystem get() {
    // Each get() asks the provider for the game and constructs a new system.
    return newInstance(gameProvider.get());
  }

  public static EventInputHandlerSystem_Factory create(Provider<GdxGame> gameProvider) {
    return new EventInputHandlerSystem_Factory(gameProvider);
  }

  public static EventInputHandlerSystem newInstance(GdxGame game) {
    return new EventInputHandlerSystem(game);
  }
}
