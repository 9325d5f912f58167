/*
 * Plays a running game through the launcher's input: keys, gamepad axes, taps, pause and resume.
 * The device advances frames and reads state back through device.call. Before each test all 30
 * NPCs are moved away from the player, so only the NPC a test places can reach it. Assertions read
 * the screen's entities and the player's components, using device.waitFor where the game needs
 * time.
 */
package com.talvedor.disinfector.game.singleplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.talvedor.disinfector.device.Device;
import com.talvedor.disinfector.ecs.components.AiInputComponent;
import com.talvedor.disinfector.ecs.components.HudComponent;
import com.talvedor.disinfector.ecs.components.LifetimeComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.StaticAnimationComponent;
import com.talvedor.disinfector.ecs.components.WeaponStateComponent;
import com.talvedor.disinfector.ecs.systems.EventInputHandlerSystem;
import com.talvedor.disinfector.ecs.systems.HudRenderSystem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A game played through the launcher: each job of a game in progress. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    private Device device;
    private SinglePlayerScreen screen;
    private Entity player;

    @Before
    public void startGame() {
        device = Play.startGame();
        screen = device.call(() -> Play.screen(device));
        // The one entity with PlayerInputComponent.
        player = device.call(() -> Play.player(screen));
        // The NPCs are moved far from the player, in rows at the bottom right.
        device.call(() -> {
            int i = 0;
            for (Entity npc : Play.entities(screen, AiInputComponent.class)) {
                // Ten to a row, 1.5 apart, starting at (30, 3). NPC 13 goes to (34.5, 4.5) and NPC
                // 29 to (43.5, 6).
                body(npc).setTransform(30 + i % 10 * 1.5f, 3 + i / 10 * 1.5f, 0);
                i++;
            }
            return null;
        });
    }

    @After
    public void stop() {
        device.stop();
    }

    private static Body body(Entity entity) {
        return Mappers.bodyMap.get(entity).body;
    }

    private Vector2 position() {
        // Box2D's getPosition returns a vector that changes as the body moves, so a copy is taken
        // for before-and-after comparisons.
        return device.call(() -> body(player).getPosition().cpy());
    }

    /**
     * These make no device.call of their own. Callers use them inside device.call or waitFor
     * lambdas.
     */
    private WeaponStateComponent weapon() {
        return Mappers.weaponStateMap.get(player);
    }

    private HudComponent hud() {
        return Mappers.hudMap.get(player);
    }

    /** An NPC standing still at the given place. */
    private Entity npcAt(float x, float y) {
        // The first NPC of the family is always the one chosen, so two calls in one test move the
        // same NPC.
        return device.call(() -> {
            Entity npc = Play.entities(screen, AiInputComponent.class).first();
            body(npc).setTransform(x, y, 0);
            // Waiting counts down by frame time, so 1000 keeps this NPC from setting off on a path
            // during the test.
            Mappers.aiInputMap.get(npc).waitTime = 1000;
            return npc;
        });
    }

    private void infectPlayer(float infection) {
        device.call(() -> {
            Play.infect(screen, player, infection);
            return null;
        });
    }

    @Test
    public void arrowsWasdAndTheStickMoveThePlayerAndTheCameraFollowsWithinTheMap() {
        // Each row holds a key code and the x and y of the way that key should move the player.
        int[][] keys = {{19, 0, 1}, {51, 0, 1}, {20, 0, -1}, {47, 0, -1}, {21, -1, 0}, {29, -1, 0}, {22, 1, 0}, {32, 1, 0}};
        for (int[] key : keys) {
            Vector2 start = position();
            device.key(key[0], true);
            device.run(150);
            // The move along that way, the dot product of displacement and direction, must be more
            // than 0.1.
            assertTrue("key " + key[0], position().sub(start).dot(key[1], key[2]) > 0.1f);
            device.key(key[0], false);
            device.run(50);
            // After release the player stops dead, with velocity exactly 0.
            assertEquals(0, device.call(() -> body(player).getLinearVelocity().len()), 0);
        }
        Vector2 start = position();
        // The first axis at 1 moves the player towards higher x, and all axes back at 0 stop it.
        device.axes(1, 0, 0, 0, 0, 0);
        device.run(150);
        assertTrue(position().x - start.x > 0.1f);
        device.axes(0, 0, 0, 0, 0, 0);
        assertEquals(0, device.call(() -> body(player).getLinearVelocity().len()), 0);
        // The player stands near the top left: the camera stops at 15 from the left and 9 from the top.
        assertEquals(new Vector3(15, 31 - 9, 0), device.call(() -> Mappers.cameraMap.get(player).camera.position.cpy()));
    }

    @Test
    public void spaceOrATriggerFiresWaterThatTakesPressureAndAmmoAndPressureComesBack() {
        // Three ways to fire, each as a press and a release: the space key and two separate axes.
        Runnable[][] sources = {{() -> device.key(KeyEvent.KEYCODE_SPACE, true), () -> device.key(KeyEvent.KEYCODE_SPACE, false)},
                {() -> device.axes(0, 0, 0, 0, 0, 1), () -> device.axes(0, 0, 0, 0, 0, 0)},
                {() -> device.axes(0, 0, 1, 0, 0, 0), () -> device.axes(0, 0, 0, 0, 0, 0)}};
        for (Runnable[] source : sources) {
            float ammo = device.call(() -> weapon().amount);
            source[0].run();
            device.run(400);
            assertTrue(device.call(() -> {
                boolean down = true;
                for (Entity shot : Play.entities(screen, LifetimeComponent.class)) {
                    // Every live shot must be moving down faster than 3, and there must be more
                    // than one shot.
                    down &= body(shot).getLinearVelocity().y < -3;
                }
                return down && Play.entities(screen, LifetimeComponent.class).size() > 1;
            }));
            assertTrue(device.call(() -> weapon().pressure < 1 && weapon().amount < ammo));
            source[1].run();
            // After release, pressure returns to exactly 1 and every shot's lifetime runs out.
            assertTrue(device.waitFor(() -> weapon().pressure == 1, 3000));
            assertTrue(device.waitFor(() -> Play.entities(screen, LifetimeComponent.class).size() == 0, 3000));
        }
    }

    /** Fires one shot and returns the seconds until it splashes, and where the splash is. */
    private float[] shotUntilSplash() {
        // The key is held only until a shot exists, so that the first shot is the one timed.
        device.key(KeyEvent.KEYCODE_SPACE, true);
        assertTrue(device.waitFor(() -> Play.entities(screen, LifetimeComponent.class).size() > 0, 1000));
        device.key(KeyEvent.KEYCODE_SPACE, false);
        // The clock starts after the shot appears and the key is released, so the seconds measured
        // are slightly shorter than the shot's life.
        long fired = System.nanoTime();
        Entity shot = device.call(() -> Play.entities(screen, LifetimeComponent.class).first());
        // A StaticAnimationComponent on the shot marks its splash.
        assertTrue(device.waitFor(() -> Mappers.staticAnimationMap.get(shot) != null, 2000));
        float seconds = (System.nanoTime() - fired) / 1e9f;
        // Returns the seconds, the sprite's x at the splash, and 1 if the shot still has a body at
        // that point, else 0.
        float[] splash = device.call(() -> new float[] {seconds, Mappers.spriteMap.get(shot).sprite.getX(), Mappers.bodyMap.get(shot) == null ? 0 : 1});
        // Waits for the splash to finish, then lets the game run on before the next shot.
        assertTrue(device.waitFor(() -> Play.entities(screen, StaticAnimationComponent.class).size() == 0, 1000));
        device.run(300);
        return splash;
    }

    /** The textures loaded and not yet released. */
    private int textures() {
        return device.call(Texture::getNumManagedTextures);
    }

    @Test
    public void aShotLastsItsLifetimeOrEndsOnAWallThenSplashesAndGoes() {
        int textures = textures();
        // Down, with nothing in the way, it lasts its second.
        float[] free = shotUntilSplash();
        // With nothing in the way the shot lasts between 0.85 and 1.4 seconds, and its body is
        // already gone when it splashes.
        assertTrue(free[0] > 0.85f && free[0] < 1.4f);
        assertEquals(0, free[2], 0);
        // Facing the wall on the left, it ends there.
        device.press(KeyEvent.KEYCODE_A);
        // After A the player faces left, towards the wall.
        float[] wall = shotUntilSplash();
        assertTrue(wall[0] < 0.7f);
        // The shot ends in under 0.7 s, with its sprite within 0.3 of x 1.
        assertEquals(1, wall[1], 0.3f);
        // Shots and splashes load no texture of their own.
        assertEquals(textures, textures());
    }

    @Test
    public void waterLowersAnInfectionAndCuringAnNpcScores() {
        // The NPC stands still in the path of the downward shots. The test expects it to carry an
        // infection already.
        Entity npc = npcAt(3.75f, 20.5f);
        device.key(KeyEvent.KEYCODE_SPACE, true);
        // Hits must first bring the infection below 0.9, then remove the component, which scores
        // 1.
        assertTrue(device.waitFor(() -> Mappers.infectionMap.get(npc).infectionAmount < 0.9f, 2000));
        assertTrue(device.waitFor(() -> Mappers.infectionMap.get(npc) == null, 3000));
        device.key(KeyEvent.KEYCODE_SPACE, false);
        assertEquals(1, (int) device.call(() -> hud().score));
    }

    @Test
    public void infectionSpreadsByTouchAndGrowsUntilTheGameIsOver() {
        int textures = textures();
        // This position is close enough for the NPC to touch the player.
        npcAt(3.5f, 22.9f);
        assertTrue(device.waitFor(() -> Mappers.infectionMap.get(player) != null, 2000));
        // Catching an infection must not change the count of loaded textures.
        assertEquals(textures, textures());
        float caught = device.call(() -> Mappers.infectionMap.get(player).infectionAmount);
        device.run(300);
        // The caught infection keeps growing over time.
        assertTrue(device.call(() -> Mappers.infectionMap.get(player).infectionAmount > caught));
        assertFalse(device.call(() -> hud().window.isVisible()));
        // A score of 2 and an amount of 0.99 end the game within a few frames, and the message
        // shows that score.
        device.call(() -> hud().score = 2);
        device.call(() -> Mappers.infectionMap.get(player).infectionAmount = 0.99f);
        assertTrue(device.waitFor(() -> screen.gameState == 10 && hud().window.isVisible(), 2000));
        assertEquals("You saved 2 people from infection!", device.call(() -> hud().messageLabel.getText().toString()));
    }

    @Test
    public void restartInTheGameOverWindowStartsANewGame() {
        // Infecting first means the texture count below already includes this indicator.
        infectPlayer(0.99f);
        int textures = textures();
        assertTrue(device.waitFor(() -> hud().window.isVisible(), 2000));
        Vector2 tap = device.call(() -> {
            Actor button = hud().window;
            // Steps down from the window through the last child of each group until it reaches a
            // TextButton.
            while (!(button instanceof TextButton)) {
                button = ((com.badlogic.gdx.scenes.scene2d.Group) button).getChildren().peek();
            }
            // The button's centre is turned into stage, then screen, coordinates for the tap.
            Vector2 centre = button.localToStageCoordinates(new Vector2(button.getWidth() / 2, button.getHeight() / 2));
            return hud().stage.stageToScreenCoordinates(centre);
        });
        device.tap(tap.x, tap.y);
        // A new game must start on a different screen object.
        assertTrue(device.waitFor(() -> Play.isNewGame(device) && Play.screen(device) != screen, 3000));
        // The game that ended released what it had loaded.
        assertEquals(textures, textures());
    }

    @Test
    public void pausingStopsAllButInputAndTheHudAndResumingRunsOn() {
        device.pause();
        // gameState is 8 while paused. Only input handling and the HUD keep processing.
        assertEquals(8, (int) device.call(() -> screen.gameState));
        for (EntitySystem system : device.call(() -> Play.engine(screen).getSystems())) {
            boolean kept = system instanceof EventInputHandlerSystem || system instanceof HudRenderSystem;
            assertEquals(system.getClass().getSimpleName(), kept, system.checkProcessing());
        }
        device.resume();
        // Resuming returns gameState to 9, and the player can move again.
        assertTrue(device.waitFor(() -> screen.gameState == 9, 1000));
        Vector2 start = position();
        device.key(KeyEvent.KEYCODE_D, true);
        device.run(150);
        device.key(KeyEvent.KEYCODE_D, false);
        assertTrue(position().x - start.x > 0.1f);
    }

    @Test
    public void npcsWanderOnTheirOwn() {
        // Each starting position is copied, because the body's vector changes as it moves.
        Vector2[] start = device.call(() -> {
            Vector2[] positions = new Vector2[30];
            for (int i = 0; i < 30; i++) {
                positions[i] = body(Play.entities(screen, AiInputComponent.class).get(i)).getPosition().cpy();
            }
            return positions;
        });
        assertTrue(device.waitFor(() -> {
            int moved = 0;
            for (int i = 0; i < 30; i++) {
                // An NPC counts as moved once it is 0.9 from its start. The family is read by
                // index, so its order must match the one used for the starting positions.
                moved += body(Play.entities(screen, AiInputComponent.class).get(i)).getPosition().dst(start[i]) > 0.9f ? 1 : 0;
            }
            // At least 5 of the 30 must have moved before the 8000 wait ends.
            return moved >= 5;
        }, 8000));
    }

    @Test
    public void hudMetersShowHealthAmmoAndPressure() {
        // With no infection the health meter is full.
        assertEquals(1, device.call(() -> hud().healthMeter.getValue()), 0);
        infectPlayer(0.4f);
        device.key(KeyEvent.KEYCODE_SPACE, true);
        device.run(400);
        device.call(() -> {
            // Health shows 1 minus the infection, within 0.02. Ammo and pressure match their
            // components within 0.0125.
            assertEquals(1 - Mappers.infectionMap.get(player).infectionAmount, hud().healthMeter.getValue(), 0.02f);
            assertEquals(weapon().amount, hud().ammoMeter.getValue(), 0.0125f);
            assertEquals(weapon().pressure, hud().pressureMeter.getValue(), 0.0125f);
            assertTrue(weapon().pressure < 1 && weapon().amount < 1);
            return null;
        });
    }
}
