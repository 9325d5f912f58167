package com.talvedor.disinfector;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.talvedor.disinfector.device.Device;
import com.talvedor.disinfector.mainmenu.MainMenuScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Device device;

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void launcherShowsTheMainMenu() {
        device = Device.start();
        assertTrue(device.call(() -> device.game().getScreen() instanceof MainMenuScreen));
    }
}
