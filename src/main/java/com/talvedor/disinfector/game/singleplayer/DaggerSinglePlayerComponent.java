/*
 * Implements the single-player component by wiring the module's bindings into a
 * SinglePlayerScreen. The builder must be given a module before build, and the constructor then
 * sets up the providers: the engine, the event input system and the physics world are each created
 * on first request and reused afterwards, while the game is read straight from the module. Each
 * call to singlePlayer loads a new tiled map and builds a new renderer, input processor, entity
 * factory, importer and collision detector, but hands the screen the same engine, world and event
 * system as earlier calls.
 */
package com.talvedor.disinfector.game.singleplayer;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.talvedor.disinfector.GdxGame;
import com.talvedor.disinfector.ecs.Engine;
import com.talvedor.disinfector.ecs.Engine_Factory;
import com.talvedor.disinfector.ecs.systems.EventInputHandlerSystem;
import com.talvedor.disinfector.ecs.systems.EventInputHandlerSystem_Factory;
import com.talvedor.disinfector.utils.CollisionDetector;
import com.talvedor.disinfector.utils.EntityFactory;
import com.talvedor.disinfector.utils.MapObjectImporter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSinglePlayerComponent implements SinglePlayerComponent {
  private final SinglePlayerModule singlePlayerModule;

  /**
   * Cached with DoubleCheck, so the screen, the entity factory and the collision detector share
   * one engine.
   */
  private Provider<Engine> engineProvider;

  private Provider<GdxGame> provideGameProvider;

  private Provider<EventInputHandlerSystem> eventInputHandlerSystemProvider;

  /**
   * Cached to match the module's singleton world, so repeated singlePlayer calls reuse one physics
   * world.
   */
  private Provider<World> provideWorldProvider;

  private DaggerSinglePlayerComponent(SinglePlayerModule singlePlayerModuleParam) {
    this.singlePlayerModule = singlePlayerModuleParam;
    initialize(singlePlayerModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Draws the given map, the same one that singlePlayer passes to SinglePlayerScreen.
   */
  private OrthogonalTiledMapRenderer getOrthogonalTiledMapRenderer(TiledMap map) {
    return SinglePlayerModule_ProvideOrthogonalTiledMapRendererFactory.provideOrthogonalTiledMapRenderer(map);
  }

  private SinglePlayerInputProcessor getSinglePlayerInputProcessor() {
    // The game is read directly from the module, while the event system comes from the cached
    // provider and so is the same instance the screen receives.
    return SinglePlayerModule_ProvideSinglePlayerInputProcessorFactory.provideSinglePlayerInputProcessor(SinglePlayerModule_ProvideGameFactory.provideGame(singlePlayerModule), eventInputHandlerSystemProvider.get());
  }

  private EntityFactory getEntityFactory() {
    return new EntityFactory(engineProvider.get(), SinglePlayerModule_ProvideGameFactory.provideGame(singlePlayerModule));
  }

  private CollisionDetector getCollisionDetector() {
    return new CollisionDetector(engineProvider.get());
  }

  private void initialize(final SinglePlayerModule singlePlayerModuleParam) {
    // The event input provider is built from the game provider, so the game provider has to be
    // assigned before it; the engine and world providers take no inputs.
    this.engineProvider = DoubleCheck.provider(Engine_Factory.create());
    this.provideGameProvider = SinglePlayerModule_ProvideGameFactory.create(singlePlayerModuleParam);
    this.eventInputHandlerSystemProvider = DoubleCheck.provider(EventInputHandlerSystem_Factory.create(provideGameProvider));
    this.provideWorldProvider = DoubleCheck.provider(SinglePlayerModule_ProvideWorldFactory.create());
  }

  @Override
  public SinglePlayerScreen singlePlayer() {
    TiledMap map = SinglePlayerModule_ProvideTiledMapFactory.provideTiledMap();
    // The arguments follow the SinglePlayerScreen constructor order, and the engine and event
    // system reach the screen both directly and through the factory, detector and input processor
    // built from them.
    return new SinglePlayerScreen(engineProvider.get(), map, getOrthogonalTiledMapRenderer(map), getSinglePlayerInputProcessor(), getEntityFactory(), new MapObjectImporter(), provideWorldProvider.get(), getCollisionDetector(), eventInputHandlerSystemProvider.get());
  }

  public static final class Builder {
    private SinglePlayerModule singlePlayerModule;

    private Builder() {
    }

    public Builder singlePlayerModule(SinglePlayerModule singlePlayerModule) {
      // A null module is rejected here, when it is passed in, instead of at build time.
      this.singlePlayerModule = Preconditions.checkNotNull(singlePlayerModule);
      return this;
    }

    public SinglePlayerComponent build() {
      // Throws if the module setter was never called, because every provider is built from that
      // module.
      Preconditions.checkBuilderRequirement(singlePlayerModule, SinglePlayerModule.class);
      return new DaggerSinglePlayerComponent(singlePlayerModule);
    }
  }
}
