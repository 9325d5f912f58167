/*
 * Supplies CollisionDetector instances. Each get() takes an Engine from the stored provider and
 * passes it through newInstance to the constructor, so every call yields a new detector.
 */
package com.talvedor.disinfector.utils;

import com.talvedor.disinfector.ecs.Engine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollisionDetector_Factory implements Factory<CollisionDetector> {
  private final Provider<Engine> engineProvider;

  public CollisionDetector_Factory(Provider<Engine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public CollisionDetector get() {
    return newInstance(engineProvider.get());
  }

  /**
   * create only wraps the provider; no Engine is requested until get() runs.
   */
  public static CollisionDetector_Factory create(Provider<Engine> engineProvider) {
    return new CollisionDetector_Factory(engineProvider);
  }

  public static CollisionDetector newInstance(Engine engine) {
    return new CollisionDetector(engine);
  }
}
