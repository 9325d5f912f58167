/*
 * Maps main-menu key presses to actions and reports whether each key was used. ENTER builds a new
 * Dagger single-player component around the shared game and shows the screen that component
 * provides. ESCAPE asks the application to exit.
 */
package com.talvedor.disinfector.mainmenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.talvedor.disinfector.GdxGame;
import com.talvedor.disinfector.game.singleplayer.DaggerSinglePlayerComponent;
import com.talvedor.disinfector.game.singleplayer.SinglePlayerModule;

import javax.inject.Inject;

/**
 * The main menu's keyboard: ENTER starts a single-player game and ESCAPE leaves, as the gamepad's
 * buttons A and B do.
 */
public class MainMenuInputProcessor extends InputAdapter {
    private final GdxGame game;

    @Inject
    public MainMenuInputProcessor(GdxGame game) {
        this.game = game;
    }

    @Override
    public boolean keyDown(int keycode) {
        switch (keycode) {
            case Input.Keys.ENTER: {
                // A new module and a new component are built on every ENTER, so each game gets its
                // own object graph, with only this game passed in from here.
                game.setScreen(DaggerSinglePlayerComponent.builder()
                        .singlePlayerModule(new SinglePlayerModule(game))
                        .build()
                        .singlePlayer());
                return true;
            }
            case Input.Keys.ESCAPE: {
                Gdx.app.exit();
                return true;
            }
            default: {
                // Keys not handled here return false, so the input chain can offer them to any
                // other processor.
                return false;
            }
        }
    }
}
