package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;

public class GameComponent implements Component, Pool.Poolable {

    public int state;

    /**
     * Resets to 9, the same value GdxGame.create assigns to its own state.
     */
    @Override
    public void reset() {
        set(9);
    }

    public GameComponent set(int state) {
        this.state = state;
        return this;
    }
}
