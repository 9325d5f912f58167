/*
 * Dagger entry point that yields a single-player screen; singleton bindings exist once per
 * component instance.
 */
package com.talvedor.disinfector.game.singleplayer;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = { SinglePlayerModule.class })
@Singleton
public interface SinglePlayerComponent {
    SinglePlayerScreen singlePlayer();
}
