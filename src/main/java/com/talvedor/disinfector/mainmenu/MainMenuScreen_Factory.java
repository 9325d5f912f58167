/*
 * Builds MainMenuScreen objects for Dagger from five stored providers. The static create wraps the
 * providers in a factory. Each get() then pulls one value from every provider and hands them to
 * newInstance, which calls the MainMenuScreen constructor in the same order. newInstance can also
 * be called directly when all five dependencies are already in hand.
 */
package com.talvedor.disinfector.mainmenu;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.talvedor.disinfector.GdxGame;
import com.talvedor.disinfector.utils.CustomOrthographicCamera;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainMenuScreen_Factory implements Factory<MainMenuScreen> {
  private final Provider<TiledMap> mapProvider;

  private final Provider<CustomOrthographicCamera> cameraProvider;

  private final Provider<OrthogonalTiledMapRenderer> rendererProvider;

  private final Provider<MainMenuInputProcessor> inputProcessorProvider;

  private final Provider<GdxGame> gameProvider;

  public MainMenuScreen_Factory(
      Provider<TiledMap> mapProvider,
      Provider<CustomOrthographicCamera> cameraProvider,
      Provider<OrthogonalTiledMapRenderer> rendererProvider,
      Provider<MainMenuInputProcessor> inputProcessorProvider,
      Provider<GdxGame> gameProvider) {
    // The providers are only stored here, so building the factory does not yet create a map,
    // camera, renderer, input processor or game.
    this.mapProvider = mapProvider;
    this.cameraProvider = cameraProvider;
    this.rendererProvider = rendererProvider;
    this.inputProcessorProvider = inputProcessorProvider;
    this.gameProvider = gameProvider;
  }

  @Override
  public MainMenuScreen get() {
    // The providers are asked again on every call, so whether two screens share a map, camera or
    // renderer depends on how those providers are scoped. The argument order must stay aligned
    // with the MainMenuScreen constructor.
    return newInstance(
        mapProvider.get(),
        cameraProvider.get(),
        rendererProvider.get(),
        inputProcessorProvider.get(),
        gameProvider.get());
  }

  public static MainMenuScreen_Factory create(
      Provider<TiledMap> mapProvider,
      Provider<CustomOrthographicCamera> cameraProvider,
      Provider<OrthogonalTiledMapRenderer> rendererProvider,
      Provider<MainMenuInputProcessor> inputProcessorProvider,
      Provider<GdxGame> gameProvider) {
    return new MainMenuScreen_Factory(
        mapProvider, cameraProvider, rendererProvider, inputProcessorProvider, gameProvider);
  }

  public static MainMenuScreen newInstance(
      TiledMap map,
      CustomOrthographicCamera camera,
      OrthogonalTiledMapRenderer renderer,
      MainMenuInputProcessor inputProcessor,
      GdxGame gdxGame) {
    return new MainMenuScreen(
        map, camera, renderer, inputProcessor, gdxGame);
  }
}
