/*
 * Checks each ECS system's rules on its own. A game is started through the launcher for its render
 * thread and live screen, but each system goes into a separate engine owned by the test. Entities
 * and bodies are built by hand in a gravity-free world that nothing in these tests steps, so a
 * body moves only when a test moves it. Every test body runs inside device.call. Assertions read
 * components straight after each engine.update, with worked numbers for ticks, bounds and
 * positions.
 */
package com.talvedor.disinfector.ecs.systems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Queue;
import com.talvedor.disinfector.device.Device;
import com.talvedor.disinfector.ecs.Engine;
import com.talvedor.disinfector.ecs.components.AiInputComponent;
import com.talvedor.disinfector.ecs.components.BodyComponent;
import com.talvedor.disinfector.ecs.components.CameraComponent;
import com.talvedor.disinfector.ecs.components.CharacterComponent;
import com.talvedor.disinfector.ecs.components.CollisionComponent;
import com.talvedor.disinfector.ecs.components.HudComponent;
import com.talvedor.disinfector.ecs.components.InfectionComponent;
import com.talvedor.disinfector.ecs.components.LifetimeComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.MovementStateComponent;
import com.talvedor.disinfector.ecs.components.PlayerInputComponent;
import com.talvedor.disinfector.ecs.components.SpriteComponent;
import com.talvedor.disinfector.ecs.components.WeaponStateComponent;
import com.talvedor.disinfector.game.singleplayer.Play;
import com.talvedor.disinfector.game.singleplayer.SinglePlayerScreen;
import com.talvedor.disinfector.utils.CustomOrthographicCamera;
import com.talvedor.disinfector.utils.EntityFactory;
import com.talvedor.disinfector.utils.MapObjectImporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules that the jobs rest on, each system run in an engine of its own on the render thread of
 * a game in progress.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private Device device;
    private SinglePlayerScreen screen;
    /**
     * This engine is separate from the screen's, so only the systems a test adds run on its
     * entities, and the game's own systems never touch them.
     */
    private final Engine engine = new Engine();
    private World world;

    @Before
    public void startGame() {
        // Each test starts a fresh launcher and game, and device.call below runs work on that
        // game's render thread.
        device = Play.startGame();
        screen = device.call(() -> Play.screen(device));
        // Zero gravity means no force acts on the dynamic bodies made here. The second argument
        // lets bodies sleep.
        world = device.call(() -> new World(new Vector2(), true));
    }

    @After
    public void stop() {
        // The device started in startGame is stopped after every test, so no game carries over.
        device.stop();
    }

    /**
     * Makes a dynamic body at the given place in the test world, not in the screen's world.
     */
    private Body body(float x, float y) {
        BodyDef definition = new BodyDef();
        definition.type = BodyDef.BodyType.DynamicBody;
        definition.position.set(x, y);
        return world.createBody(definition);
    }

    /**
     * Components are added before the entity joins the engine, so the entity is already in the
     * right families when the systems first see it.
     */
    private Entity entity(com.badlogic.ashley.core.Component... components) {
        Entity entity = engine.createEntity();
        for (com.badlogic.ashley.core.Component component : components) {
            entity.add(component);
        }
        engine.addEntity(entity);
        return entity;
    }

    /**
     * Each call makes a fresh component and loads the indicator texture again, with the amount
     * given.
     */
    private InfectionComponent infection(float amount) {
        return new InfectionComponent().set(new Sprite(new Texture("indicator8x16.png")), amount);
    }

    @Test
    public void weaponFiresOnItsTickAndKeepsPressureAndAmmoWithinBounds() {
        device.call(() -> {
            // WeaponSystem gets the test world for its shot bodies and an EntityFactory on the
            // test engine, so shots appear in the test engine's LifetimeComponent family.
            engine.addSystem(new WeaponSystem(world, new EntityFactory(engine, device.game())));
            // Full pressure and ammo with stateTime 0. The first argument, 7, fires; the 6 used
            // further down does not.
            WeaponStateComponent weapon = new WeaponStateComponent().set(7, 1, 1, 0);
            // The shot's direction comes from movement direction 2.
            entity(new BodyComponent().set(body(5, 5)), new MovementStateComponent().set(4, 2), weapon);
            Family shots = Family.all(LifetimeComponent.class).get();

            // At 0.1 s no tick has come, so there is no shot yet.
            engine.update(0.1f);
            assertEquals(0, engine.getEntitiesFor(shots).size());
            // At 0.2 s one shot fires and 0.05 s is left over. The shot takes 0.025 pressure and
            // 0.01 ammo: from 1 to 0.975 and 0.99.
            engine.update(0.1f);
            assertEquals(1, engine.getEntitiesFor(shots).size());
            assertEquals(0.05f, weapon.stateTime, 1e-5f);
            assertEquals(0.975f, weapon.pressure, 1e-5f);
            assertEquals(0.99f, weapon.amount, 1e-5f);
            Body shot = Mappers.bodyMap.get(engine.getEntitiesFor(shots).first()).body;
            // With direction 2 the shot moves at -6 along x and starts 0.6 left of the body, at 5
            // - 0.6 = 4.4.
            assertEquals(-6f, shot.getLinearVelocity().x, 1e-5f);
            assertEquals(4.4f, shot.getPosition().x, 1e-5f);

            // More than a whole tick behind: one shot, and no burst after it.
            weapon.set(7, 0.11f, 0.005f, 0);
            // 0.4 s is far over a tick, yet only one shot fires, and stateTime goes to 0 instead
            // of keeping the surplus. Pressure 0.11 - 0.025 would be 0.085 but stays at 0.1. Ammo
            // 0.005 - 0.01 stops at 0.
            engine.update(0.4f);
            assertEquals(2, engine.getEntitiesFor(shots).size());
            assertEquals(0, weapon.stateTime, 0);
            assertEquals(0.1f, weapon.pressure, 1e-5f);
            assertEquals(0, weapon.amount, 0);

            // Holding fire, pressure comes back a step a tick, up to 1.
            weapon.set(6, 0.99f, 0.5f, 0);
            // At 0.1 s no tick has come, so pressure is still 0.99.
            engine.update(0.1f);
            assertEquals(0.99f, weapon.pressure, 1e-5f);
            // On the next tick 0.99 plus a step is capped at 1, and state 6 adds no shot, so the
            // count stays at 2.
            engine.update(0.1f);
            assertEquals(1, weapon.pressure, 0);
            assertEquals(2, engine.getEntitiesFor(shots).size());
            return null;
        });
    }

    @Test
    public void infectionGrowsToOneAndEndsTheGameOnlyForThePlayer() {
        device.call(() -> {
            // The system gets the live screen, whose gameState it changes. The HUD entity gives it
            // a score to raise.
            engine.addSystem(new InfectionProgressionSystem(screen));
            HudComponent hud = engine.createComponent(HudComponent.class);
            entity(hud);
            Entity npc = entity(infection(0.95f));
            // 0.95 grows past 1 within a second and is capped at 1. An NPC at 1 leaves gameState
            // at 9, the running value.
            engine.update(1);
            assertEquals(1, Mappers.infectionMap.get(npc).infectionAmount, 0);
            assertEquals(9, screen.gameState);

            // An amount of 0 counts as cured: the component is removed and the HUD score goes from
            // 0 to 1.
            Entity cured = entity(infection(0));
            engine.update(0.1f);
            assertNull(Mappers.infectionMap.get(cured));
            assertEquals(1, hud.score);

            // The same 0.95 on an entity with PlayerInputComponent ends the game, setting
            // gameState to 10.
            entity(new PlayerInputComponent(), infection(0.95f));
            engine.update(1);
            assertEquals(10, screen.gameState);
            // Once the game is over, a cure no longer scores.
            cured.add(infection(-0.1f));
            // The -0.1 amount is removed just as 0 was, so any amount at or below zero counts as a
            // cure, but the score stays at 1.
            engine.update(0.1f);
            assertNull(Mappers.infectionMap.get(cured));
            assertEquals(1, hud.score);
            return null;
        });
    }

    @Test
    public void collisionsWashInfectSpreadAndEndShots() {
        device.call(() -> {
            engine.addSystem(new CollisionSystem());
            // infected starts at 1. healthy has no InfectionComponent at all.
            Entity infected = entity(new CharacterComponent(), infection(1));
            Entity healthy = entity(new CharacterComponent());
            Entity shot = entity(new LifetimeComponent(), new BodyComponent().set(body(1, 1)));
            Entity other = entity(new LifetimeComponent(), new BodyComponent().set(body(2, 2)));
            // The shot is first in one pair and the other shot is second in the next, so side
            // order is tested. The last pair is two characters.
            Entity[][] contacts = {{shot, infected}, {infected, other}, {infected, healthy}};
            for (Entity[] contact : contacts) {
                entity(new CollisionComponent().set(contact[0], contact[1]));
            }
            engine.update(0.1f);
            // Each shot lowers the infection by 0.26, so two shots take 1 to 1 - 0.52 = 0.48.
            // Meeting healthy does not lower it.
            assertEquals(1 - 2 * 0.26f, Mappers.infectionMap.get(infected).infectionAmount, 1e-5f);
            // The healthy character catches a new infection of 0.1.
            assertEquals(0.1f, Mappers.infectionMap.get(healthy).infectionAmount, 1e-5f);
            // Both shots have their remaining lifetime set to 0. Every CollisionComponent entity
            // is removed in the same update, so no contact is handled twice.
            assertEquals(0, Mappers.lifetimeMap.get(shot).durationRemaining, 0);
            assertEquals(0, Mappers.lifetimeMap.get(other).durationRemaining, 0);
            assertEquals(0, engine.getEntitiesFor(Family.all(CollisionComponent.class).get()).size());

            // A healthy character met first is infected too; a wall ends a shot and nothing else.
            Entity second = entity(new CharacterComponent());
            Entity third = entity(new LifetimeComponent(), new BodyComponent().set(body(3, 3)));
            entity(new CollisionComponent().set(second, infected));
            entity(new CollisionComponent().set(null, third));
            engine.update(0.1f);
            // second is the first entry of its pair and gets the same 0.1.
            assertEquals(0.1f, Mappers.infectionMap.get(second).infectionAmount, 1e-5f);
            assertEquals(0, Mappers.lifetimeMap.get(third).durationRemaining, 0);
            return null;
        });
    }

    @Test
    public void aiWaitsMakesAPathOfNeighbouringTilesFollowsItAndStopsWhenStuck() {
        device.call(() -> {
            engine.addSystem(new AiInputHandlerSystem());
            Body body = body(5.3f, 7.3f);
            // Starts with waitTime 1, no path, and a last known location of (0, 0).
            AiInputComponent ai = new AiInputComponent().set(1, null, new Vector2());
            MovementStateComponent movement = new MovementStateComponent();
            entity(new BodyComponent().set(body), ai, movement);

            // The wait counts down by the frame time: 1 - 0.5 = 0.5, and there is still no path.
            engine.update(0.5f);
            assertEquals(0.5f, ai.waitTime, 1e-5f);
            assertNull(ai.path);
            engine.update(0.5f);
            engine.update(0.1f);
            // After these three updates the wait has run out and a path of 3 to 10 waypoints
            // exists. State 5 marks following it.
            assertTrue(ai.path.size >= 3 && ai.path.size <= 10);
            assertEquals(5, movement.state);
            // Each waypoint is one tile centre away from the previous along one axis and keeps the
            // other coordinate. From (5.3, 7.3) the tile centres are 5.5 and 7.5, so the first
            // waypoint is (5.3, 6.5), (5.3, 8.5), (4.5, 7.3) or (6.5, 7.3).
            Vector2 from = new Vector2(5.3f, 7.3f);
            for (int i = 0; i < ai.path.size; i++) {
                Vector2 to = ai.path.get(i);
                boolean vertical = to.x == from.x;
                float moved = vertical ? to.y : to.x;
                float fromTile = (float) Math.floor(vertical ? from.y : from.x) + 0.5f;
                assertTrue(vertical || to.y == from.y);
                assertEquals(1, Math.abs(moved - fromTile), 1e-5f);
                // The first step sets the direction: higher y is 0, lower y 1, lower x 2, higher x
                // 3.
                if (i == 0) {
                    assertEquals(vertical ? (moved > fromTile ? 0 : 1) : (moved > fromTile ? 3 : 2), movement.direction);
                }
                from = to;
            }

            // Passing a waypoint turns towards the next along the larger offset.
            ai.path = new Queue<>();
            // The body at (5.3, 7.3), moving in direction 0, is already past y 7.2, so this
            // waypoint counts as passed. The next lies 1.2 along x and 0.2 along y, so the larger
            // offset picks direction 3.
            ai.path.addLast(new Vector2(5.5f, 7.2f));
            ai.path.addLast(new Vector2(6.5f, 7.5f));
            movement.set(5, 0);
            engine.update(0.1f);
            assertEquals(1, ai.path.size);
            assertEquals(3, movement.direction);
            // The body's position is stored for the stuck check in the next update.
            assertEquals(new Vector2(5.3f, 7.3f), ai.lastKnownLocation);

            // Not moving since the last frame: stuck, so the path is dropped for a wait.
            engine.update(0.1f);
            // Nothing steps the world, so the body is still at the stored location. That sets
            // state 4, clears the path and starts a new wait of 3 to 10.
            assertEquals(4, movement.state);
            assertEquals(0, ai.path.size);
            assertTrue(ai.waitTime >= 3 && ai.waitTime <= 10);

            // The last waypoint passed: stop and wait.
            ai.waitTime = 0;
            // A stored location away from the body, so the stuck check does not fire this time.
            ai.lastKnownLocation.set(0, 0);
            ai.path.addLast(new Vector2(5.5f, 7.5f));
            // Moving in direction 2, the body at x 5.3 is already past 5.5, so the only waypoint
            // is passed and none is left.
            movement.set(5, 2);
            engine.update(0.1f);
            assertEquals(4, movement.state);
            assertTrue(ai.waitTime >= 3 && ai.waitTime <= 10);
            return null;
        });
    }

    @Test
    public void aHeldDirectionKeepsItsKeyUntilLetGo() {
        // This test drives the real screen through device keys instead of the test engine.
        Entity player = device.call(() -> Play.player(screen));
        MovementStateComponent movement = device.call(() -> Mappers.movementStateMap.get(player));
        device.key(KeyEvent.KEYCODE_D, true);
        device.run(50);
        // D is held first and W is added on top. The direction stays 3 from D while both are down.
        device.key(KeyEvent.KEYCODE_W, true);
        device.run(50);
        assertEquals(3, (int) device.call(() -> movement.direction));
        device.key(KeyEvent.KEYCODE_D, false);
        device.run(50);
        // Letting go of D hands the direction to the key still held, W, which is 0.
        assertEquals(0, (int) device.call(() -> movement.direction));
        device.key(KeyEvent.KEYCODE_W, false);
        device.run(50);
        // With no key held the state is 4.
        assertEquals(4, (int) device.call(() -> movement.state));
    }

    @Test
    public void movementStopsWhenIdleAndLeavesAFasterBodyAlone() {
        device.call(() -> {
            engine.addSystem(new MovementSystem());
            Body body = body(5, 5);
            MovementStateComponent movement = new MovementStateComponent().set(5, 1);
            entity(new BodyComponent().set(body), movement, new PlayerInputComponent());
            // State 5 with direction 1 gives velocity (0, -2).
            engine.update(0.1f);
            assertEquals(new Vector2(0, -2), body.getLinearVelocity());
            // A velocity already faster than 2, here (-4, 1), is kept even though the direction is
            // now 2.
            body.setLinearVelocity(-4, 1);
            movement.direction = 2;
            engine.update(0.1f);
            assertEquals(new Vector2(-4, 1), body.getLinearVelocity());
            movement.state = 4;
            engine.update(0.1f);
            // State 4 sets the velocity to zero.
            assertEquals(new Vector2(0, 0), body.getLinearVelocity());
            return null;
        });
    }

    @Test
    public void spritesAndIndicatorsSitOnTheirBodiesAndAnIndicatorAloneIsLeft() {
        device.call(() -> {
            engine.addSystem(new SpriteLocationSystem());
            Sprite sprite = new Sprite();
            sprite.setSize(1, 1);
            InfectionComponent infection = infection(1);
            infection.sprite.setSize(0.4f, 0.8f);
            entity(new BodyComponent().set(body(5, 5)), new SpriteComponent().set(sprite), infection);
            // This indicator has no SpriteComponent. Its position is not asserted; the update only
            // has to get through it.
            entity(new BodyComponent().set(body(2, 2)), infection(1));
            engine.update(0.1f);
            // The 1 by 1 sprite is centred on the body at (5, 5): 5 - 0.5 = 4.5 on each axis.
            assertEquals(new Vector2(4.5f, 4.5f), new Vector2(sprite.getX(), sprite.getY()));
            // The 0.4 by 0.8 indicator is centred across, at 5 - 0.2 = 4.8, and placed at y 5.7,
            // above the sprite's top edge at 5.5.
            assertEquals(new Vector2(4.8f, 5.7f), new Vector2(infection.sprite.getX(), infection.sprite.getY()));
            return null;
        });
    }

    @Test
    public void mapRectanglesBecomeStaticBodiesCentredOnThem() {
        device.call(() -> {
            TiledMap map = new TiledMap();
            MapLayer layer = new MapLayer();
            layer.setName("Object Layer");
            // A rectangle 16 wide and 32 high at (32, 48), in map pixels.
            layer.getObjects().add(new RectangleMapObject(32, 48, 16, 32));
            map.getLayers().add(layer);
            new MapObjectImporter().importMapObjectsToWorld(map, world);
            Array<Body> bodies = new Array<>();
            world.getBodies(bodies);
            Body wall = bodies.first();
            // The centre (32 + 8, 48 + 16) = (40, 64), divided by 16, gives (2.5, 4), so 16 map
            // pixels make one world unit.
            assertEquals(new Vector2(2.5f, 4), wall.getPosition());
            assertEquals(BodyDef.BodyType.StaticBody, wall.getType());
            Vector2 corner = new Vector2();
            PolygonShape box = (PolygonShape) wall.getFixtureList().first().getShape();
            box.getVertex(2, corner);
            // setAsBox lists the corners counter-clockwise from the lower left, so vertex 2 is the
            // half size: 8/16 = 0.5 and 16/16 = 1.
            assertEquals(new Vector2(0.5f, 1), corner);
            return null;
        });
    }

    @Test
    public void theCameraFollowsButStaysWithinTheMap() {
        device.call(() -> {
            MapProperties properties = new MapProperties();
            properties.put("width", 50);
            properties.put("height", 31);
            // A map of 50 by 31, read by the system from these properties.
            engine.addSystem(new CameraUpdateSystem(properties));
            Body body = body(5, 5);
            CustomOrthographicCamera camera = new CustomOrthographicCamera();
            entity(new CameraComponent().set(camera), new BodyComponent().set(body));
            // Each row is the body's x and y, then the camera's expected x and y. At (5, 5) the
            // camera stops at (15, 9), in the middle it follows, and at (45, 28) it stops at 50 -
            // 15 = 35 and 31 - 9 = 22.
            float[][] cases = {{5, 5, 15, 9}, {25, 15, 25, 15}, {45, 28, 35, 22}};
            for (float[] c : cases) {
                body.setTransform(c[0], c[1], 0);
                engine.update(0.1f);
                assertEquals(new Vector3(c[2], c[3], 0), camera.position);
            }
            return null;
        });
    }
}
