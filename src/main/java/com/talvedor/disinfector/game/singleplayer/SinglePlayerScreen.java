/*
 * Builds and runs one single-player session on the entity engine. The constructor points the Box2D
 * world's contact callbacks at the detector and registers the systems. It then creates the player,
 * 30 NPCs and a game entity, makes the input multiplexer current, imports map objects into the
 * world and installs a controller listener. Each frame, render only forwards the delta to
 * engine.update, so all simulation and drawing happen inside the registered systems. pause stops
 * every system except event input and HUD rendering; resume restarts all of them, and both set
 * gameState.
 */
package com.talvedor.disinfector.game.singleplayer;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.talvedor.disinfector.ecs.Engine;
import com.talvedor.disinfector.ecs.components.HudComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.systems.AiInputHandlerSystem;
import com.talvedor.disinfector.ecs.systems.CameraUpdateSystem;
import com.talvedor.disinfector.ecs.systems.CollisionSystem;
import com.talvedor.disinfector.ecs.systems.DebugRenderSystem;
import com.talvedor.disinfector.ecs.systems.DirectionalAnimationSystem;
import com.talvedor.disinfector.ecs.systems.EventInputHandlerSystem;
import com.talvedor.disinfector.ecs.systems.HudRenderSystem;
import com.talvedor.disinfector.ecs.systems.HudUpdateSystem;
import com.talvedor.disinfector.ecs.systems.InfectionProgressionSystem;
import com.talvedor.disinfector.ecs.systems.MapRenderSystem;
import com.talvedor.disinfector.ecs.systems.MovementInputHandlerSystem;
import com.talvedor.disinfector.ecs.systems.MovementSystem;
import com.talvedor.disinfector.ecs.systems.PhysicsSystem;
import com.talvedor.disinfector.ecs.systems.ProjectileLifetimeSystem;
import com.talvedor.disinfector.ecs.systems.SplashLifetimeSystem;
import com.talvedor.disinfector.ecs.systems.SpriteLocationSystem;
import com.talvedor.disinfector.ecs.systems.SpriteRenderSystem;
import com.talvedor.disinfector.ecs.systems.StaticAnimationSystem;
import com.talvedor.disinfector.ecs.systems.WeaponInputHandlerSystem;
import com.talvedor.disinfector.ecs.systems.WeaponSystem;
import com.talvedor.disinfector.utils.CollisionDetector;
import com.talvedor.disinfector.utils.EntityFactory;
import com.talvedor.disinfector.utils.MapObjectImporter;
import com.talvedor.disinfector.utils.Utils;

import javax.inject.Inject;

/**
 * Handles setting up entity manager and rendering for game play
 */
public class SinglePlayerScreen implements Screen {
    /**
     * Created with the screen, handed to both SpriteRenderSystem and createPlayer, and released in
     * dispose.
     */
    final private SpriteBatch batch = new SpriteBatch();
    final private Engine engine;
    final TiledMap map;
    final OrthogonalTiledMapRenderer renderer;
    final private SinglePlayerInputProcessor inputProcessor;
    final private EntityFactory entityFactory;
    final private MapObjectImporter importer;
    final World world;
    private HudRenderSystem hudRenderSystem;
    /**
     * The same injected instance is registered with the engine and called by the controller
     * listener, so button presses and engine updates act on one object.
     */
    private final EventInputHandlerSystem eventInputHandlerSystem;

    /**
     * Shared with DebugRenderSystem and released in dispose.
     */
    Box2DDebugRenderer debugRenderer;

    /**
     * Set to RUNNING on construction and on resume, and to PAUSED while paused. HudUpdateSystem and
     * InfectionProgressionSystem are given this screen.
     */
    public int gameState;

