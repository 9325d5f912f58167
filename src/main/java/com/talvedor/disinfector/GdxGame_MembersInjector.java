/*
 * Writes an Engine and an EventInputHandlerSystem into GdxGame's package-visible fields. The
 * static inject methods let a component set each field directly from a value it already holds.
 * injectMembers instead pulls one value from each stored provider. Both paths assign engine before
 * inputHandler.
 */
package com.talvedor.disinfector;

import com.talvedor.disinfector.ecs.Engine;
import com.talvedor.disinfector.ecs.systems.EventInputHandlerSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GdxGame_MembersInjector implements MembersInjector<GdxGame> {
  private final Provider<Engine> engineProvider;

  private final Provider<EventInputHandlerSystem> inputHandlerProvider;

  public GdxGame_MembersInjector(
      Provider<Engine> engineProvider, Provider<EventInputHandlerSystem> inputHandlerProvider) {
    this.engineProvider = engineProvider;
    this.inputHandlerProvider = inputHandlerProvider;
  }

  public static MembersInjector<GdxGame> create(
      Provider<Engine> engineProvider, Provider<EventInputHandlerSystem> inputHandlerProvider) {
    return new GdxGame_MembersInjector(engineProvider, inputHandlerProvider);
  }

  @Override
  public void injectMembers(GdxGame instance) {
    // Each call asks both providers again, so whether the same objects are reused depends on the
    // providers that were passed in.
    injectEngine(instance, engineProvider.get());
    injectInputHandler(instance, inputHandlerProvider.get());
  }

  public static void injectEngine(GdxGame instance, Engine engine) {
    instance.engine = engine;
  }

  public static void injectInputHandler(GdxGame instance, EventInputHandlerSystem inputHandler) {
    instance.inputHandler = inputHandler;
  }
}
