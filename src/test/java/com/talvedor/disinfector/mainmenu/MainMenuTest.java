/*
 * Checks the main menu shown at launch: its map reaches the renderer, Enter or gamepad A starts a
 * game, and Escape or gamepad B finishes the activity. Each test gets a fresh device from
 * Device.start, which returns only after the first frame is drawn.
 */
package com.talvedor.disinfector.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.talvedor.disinfector.device.Device;
import com.talvedor.disinfector.game.singleplayer.Play;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private Device device;

    @Before
    public void start() {
        device = Device.start();
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void launcherShowsTheMainMenuWithItsMap() {
        MainMenuScreen menu = device.call(() -> (MainMenuScreen) device.game().getScreen());
        // The cast unboxes the Integer from device.call so the long overload of assertEquals is
        // used; the first map layer must be 64 tiles wide.
        assertEquals(64, (int) device.call(() -> ((TiledMapTileLayer) menu.map.getLayers().get(0)).getWidth()));
        assertSame(menu.map, menu.renderer.getMap());
    }

    @Test
    public void enterStartsAGame() {
        device.press(KeyEvent.KEYCODE_ENTER);
        assertTrue(device.waitFor(() -> Play.isNewGame(device), 3000));
    }

    @Test
    public void gamepadAStartsAGame() {
        device.button(KeyEvent.KEYCODE_BUTTON_A);
        assertTrue(device.waitFor(() -> Play.isNewGame(device), 3000));
    }

    @Test
    public void escapeLeaves() {
        device.press(KeyEvent.KEYCODE_ESCAPE);
        // idle runs main-looper work once more after the press before isFinishing is read.
        device.idle(20);
        assertTrue(device.activity.isFinishing());
    }

    @Test
    public void gamepadBLeaves() {
        device.button(KeyEvent.KEYCODE_BUTTON_B);
        device.idle(20);
        assertTrue(device.activity.isFinishing());
    }
}
