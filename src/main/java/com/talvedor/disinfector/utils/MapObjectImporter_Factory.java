/*
 * Supplies a new MapObjectImporter on every get(). Because the importer has no dependencies,
 * create hands out one shared factory.
 */
package com.talvedor.disinfector.utils;

import dagger.internal.Factory;

public final class MapObjectImporter_Factory implements Factory<MapObjectImporter> {
  @Override
  public MapObjectImporter get() {
    return newInstance();
  }

  public static MapObjectImporter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapObjectImporter newInstance() {
    return new MapObjectImporter();
  }

  /**
   * Built on the first create call.
   */
  private static final class InstanceHolder {
    private static final MapObjectImporter_Factory INSTANCE = new MapObjectImporter_Factory();
  }
}
