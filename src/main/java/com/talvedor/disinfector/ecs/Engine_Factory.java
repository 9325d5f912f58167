package com.talvedor.disinfector.ecs;

import dagger.internal.Factory;

/**
 * Holds no state, so one shared factory is enough; each get() still builds a new Engine.
 */
public final class Engine_Factory implements Factory<Engine> {
  @Override
  public Engine get() {
    return newInstance();
  }

  public static Engine_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Engine newInstance() {
    return new Engine();
  }

  private static final class InstanceHolder {
    private static final Engine_Factory INSTANCE = new Engine_Factory();
  }
}
