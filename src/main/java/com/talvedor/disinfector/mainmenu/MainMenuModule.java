/*
 * Supplies the main menu's dependencies: the game passed to the constructor, a map loaded from a
 * file, a renderer over a map at Utils.unitScale, and an input processor bound to the game. Only
 * provideGame reads instance state; the others are static, so callers can use them without a
 * module.
 */
package com.talvedor.disinfector.mainmenu;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.talvedor.disinfector.GdxGame;
import com.talvedor.disinfector.utils.Utils;

import dagger.Provides;

@dagger.Module
public class MainMenuModule {
    private final GdxGame game;

    public MainMenuModule(GdxGame game) {
        this.game = game;
    }

    @Provides
    GdxGame provideGame() {
        return this.game;
    }

    /*
    Provides the main menu map
     */
    @Provides
    static TiledMap provideTiledMap() {
        // A fresh load on every call. The no-argument TmxMapLoader resolves the name as an
        // internal asset.
        return new TmxMapLoader().load("Main Menu.tmx");
    }

    /*
    Provides the orthogonal tiled map renderer
     */
    @Provides
    static OrthogonalTiledMapRenderer provideOrthogonalTiledMapRenderer(TiledMap map) {
        // unitScale converts map pixel sizes into world units, which is the coordinate space the
        // menu camera's 64 by 36 view uses.
        return new OrthogonalTiledMapRenderer(map, Utils.unitScale);
    }

    /*
    Provides the main menu input processor
     */
    @Provides
    static MainMenuInputProcessor provideMainMenuInputProcessor(GdxGame game) {
        return new MainMenuInputProcessor(game);
    }
}
