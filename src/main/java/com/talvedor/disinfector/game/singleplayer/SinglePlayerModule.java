/*
 * Supplies the single-player bindings: the game given at construction, a tiled map loaded from
 * file, a renderer for that map, an input processor tied to the game and the event system, and one
 * physics world without gravity for each component.
 */
package com.talvedor.disinfector.game.singleplayer;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.talvedor.disinfector.GdxGame;
import com.talvedor.disinfector.ecs.systems.EventInputHandlerSystem;
import com.talvedor.disinfector.utils.Utils;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class SinglePlayerModule {

    private final GdxGame game;

    public SinglePlayerModule(GdxGame game) {
        this.game = game;
    }

    @Provides
    GdxGame provideGame() {
        return this.game;
    }

    @Provides
    static TiledMap provideTiledMap() {
        // This binding is not scoped, so every request loads and parses the map file again.
        return new TmxMapLoader().load("Single Player.tmx");
    }

    @Provides
    static OrthogonalTiledMapRenderer provideOrthogonalTiledMapRenderer(TiledMap map) {
        return new OrthogonalTiledMapRenderer(map, Utils.unitScale);
    }

    @Provides
    static SinglePlayerInputProcessor provideSinglePlayerInputProcessor(GdxGame game,
                                                                        EventInputHandlerSystem eventInputHandler) {
        return new SinglePlayerInputProcessor(game, eventInputHandler);
    }

    @Provides
    @Singleton
    static World provideWorld() {
        // Gravity is zero on both axes, and the second argument lets resting bodies sleep.
        return new World(new Vector2(0, 0), true);
    }

}
