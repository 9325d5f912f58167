/*
 * Declares the entry point that fills a GdxGame's injected fields from GameModule.
 */
package com.talvedor.disinfector;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = GameModule.class)
@Singleton
public interface GameComponent {
    void inject(GdxGame game);
}
