/*
 * Shows the main menu. It draws the menu map through a fixed camera, sends keyboard and pointer
 * input to the injected processor, and handles game controllers: A starts a single-player game and
 * B exits. The constructor replaces all controller listeners, and show must run before render
 * because it sets the renderer's view. dispose releases the map and renderer.
 */
package com.talvedor.disinfector.mainmenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector3;
import com.talvedor.disinfector.GdxGame;
import com.talvedor.disinfector.game.singleplayer.DaggerSinglePlayerComponent;
import com.talvedor.disinfector.game.singleplayer.SinglePlayerModule;
import com.talvedor.disinfector.game.singleplayer.SinglePlayerScreen;
import com.talvedor.disinfector.utils.CustomOrthographicCamera;

import javax.inject.Inject;

/**
 * Instance of main menu screen.
 */
public class MainMenuScreen implements Screen {
    final TiledMap map;
    final OrthographicCamera camera;
    final OrthogonalTiledMapRenderer renderer;
    final MainMenuInputProcessor inputProcessor;
    final GdxGame game;

    /**
     * DaggerMainMenuComponent.mainMenu calls this constructor directly.
     */
    @Inject
    public MainMenuScreen(TiledMap map, CustomOrthographicCamera camera, OrthogonalTiledMapRenderer renderer, MainMenuInputProcessor inputProcessor, GdxGame game) {
        this.map = map;
        this.camera = camera;
        this.renderer = renderer;
        this.inputProcessor = inputProcessor;
        this.game = game;

        // Drops every earlier listener, including one left by a single-player screen. It runs at
        // construction, not in show.
        Controllers.clearListeners();
        Controllers.addListener(new ControllerListener() {
            @Override
            public void connected(Controller controller) {
            }

            @Override
            public void disconnected(Controller controller) {

            }

            @Override
            public boolean buttonDown(Controller controller, int buttonCode) {
                // Buttons other than A and B match no case and do nothing.
                switch (buttonCode) {
                    case Input.Keys.BUTTON_A: {
                        // Each press of button A builds a new component and a new single-player
                        // screen. That screen clears this listener in its constructor.
                        final SinglePlayerScreen gameScreen = DaggerSinglePlayerComponent.builder()
                                .singlePlayerModule(new SinglePlayerModule(game))
                                .build()
                                .singlePlayer();
                        // The new screen is built before this call, so its constructor has already
                        // replaced the input processor and controller listeners.
                        game.setScreen(gameScreen);
                        break;
                    }
                    case Input.Keys.BUTTON_B: {
                        // Asks libGDX to shut the application down.
                        Gdx.app.exit();
                        break;
                    }
                }
                // Every button press is reported as handled, including those with no case.
                return true;
            }

            // Releases, axes, POV hat, sliders and accelerometer events are all reported as
            // unhandled.
            @Override
            public boolean buttonUp(Controller controller, int buttonCode) {
                return false;
            }

            @Override
            public boolean axisMoved(Controller controller, int axisCode, float value) {
                return false;
            }

            @Override
            public boolean povMoved(Controller controller, int povCode, PovDirection value) {
                return false;
            }

            @Override
            public boolean xSliderMoved(Controller controller, int sliderCode, boolean value) {
                return false;
            }

            @Override
            public boolean ySliderMoved(Controller controller, int sliderCode, boolean value) {
                return false;
            }

            @Override
            public boolean accelerometerMoved(Controller controller, int accelerometerCode, Vector3 value) {
                return false;
            }
        });
    }

    /*
    Sets up the viewscreen and input processor
     */
    @Override
    public void show() {
        // A 64 by 36 world-unit view with y pointing up; setToOrtho centres the camera at (32,
        // 18).
        this.camera.setToOrtho(false, 64, 36);
        // The view is taken from the camera once here; nothing moves the camera afterwards, so
        // render always draws this fixed region.
        this.renderer.setView(this.camera);

        // Each show points keyboard and pointer input back at the menu's processor.
        Gdx.input.setInputProcessor(this.inputProcessor);
    }

    @Override
    public void render(float delta) {
        // Nothing here clears the screen or updates the camera; the view set in show is used as
        // is.
        this.renderer.render();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        this.map.dispose();
        this.renderer.dispose();
    }
}
