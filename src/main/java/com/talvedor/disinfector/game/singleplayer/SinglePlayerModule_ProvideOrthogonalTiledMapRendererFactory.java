/*
 * Exposes the module's renderer binding as a Dagger factory. get asks the map provider for a map
 * and builds a new renderer around it, while the static method takes a map the caller already
 * holds, which is how the component gives the renderer the same map as the screen.
 */
package com.talvedor.disinfector.game.singleplayer;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SinglePlayerModule_ProvideOrthogonalTiledMapRendererFactory implements Factory<OrthogonalTiledMapRenderer> {
  private final Provider<TiledMap> mapProvider;

  public SinglePlayerModule_ProvideOrthogonalTiledMapRendererFactory(Provider<TiledMap> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public OrthogonalTiledMapRenderer get() {
    // The map provider is asked again on every get, so an uncached provider yields a fresh map for
    // each renderer.
    return provideOrthogonalTiledMapRenderer(mapProvider.get());
  }

  public static SinglePlayerModule_ProvideOrthogonalTiledMapRendererFactory create(
      Provider<TiledMap> mapProvider) {
    return new SinglePlayerModule_ProvideOrthogonalTiledMapRendererFactory(mapProvider);
  }

  public static OrthogonalTiledMapRenderer provideOrthogonalTiledMapRenderer(TiledMap map) {
    return Preconditions.checkNotNull(SinglePlayerModule.provideOrthogonalTiledMapRenderer(map), "Cannot return null from a non-@Nullable @Provides method");
  }
}
