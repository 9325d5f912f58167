/*
 * Exposes the module's world binding as a stateless Dagger factory shared through one instance;
 * each get builds a new world, so a single world exists only because the component caches this
 * factory.
 */
package com.talvedor.disinfector.game.singleplayer;

import com.badlogic.gdx.physics.box2d.World;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SinglePlayerModule_ProvideWorldFactory implements Factory<World> {
  @Override
  public World get() {
    return provideWorld();
  }

  public static SinglePlayerModule_ProvideWorldFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static World provideWorld() {
    return Preconditions.checkNotNull(SinglePlayerModule.provideWorld(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final SinglePlayerModule_ProvideWorldFactory INSTANCE = new SinglePlayerModule_ProvideWorldFactory();
  }
}
