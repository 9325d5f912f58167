package com.talvedor.disinfector.game.singleplayer;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.talvedor.disinfector.GdxGame;
import com.talvedor.disinfector.ecs.systems.EventInputHandlerSystem;

/**
 * The in-game keyboard: ENTER restarts and X cures, as the gamepad's buttons A and X do, and
 * ESCAPE goes back to the main menu. Touches are left to the HUD.
 */
public class SinglePlayerInputProcessor extends InputAdapter {
    private final GdxGame game;
    private final EventInputHandlerSystem eventInputHandler;

    public SinglePlayerInputProcessor(GdxGame game, EventInputHandlerSystem eventInputHandler) {
        this.game = game;
        this.eventInputHandler = eventInputHandler;
    }

    @Override
    public boolean keyDown(int keycode) {
        switch (keycode) {
            case Input.Keys.ENTER: {
                eventInputHandler.restart();
                return true;
            }
            case Input.Keys.X: {
                eventInputHandler.cureInfection();
                return true;
            }
            case Input.Keys.ESCAPE: {
                game.setScreen(eventInputHandler.getMainMenuScreen());
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
