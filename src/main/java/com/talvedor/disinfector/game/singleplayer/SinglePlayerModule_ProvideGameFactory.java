/*
 * Adapts the module's game binding to a Dagger factory; both get and the static method return
 * whatever the module holds.
 */
package com.talvedor.disinfector.game.singleplayer;

import com.talvedor.disinfector.GdxGame;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SinglePlayerModule_ProvideGameFactory implements Factory<GdxGame> {
  private final SinglePlayerModule module;

  public SinglePlayerModule_ProvideGameFactory(SinglePlayerModule module) {
    this.module = module;
  }

  @Override
  public GdxGame get() {
    return provideGame(module);
  }

  public static SinglePlayerModule_ProvideGameFactory create(SinglePlayerModule module) {
    return new SinglePlayerModule_ProvideGameFactory(module);
  }

  public static GdxGame provideGame(SinglePlayerModule instance) {
    // A null game fails at once with the given message instead of being passed on to whatever
    // receives it.
    return Preconditions.checkNotNull(instance.provideGame(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
