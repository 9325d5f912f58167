/*
 * Supplies a new CustomOrthographicCamera on every get(). Because the camera has no dependencies,
 * create returns one shared factory.
 */
package com.talvedor.disinfector.utils;

import dagger.internal.Factory;

public final class CustomOrthographicCamera_Factory implements Factory<CustomOrthographicCamera> {
  @Override
  public CustomOrthographicCamera get() {
    return newInstance();
  }

  public static CustomOrthographicCamera_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomOrthographicCamera newInstance() {
    return new CustomOrthographicCamera();
  }

  /**
   * The holder class defers building the shared factory until create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final CustomOrthographicCamera_Factory INSTANCE = new CustomOrthographicCamera_Factory();
  }
}
