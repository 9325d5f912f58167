/*
 * Exposes the module's map-loading binding as a Dagger factory with no inputs, so one shared
 * factory instance serves every caller while each get still loads a new map.
 */
package com.talvedor.disinfector.game.singleplayer;

import com.badlogic.gdx.maps.tiled.TiledMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SinglePlayerModule_ProvideTiledMapFactory implements Factory<TiledMap> {
  @Override
  public TiledMap get() {
    return provideTiledMap();
  }

  public static SinglePlayerModule_ProvideTiledMapFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TiledMap provideTiledMap() {
    return Preconditions.checkNotNull(SinglePlayerModule.provideTiledMap(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    /**
     * Built the first time create runs, through the holder class.
     */
    private static final SinglePlayerModule_ProvideTiledMapFactory INSTANCE = new SinglePlayerModule_ProvideTiledMapFactory();
  }
}
