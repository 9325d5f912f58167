/*
 * Supplies EntityFactory instances. Each get() asks the stored providers for an Engine and a
 * GdxGame and passes both to the constructor, so every call builds a new EntityFactory, which in
 * turn loads its own four textures.
 */
package com.talvedor.disinfector.utils;

import com.talvedor.disinfector.GdxGame;
import com.talvedor.disinfector.ecs.Engine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntityFactory_Factory implements Factory<EntityFactory> {
  private final Provider<Engine> engineProvider;

  private final Provider<GdxGame> gameProvider;

  public EntityFactory_Factory(Provider<Engine> engineProvider, Provider<GdxGame> gameProvider) {
    this.engineProvider = engineProvider;
    this.gameProvider = gameProvider;
  }

  @Override
  public EntityFactory get() {
    // The argument order matches the EntityFactory constructor: engine first, then game.
    return newInstance(engineProvider.get(), gameProvider.get());
  }

  public static EntityFactory_Factory create(
      Provider<Engine> engineProvider, Provider<GdxGame> gameProvider) {
    return new EntityFactory_Factory(engineProvider, gameProvider);
  }

  public static EntityFactory newInstance(Engine engine, GdxGame game) {
    return new EntityFactory(engine, game);
  }
}