    /**
     * Dagger builds the screen through this constructor, via
     * SinglePlayerScreen_Factory.newInstance.
     */
    @Inject
    public SinglePlayerScreen(Engine engine, TiledMap map, OrthogonalTiledMapRenderer renderer, SinglePlayerInputProcessor inputProcessor, EntityFactory entityFactory, MapObjectImporter importer, World world, CollisionDetector detector, EventInputHandlerSystem eventInputHandlerSystem) {
        this.engine = engine;
        this.map = map;
        this.renderer = renderer;
        this.inputProcessor = inputProcessor;
        this.entityFactory = entityFactory;
        this.importer = importer;
        this.world = world;
        // Set before any entity or map object is created with this world, so the detector receives
        // Box2D contact callbacks for all of them.
        this.world.setContactListener(detector);
        this.hudRenderSystem = new HudRenderSystem();
        this.eventInputHandlerSystem = eventInputHandlerSystem;
        this.debugRenderer = new Box2DDebugRenderer();

        /* add in systems */
        this.engine.addSystem(new MovementSystem());
        this.engine.addSystem(new WeaponSystem(this.world, this.entityFactory));
        this.engine.addSystem(new HudUpdateSystem(this));
        this.engine.addSystem(new PhysicsSystem(this.world));
        this.engine.addSystem(new CollisionSystem());
        this.engine.addSystem(new InfectionProgressionSystem(this));

        this.engine.addSystem(new ProjectileLifetimeSystem(this.world));
        this.engine.addSystem(new SplashLifetimeSystem());

        // The injected instance is registered, not a new one, so pause's class check and the
        // controller listener both refer to this object.
        this.engine.addSystem(eventInputHandlerSystem);
        this.engine.addSystem(new MovementInputHandlerSystem());
        this.engine.addSystem(new WeaponInputHandlerSystem());
        this.engine.addSystem(new AiInputHandlerSystem());

        this.engine.addSystem(new DirectionalAnimationSystem());
        this.engine.addSystem(new StaticAnimationSystem());
        this.engine.addSystem(new MapRenderSystem(this.renderer));
        this.engine.addSystem(new SpriteRenderSystem(this.batch));
        this.engine.addSystem(this.hudRenderSystem);
        this.engine.addSystem(new DebugRenderSystem(this.debugRenderer, this.world));
        this.engine.addSystem(new SpriteLocationSystem());
        this.engine.addSystem(new CameraUpdateSystem(this.map.getProperties()));

        /* set up input processor */
        final InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(this.inputProcessor);

        /* add in entities */
        this.engine.addEntity(this.entityFactory.createPlayer(this.world, 3.5f, 23.5f, this.batch, multiplexer));
        // i runs 10, 12, ..., 48, giving 20 NPCs at x = i + 0.5 (10.5 to 48.5). Math.random()*9
        // lies in [0, 9) and floors to 0..8, so y is one of 21.5..29.5; e.g. a draw of 0.37 gives
        // floor(3.33) = 3 and y = 24.5.
        for (int i = 10; i < 50; i += 2) {
            this.engine.addEntity(this.entityFactory.createNpc(this.world, i + 0.5f, (int) Math.floor(Math.random() * 9) + 21.5f));
        }
        // i runs 0, 2, ..., 18, giving 10 NPCs at y = i + 0.5 (0.5 to 18.5) with x drawn the same
        // way from 3.5..11.5, so spawn spots differ on every run.
        for (int i = 0; i < 20; i += 2) {
            this.engine.addEntity(this.entityFactory.createNpc(this.world, (int) Math.floor(Math.random() * 9) + 3.5f, i + 0.5f));
        }
        this.engine.addEntity(this.entityFactory.createGame());

        // Done after createPlayer has received the multiplexer; from here on, keyboard and pointer
        // input go through it.
        Gdx.input.setInputProcessor(multiplexer);

        // Runs after the contact listener is set and after the entities exist, using the same map
        // and world.
        this.importer.importMapObjectsToWorld(this.map, this.world);

        // Only pause and resume change this value after construction.
        gameState = Utils.RUNNING;

        // Removes every registered listener, including the one MainMenuScreen installed, so a
        // controller's A press no longer builds another game screen during play.
        Controllers.clearListeners();
        Controllers.addListener(new ControllerListener() {
            @Override
            public void connected(Controller controller) {

            }

            @Override
            public void disconnected(Controller controller) {

            }

            @Override
            public boolean buttonDown(Controller controller, int buttonCode) {
                // Buttons A and X go to eventInputHandlerSystem. Every other button returns false,
                // which reports it as unhandled.
                switch (buttonCode) {
                    case Input.Keys.BUTTON_A: {
                        eventInputHandlerSystem.restart();
                        return true;
                    }
                    case Input.Keys.BUTTON_X: {
                        eventInputHandlerSystem.cureInfection();
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            }

            // Button releases, axes, POV hat, sliders and accelerometer events are all reported as
            // unhandled.
            @Override
            public boolean buttonUp(Controller controller, int buttonCode) {
                return false;
            }

            @Override
            public boolean axisMoved(Controller controller, int axisCode, float value) {
                return false;
            }

            @Override
            public boolean povMoved(Controller controller, int povCode, PovDirection value) {
                return false;
            }

            @Override
            public boolean xSliderMoved(Controller controller, int sliderCode, boolean value) {
                return false;
            }

            @Override
            public boolean ySliderMoved(Controller controller, int sliderCode, boolean value) {
                return false;
            }

            @Override
            public boolean accelerometerMoved(Controller controller, int accelerometerCode, Vector3 value) {
                return false;
            }
        });
    }

    /*
    let the engine's update run for the given delta time
     */
    @Override
    public void render(float delta) {
        // The screen draws nothing itself; while paused, only systems still marked as processing
        // do work in this call.
        this.engine.update(delta);
    }

    /**
     * Empty, so window size changes reach no system through the screen.
     */
    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        /* turn off all processing except for input and HUD rendering */
        for (EntitySystem entitySystem : this.engine.getSystems()) {
            // The match is on exact class, so a subclass of either system would still be turned
            // off. HudUpdateSystem and CameraUpdateSystem are stopped like the rest.
            if (entitySystem.getClass() != EventInputHandlerSystem.class
                    && entitySystem.getClass() != HudRenderSystem.class) {
                entitySystem.setProcessing(false);
            }
        }
        this.gameState = Utils.PAUSED;
    }

    @Override
    public void resume() {
        /* turn processing back on */
        for (EntitySystem entitySystem : this.engine.getSystems()) {
            // Every system is turned on, whatever its state was before the pause.
            entitySystem.setProcessing(true);
        }
        this.gameState = Utils.RUNNING;
    }

    @Override
    public void dispose() {
        // The injected map, renderer and world are released here too, so they must not be shared
        // with anything that outlives this screen.
        this.map.dispose();
        this.renderer.dispose();
        this.batch.dispose();
        this.world.dispose();
        this.debugRenderer.dispose();
        this.entityFactory.dispose();
        // Looked up by class from the engine; it is the instance added in the constructor.
        this.engine.getSystem(ProjectileLifetimeSystem.class).dispose();
        // Each entity carrying a HudComponent has its skin released; the entities themselves stay
        // in the engine.
        for (Entity entity : this.engine.getEntitiesFor(Family.all(HudComponent.class).get())) {
            Mappers.hudMap.get(entity).skin.dispose();
        }
    }

    /**
     * Empty, because input and controller listeners are set in the constructor, so they take
     * effect when the screen is built rather than when it is shown.
     */
    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }
}
