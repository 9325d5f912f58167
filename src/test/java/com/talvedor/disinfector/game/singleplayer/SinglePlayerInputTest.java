/*
 * Checks, under Robolectric, that keyboard keys and gamepad buttons work in a running
 * single-player game: they cure an infected player, restart once the game is over, and leave for
 * the main menu. Each test gets a device with a game already started and stops it afterwards. Each
 * input check is a helper taking a Runnable that sends the input, and it runs once with a key and
 * once with the matching gamepad button.
 */
package com.talvedor.disinfector.game.singleplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.ashley.core.Entity;
import com.talvedor.disinfector.device.Device;
import com.talvedor.disinfector.ecs.components.InfectionComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.mainmenu.MainMenuScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-game keys and gamepad buttons: cure, restart and back to the menu. */
@RunWith(RobolectricTestRunner.class)
public class SinglePlayerInputTest {
    private Device device;

    @Before
    public void startGame() {
        device = Play.startGame();
    }

    @After
    public void stop() {
        device.stop();
    }

    /** Infects the player at the given level and sets its ammo. */
    private void infectPlayer(float infection, float ammo) {
        // The changes go through device.call, so they run on the render thread between two frames
        // rather than while a frame is being drawn.
        device.call(() -> {
            SinglePlayerScreen screen = Play.screen(device);
            Entity player = Play.player(screen);
            Play.infect(screen, player, infection);
            Mappers.weaponStateMap.get(player).amount = ammo;
            return null;
        });
    }

    private InfectionComponent playerInfection() {
        return device.call(() -> Mappers.infectionMap.get(Play.player(Play.screen(device))));
    }

    private float playerAmmo() {
        return device.call(() -> Mappers.weaponStateMap.get(Play.player(Play.screen(device))).amount);
    }

    /**
     * With 0.6 ammo a cure must leave 0.35, so it costs 0.25; with exactly 0.25 the player stays
     * infected and keeps all of it, so ammo equal to the cost is not enough.
     */
    private void cureWithAmmo(Runnable cure) {
        infectPlayer(0.5f, 0.6f);
        cure.run();
        assertNull(playerInfection());
        assertEquals(0.35f, playerAmmo(), 1e-5f);

        infectPlayer(0.5f, 0.25f);
        cure.run();
        assertNotNull(playerInfection());
        assertEquals(0.25f, playerAmmo(), 1e-5f);
    }

    @Test
    public void xCuresForAQuarterOfTheAmmo() {
        cureWithAmmo(() -> device.press(KeyEvent.KEYCODE_X));
    }

    @Test
    public void gamepadXCuresForAQuarterOfTheAmmo() {
        cureWithAmmo(() -> device.button(KeyEvent.KEYCODE_BUTTON_X));
    }

    /**
     * A restart while the game runs must keep the same screen object. After infection at 0.99, the
     * screen's gameState must reach 10 within three seconds, and only then must the same input
     * bring a new game on a different screen.
     */
    private void restartOnceOver(Runnable restart) {
        SinglePlayerScreen running = device.call(() -> Play.screen(device));
        restart.run();
        assertSame(running, device.call(() -> Play.screen(device)));

        infectPlayer(0.99f, 1f);
        assertTrue(device.waitFor(() -> running.gameState == 10, 3000));
        restart.run();
        assertTrue(device.waitFor(() -> Play.isNewGame(device) && Play.screen(device) != running, 3000));
    }

    @Test
    public void enterStartsANewGameOnceTheGameIsOver() {
        restartOnceOver(() -> device.press(KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void gamepadAStartsANewGameOnceTheGameIsOver() {
        restartOnceOver(() -> device.button(KeyEvent.KEYCODE_BUTTON_A));
    }

    @Test
    public void escapeShowsTheMainMenu() {
        device.press(KeyEvent.KEYCODE_ESCAPE);
        // Unlike on the main menu, Escape here must not finish the activity.
        assertTrue(device.waitFor(() -> device.game().getScreen() instanceof MainMenuScreen, 3000));
        assertFalse(device.activity.isFinishing());
    }
}
