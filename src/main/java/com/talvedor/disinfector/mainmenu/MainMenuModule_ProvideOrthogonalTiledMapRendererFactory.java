/*
 * Wraps MainMenuModule.provideOrthogonalTiledMapRenderer. get() takes a map from its provider and
 * returns a new renderer over it at Utils.unitScale, and a null result throws
 * NullPointerException.
 */
package com.talvedor.disinfector.mainmenu;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainMenuModule_ProvideOrthogonalTiledMapRendererFactory implements Factory<OrthogonalTiledMapRenderer> {
  private final Provider<TiledMap> mapProvider;

  public MainMenuModule_ProvideOrthogonalTiledMapRendererFactory(Provider<TiledMap> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public OrthogonalTiledMapRenderer get() {
    // If the map provider loads afresh, each call pairs a new renderer with a new map, and both
    // must be released by their owner.
    return provideOrthogonalTiledMapRenderer(mapProvider.get());
  }

  public static MainMenuModule_ProvideOrthogonalTiledMapRendererFactory create(Provider<TiledMap> mapProvider) {
    return new MainMenuModule_ProvideOrthogonalTiledMapRendererFactory(mapProvider);
  }

  public static OrthogonalTiledMapRenderer provideOrthogonalTiledMapRenderer(TiledMap map) {
    return Preconditions.checkNotNull(MainMenuModule.provideOrthogonalTiledMapRenderer(map), "Cannot return null from a non-@Nullable @Provides method");
  }
}
