/*
 * Supplies the GdxGame passed to its constructor to the injection graph, unchanged, on every
 * request.
 */
package com.talvedor.disinfector;

import dagger.Provides;

@dagger.Module
public class GameModule {
    private final GdxGame game;

    public GameModule(GdxGame game) {
        this.game = game;
    }

    @Provides
    GdxGame provideGame() {
        return game;
    }
}
