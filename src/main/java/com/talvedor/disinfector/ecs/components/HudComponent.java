/*
 * Builds and owns the heads-up display: a stage on its own fit viewport, health, ammo and pressure
 * bars, a score label, and a game-over window. The window's Restart button starts a new
 * single-player screen. set does all construction and registers the stage with the given input
 * multiplexer so its widgets get input. The bars, labels and window are public fields so their
 * values can be changed from outside. reset does nothing, so a pooled instance keeps its stage,
 * skin and widgets.
 */
package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.talvedor.disinfector.GdxGame;
import com.talvedor.disinfector.game.singleplayer.DaggerSinglePlayerComponent;
import com.talvedor.disinfector.game.singleplayer.SinglePlayerModule;
import com.talvedor.disinfector.game.singleplayer.SinglePlayerScreen;
import com.talvedor.disinfector.utils.CustomOrthographicCamera;

public class HudComponent implements Component, Pool.Poolable {

    public SpriteBatch batch;
    public Viewport viewport;
    public OrthographicCamera camera;
    public Skin skin;
    public Stage stage;
    public int score = 0;

    public ProgressBar pressureMeter;
    public ProgressBar healthMeter;
    public ProgressBar ammoMeter;

    public Label messageLabel;
    public Label scoreValueLabel;

    /**
     * showDialog sets the window's visibility only once, inside set; changing the field afterwards
     * does not show or hide the window.
     */
    public boolean showDialog;
    public Window window;

    public GdxGame game;

    /**
     * Each call builds a new camera, viewport, skin and stage and adds that stage to the
     * multiplexer, so it is meant to run once per instance before use.
     */
    public HudComponent set(SpriteBatch batch, InputMultiplexer multiplexer, GdxGame game) {
        this.game = game;

        this.camera = new CustomOrthographicCamera();
        // The HUD is laid out in a fixed 960 by 576 world. FitViewport scales it to the screen
        // while keeping that aspect ratio, letterboxing where needed, and endWindow centers the
        // window on this size.
        this.viewport = new FitViewport(960, 576, camera);
        // The skin is loaded from internal assets, and style names used below, such as
        // panel-orange, must exist in it.
        this.skin = new Skin(Gdx.files.internal("orange-ui/uiskin.json"));
        this.stage = new Stage(viewport, batch);
        this.batch = batch;
        // Registering the stage lets its buttons, such as Restart, receive touches and clicks.
        multiplexer.addProcessor(stage);

        VerticalGroup verticalGroup = new VerticalGroup();
        verticalGroup.setFillParent(true);
        verticalGroup.top();
        verticalGroup.left();
        verticalGroup.padLeft(4);
        verticalGroup.padTop(4);
        verticalGroup.space(4f);

        HorizontalGroup pressureLabelGroup = new HorizontalGroup();
        HorizontalGroup pressureMeterLayout = new HorizontalGroup();

        HorizontalGroup scoreLayout = new HorizontalGroup();

        Label healthLabel = new Label("Health", skin);
        Label ammoLabel = new Label("Ammo", skin);
        Label pressureLabel = new Label("Pressure", skin);
        Label scoreLabel = new Label("Score", skin);
        this.scoreValueLabel = new Label("", skin);

        // Each bar runs from 0 to 1 in steps of 0.025, which gives 40 steps, and ProgressBar
        // rounds set values to a step: 0.51 shows as 0.5.
        float stepSize = .025f;
        this.pressureMeter = new ProgressBar(0f, 1f, stepSize, false, skin);
        // All three bars start empty and stay at 0 until a value is written to them.
        this.pressureMeter.setValue(0f);

        this.healthMeter = new ProgressBar(0f, 1f, stepSize, false, skin);
        this.healthMeter.setValue(0f);

        this.ammoMeter = new ProgressBar(0f, 1f, stepSize, false, skin);
        this.ammoMeter.setValue(0f);

        Table table = new Table();
        table.setSkin(skin);
        table.background("panel-orange");

        table.top();
        // Each row puts a left-aligned label, padded 4 pixels on the right, in the first column
        // and its bar or value in the second.
        table.add(healthLabel).fillX().align(Align.left).padRight(4);
        table.add(this.healthMeter);
        table.row();

        table.add(ammoLabel).fillX().align(Align.left).padRight(4);
        table.add(this.ammoMeter);
        table.row();

        table.add(pressureLabel).fillX().align(Align.left).padRight(4);
        table.add(this.pressureMeter);
        table.row();

        table.add(scoreLabel).fillX().align(Align.left).padRight(4);
        table.add(this.scoreValueLabel);

        // The message is formatted once, using the current score (0 on a fresh component). Later
        // score changes need messageLabel updated.
        this.window = endWindow();
        // showDialog is false on a fresh component, so the window starts hidden.
        this.window.setVisible(showDialog);

        verticalGroup.addActor(table);

        // The window is added before the group, so where they overlap the stats panel is drawn on
        // top of the window.
        this.stage.addActor(window);
        this.stage.addActor(verticalGroup);
        return this;
    }

    private Window endWindow() {
        Window w = new Window("Game Over!", skin);
        VerticalGroup vg = new VerticalGroup();
        vg.space(16);

        // x = 480 - 192 = 288 and y = 288 - 80 = 208, which puts a 384 by 160 window at the center
        // of the 960 by 576 viewport.
        w.setBounds(480f - 384f / 2, 288f - 160f / 2, 384f, 160f);

        // %d prints the score as a whole number; a score of 12 gives "You saved 12 people from
        // infection!".
        String scoreLabelString = String.format("You saved %d people from infection!", this.score);
        this.messageLabel = new Label(scoreLabelString, skin);
        TextButton restartButton = new TextButton("Restart", skin);
        restartButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Each press builds a fresh single-player graph and screen, and GdxGame.setScreen
                // then disposes the screen being left.
                SinglePlayerScreen screen = DaggerSinglePlayerComponent.builder().singlePlayerModule(new SinglePlayerModule(game)).build().singlePlayer();
                game.setScreen(screen);
            }
        });

        vg.addActor(messageLabel);
        vg.addActor(restartButton);

        w.add(vg);
        return w;
    }

    /**
     * Every field is kept as it is, so a reused instance still holds the previous stage, listeners
     * and score.
     */
    @Override
    public void reset() {
        // Nothing to reset here
    }
}
