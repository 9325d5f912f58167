/*
 * Links a pooled entity to its Box2D body. reset only drops the reference; it does not destroy the
 * body in its world.
 */
package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Pool;

public class BodyComponent implements Component, Pool.Poolable {

    public Body body;

    public BodyComponent() {

    }

    @Override
    public void reset() {
        set(null);
    }

    public BodyComponent set(Body body) {
        this.body = body;
        return this;
    }
}
