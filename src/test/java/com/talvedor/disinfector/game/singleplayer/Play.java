package com.talvedor.disinfector.game.singleplayer;

import android.view.KeyEvent;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talvedor.disinfector.device.Device;
import com.talvedor.disinfector.ecs.Engine;
import com.talvedor.disinfector.ecs.components.AiInputComponent;
import com.talvedor.disinfector.ecs.components.GameComponent;
import com.talvedor.disinfector.ecs.components.InfectionComponent;
import com.talvedor.disinfector.ecs.components.PlayerInputComponent;

import java.lang.reflect.Field;

/** What the tests read of a game in progress, on the render thread. */
public final class Play {
    private Play() {
    }

    /** Starts the launcher, and a game from its main menu with ENTER. */
    public static Device startGame() {
        Device device = Device.start();
        device.press(KeyEvent.KEYCODE_ENTER);
        if (!device.waitFor(() -> isNewGame(device), 3000)) {
            throw new AssertionError("ENTER started no game");
        }
        return device;
    }

    public static SinglePlayerScreen screen(Device device) {
        return (SinglePlayerScreen) device.game().getScreen();
    }

    /** The screen's engine, which the screen keeps to itself. */
    public static Engine engine(SinglePlayerScreen screen) {
        try {
            Field field = SinglePlayerScreen.class.getDeclaredField("engine");
            field.setAccessible(true);
            return (Engine) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static ImmutableArray<Entity> entities(SinglePlayerScreen screen, Class<? extends com.badlogic.ashley.core.Component> type) {
        return engine(screen).getEntitiesFor(Family.all(type).get());
    }

    public static Entity player(SinglePlayerScreen screen) {
        return entities(screen, PlayerInputComponent.class).first();
    }

    /** Infects the entity at the given level, with the indicator the game shows. */
    public static void infect(SinglePlayerScreen screen, Entity entity, float amount) {
        entity.add(engine(screen).createComponent(InfectionComponent.class).set(new Sprite(new Texture("indicator8x16.png")), amount));
    }


    /** The screen holds a new game: the player, 30 NPCs and the game entity, running. */
    public static boolean isNewGame(Device device) {
        if (!(device.game().getScreen() instanceof SinglePlayerScreen)) {
            return false;
        }
        SinglePlayerScreen screen = screen(device);
        return screen.gameState == 9 && entities(screen, PlayerInputComponent.class).size() == 1
                && entities(screen, AiInputComponent.class).size() == 30
                && entities(screen, GameComponent.class).size() == 1;
    }
}
