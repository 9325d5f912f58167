/*
 * Exposes the module's input processor binding as a Dagger factory. get fetches the game and the
 * event input system from their providers on each call and builds a new processor, while the
 * static method takes both directly; either path rejects a null result.
 */
package com.talvedor.disinfector.game.singleplayer;

import com.talvedor.disinfector.GdxGame;
import com.talvedor.disinfector.ecs.systems.EventInputHandlerSystem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SinglePlayerModule_ProvideSinglePlayerInputProcessorFactory implements Factory<SinglePlayerInputProcessor> {
  private final Provider<GdxGame> gameProvider;

  private final Provider<EventInputHandlerSystem> eventInputHandlerProvider;

  public SinglePlayerModule_ProvideSinglePlayerInputProcessorFactory(
      Provider<GdxGame> gameProvider,
      Provider<EventInputHandlerSystem> eventInputHandlerProvider) {
    this.gameProvider = gameProvider;
    // The providers are stored without being resolved, so nothing is created until get is called.
    this.eventInputHandlerProvider = eventInputHandlerProvider;
  }

  @Override
  public SinglePlayerInputProcessor get() {
    return provideSinglePlayerInputProcessor(gameProvider.get(), eventInputHandlerProvider.get());
  }

  public static SinglePlayerModule_ProvideSinglePlayerInputProcessorFactory create(
      Provider<GdxGame> gameProvider, Provider<EventInputHandlerSystem> eventInputHandlerProvider) {
    return new SinglePlayerModule_ProvideSinglePlayerInputProcessorFactory(gameProvider, eventInputHandlerProvider);
  }

  public static SinglePlayerInputProcessor provideSinglePlayerInputProcessor(GdxGame game,
      EventInputHandlerSystem eventInputHandler) {
    // Whether processors share one event system depends on the provider handed in; the component
    // passes a cached one.
    return Preconditions.checkNotNull(SinglePlayerModule.provideSinglePlayerInputProcessor(game, eventInputHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
