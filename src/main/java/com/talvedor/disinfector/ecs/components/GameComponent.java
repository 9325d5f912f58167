package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;
import com.talvedor.disinfector.utils.Utils;

public class GameComponent implements Component, Pool.Poolable {

    public int state;

    /**
     * Resets to RUNNING, the same value GdxGame.create assigns to its own state.
     */
    @Override
    public void reset() {
        set(Utils.RUNNING);
    }

    public GameComponent set(int state) {
        this.state = state;
        return this;
    }
}
