package com.talvedor.disinfector.device;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the game on the stand-in device, holds each key named in the property "keys"
 * (libGDX's key names, e.g. -Dkeys=ENTER,D,SPACE) for a second in turn, runs two seconds more, and
 * prints the screen that the game shows whenever it changes. The plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private Screen shown;

    private void watch(Device device, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            Screen screen = device.call(() -> device.game().getScreen());
            if (screen != shown) {
                shown = screen;
                System.out.println("Showing " + screen.getClass().getSimpleName());
            }
            device.run(20);
        } while (System.currentTimeMillis() < end);
    }

    @Test
    public void play() throws ReflectiveOperationException {
        Device device = Device.start();
        watch(device, 0);
        for (String name : System.getProperty("keys", "").split(",")) {
            if (!name.isBlank()) {
                int keyCode = Input.Keys.class.getField(name.trim()).getInt(null);
                System.out.println("Holding " + name.trim());
                device.key(keyCode, true);
                watch(device, 1000);
                device.key(keyCode, false);
            }
        }
        watch(device, 2000);
        device.stop();
    }
}
