/*
 * Supplies SinglePlayerScreen instances through Dagger's Factory interface. The nine providers are
 * stored at construction. get() asks each one for a value and passes the results, in the
 * constructor's parameter order, to newInstance, which calls the screen's constructor. create is a
 * static wrapper around the constructor, and newInstance builds a screen from values already in
 * hand.
 */
package com.talvedor.disinfector.game.singleplayer;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.talvedor.disinfector.ecs.Engine;
import com.talvedor.disinfector.ecs.systems.EventInputHandlerSystem;
import com.talvedor.disinfector.utils.CollisionDetector;
import com.talvedor.disinfector.utils.EntityFactory;
import com.talvedor.disinfector.utils.MapObjectImporter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new screen. Because the screen's constructor sets the global input
 * processor and controller listeners, the most recently built screen takes over input.
 */
public final class SinglePlayerScreen_Factory implements Factory<SinglePlayerScreen> {
  private final Provider<Engine> engineProvider;

  private final Provider<TiledMap> mapProvider;

  private final Provider<OrthogonalTiledMapRenderer> rendererProvider;

  private final Provider<SinglePlayerInputProcessor> inputProcessorProvider;

  private final Provider<EntityFactory> entityFactoryProvider;

  private final Provider<MapObjectImporter> importerProvider;

  private final Provider<World> worldProvider;

  /**
   * In the screen this value is used only as the world's contact listener.
   */
  private final Provider<CollisionDetector> collisionDetectorProvider;

  private final Provider<EventInputHandlerSystem> eventInputHandlerSystemProvider;

  public SinglePlayerScreen_Factory(Provider<Engine> engineProvider,
      Provider<TiledMap> mapProvider, Provider<OrthogonalTiledMapRenderer> rendererProvider,
      Provider<SinglePlayerInputProcessor> inputProcessorProvider,
      Provider<EntityFactory> entityFactoryProvider, Provider<MapObjectImporter> importerProvider,
      Provider<World> worldProvider, Provider<CollisionDetector> collisionDetectorProvider,
      Provider<EventInputHandlerSystem> eventInputHandlerSystemProvider) {
    this.engineProvider = engineProvider;
    this.mapProvider = mapProvider;
    this.rendererProvider = rendererProvider;
    this.inputProcessorProvider = inputProcessorProvider;
    this.entityFactoryProvider = entityFactoryProvider;
    this.importerProvider = importerProvider;
    this.worldProvider = worldProvider;
    this.collisionDetectorProvider = collisionDetectorProvider;
    this.eventInputHandlerSystemProvider = eventInputHandlerSystemProvider;
  }

  @Override
  public SinglePlayerScreen get() {
    // All nine providers are queried on every call. Whether they hand back shared or fresh objects
    // depends on how each is bound.
    return newInstance(engineProvider.get(), mapProvider.get(), rendererProvider.get(), inputProcessorProvider.get(), entityFactoryProvider.get(), importerProvider.get(), worldProvider.get(), collisionDetectorProvider.get(), eventInputHandlerSystemProvider.get());
  }

  public static SinglePlayerScreen_Factory create(Provider<Engine> engineProvider,
      Provider<TiledMap> mapProvider, Provider<OrthogonalTiledMapRenderer> rendererProvider,
      Provider<SinglePlayerInputProcessor> inputProcessorProvider,
      Provider<EntityFactory> entityFactoryProvider, Provider<MapObjectImporter> importerProvider,
      Provider<World> worldProvider, Provider<CollisionDetector> collisionDetectorProvider,
      Provider<EventInputHandlerSystem> eventInputHandlerSystemProvider) {
    return new SinglePlayerScreen_Factory(engineProvider, mapProvider, rendererProvider, inputProcessorProvider, entityFactoryProvider, importerProvider, worldProvider, collisionDetectorProvider, eventInputHandlerSystemProvider);
  }

  /**
   * Arguments pass straight through to the constructor with no null checks.
   */
  public static SinglePlayerScreen newInstance(Engine engine, TiledMap map,
      OrthogonalTiledMapRenderer renderer, SinglePlayerInputProcessor inputProcessor,
      EntityFactory entityFactory, MapObjectImporter importer, World world,
      CollisionDetector detector, EventInputHandlerSystem eventInputHandlerSystem) {
    return new SinglePlayerScreen(engine, map, renderer, inputProcessor, entityFactory, importer, world, detector, eventInputHandlerSystem);
  }
}
