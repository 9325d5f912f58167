package com.talvedor.disinfector;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.talvedor.disinfector.ecs.Engine;
import com.talvedor.disinfector.ecs.systems.EventInputHandlerSystem;
import com.talvedor.disinfector.mainmenu.DaggerMainMenuComponent;
import com.talvedor.disinfector.mainmenu.MainMenuModule;
import com.talvedor.disinfector.utils.Utils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GdxGame extends Game {
    @Inject
    Engine engine;
    @Inject
    EventInputHandlerSystem inputHandler;
    int state;

    @Override
    public void create() {
        // Injection must run first, because engine and inputHandler stay null until this call
        // fills them.
        DaggerGameComponent.builder().gameModule(new GameModule(this)).build().inject(this);
        engine.addSystem(inputHandler);
        setScreen(DaggerMainMenuComponent.builder().mainMenuModule(new MainMenuModule(this)).build().mainMenu());
        // The same value GameComponent.reset restores.
        state = Utils.RUNNING;
    }

    @Override
    public void render() {
        // The clear runs before super.render, so the screen draws over a fresh background every
        // frame.
        Gdx.gl.glClearColor(0.26f, 0.26f, 0.26f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.render();  // important to call this before you render any stage elements
        engine.update(Gdx.graphics.getDeltaTime()); // Update the engine's systems
    }

    /**
     * The screen that is left is never shown again, so it is disposed once the new one shows.
     */
    @Override
    public void setScreen(Screen screen) {
        Screen left = this.screen;
        super.setScreen(screen);
        if (left != null) {
            left.dispose();
        }
    }

    @Override
    public void dispose() {

    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }
}
