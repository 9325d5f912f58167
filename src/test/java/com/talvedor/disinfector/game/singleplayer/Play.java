package com.talvedor.disinfector.game.singleplayer;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.talvedor.disinfector.device.Device;
import com.talvedor.disinfector.ecs.Engine;
import com.talvedor.disinfector.ecs.components.AiInputComponent;
import com.talvedor.disinfector.ecs.components.GameComponent;
import com.talvedor.disinfector.ecs.components.PlayerInputComponent;

import java.lang.reflect.Field;

/** What the tests read of a game in progress, on the render thread. */
public final class Play {
    private Play() {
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

    public static Array<Body> bodies(SinglePlayerScreen screen) {
        Array<Body> bodies = new Array<>();
        screen.world.getBodies(bodies);
        return bodies;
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
