/*
 * Wraps the static MainMenuModule.provideTiledMap, which needs no module or inputs. create()
 * returns one shared factory instance, yet each get() still loads the map file again.
 */
package com.talvedor.disinfector.mainmenu;

import com.badlogic.gdx.maps.tiled.TiledMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainMenuModule_ProvideTiledMapFactory implements Factory<TiledMap> {
    @Override
    public TiledMap get() {
        return provideTiledMap();
    }

    public static MainMenuModule_ProvideTiledMapFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TiledMap provideTiledMap() {
        return Preconditions.checkNotNull(MainMenuModule.provideTiledMap(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The nested holder class is initialised on the first create() call, which makes the single
     * INSTANCE then.
     */
    private static final class InstanceHolder {
        private static final MainMenuModule_ProvideTiledMapFactory INSTANCE = new MainMenuModule_ProvideTiledMapFactory();
    }
}
