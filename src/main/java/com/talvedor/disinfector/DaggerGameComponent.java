/*
 * Builds the object graph that fills GdxGame's injected fields. The Builder takes the required
 * GameModule, and the constructor wires the providers once. inject then sets the engine and the
 * input-handling system on the game. Engine and the input system are wrapped in DoubleCheck, so
 * one component instance hands out a single object of each, while the game itself comes from the
 * module on every request.
 */
package com.talvedor.disinfector;

import com.talvedor.disinfector.ecs.Engine;
import com.talvedor.disinfector.ecs.Engine_Factory;
import com.talvedor.disinfector.ecs.systems.EventInputHandlerSystem;
import com.talvedor.disinfector.ecs.systems.EventInputHandlerSystem_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGameComponent implements GameComponent {
  private Provider<Engine> engineProvider;

  private Provider<GdxGame> provideGameProvider;

  private Provider<EventInputHandlerSystem> eventInputHandlerSystemProvider;

  private DaggerGameComponent(GameModule gameModuleParam) {

    initialize(gameModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final GameModule gameModuleParam) {
    // DoubleCheck caches the first Engine it creates, so later inject calls on this same component
    // reuse that engine.
    this.engineProvider = DoubleCheck.provider(Engine_Factory.create());
    this.provideGameProvider = GameModule_ProvideGameFactory.create(gameModuleParam);
    // The input system's factory gets the game provider, so the system is built with the same
    // GdxGame the module holds.
    this.eventInputHandlerSystemProvider =
        DoubleCheck.provider(EventInputHandlerSystem_Factory.create(provideGameProvider));
  }

  @Override
  public void inject(GdxGame game) {
    injectGdxGame(game);
  }

  private GdxGame injectGdxGame(GdxGame instance) {
    GdxGame_MembersInjector.injectEngine(instance, engineProvider.get());
    GdxGame_MembersInjector.injectInputHandler(instance, eventInputHandlerSystemProvider.get());
    return instance;
  }

  public static final class Builder {
    private GameModule gameModule;

    private Builder() {}

    public Builder gameModule(GameModule gameModule) {
      this.gameModule = Preconditions.checkNotNull(gameModule);
      return this;
    }

    public GameComponent build() {
      // build throws if gameModule was never set; gameModule() has already rejected a null
      // argument.
      Preconditions.checkBuilderRequirement(gameModule, GameModule.class);
      return new DaggerGameComponent(gameModule);
    }
  }
}
