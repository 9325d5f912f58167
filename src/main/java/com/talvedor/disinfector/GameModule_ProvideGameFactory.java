/*
 * Adapts GameModule.provideGame to a provider. Each get call asks the module again, and a null
 * game fails with an exception instead of entering the graph.
 */
package com.talvedor.disinfector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameModule_ProvideGameFactory implements Factory<GdxGame> {
  private final GameModule module;

  public GameModule_ProvideGameFactory(GameModule module) {
    this.module = module;
  }

  @Override
  public GdxGame get() {
    return provideGame(module);
  }

  public static GameModule_ProvideGameFactory create(GameModule module) {
    return new GameModule_ProvideGameFactory(module);
  }

  public static GdxGame provideGame(GameModule instance) {
    // A module built with a null game fails here, on first use, rather than when it is
    // constructed.
    return Preconditions.checkNotNull(instance.provideGame(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
