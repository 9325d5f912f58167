/*
 * Holds the sprite drawn for an entity. reset clears the reference so a pooled instance carries no
 * old sprite, and set returns this for chaining.
 */
package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Pool;

public class SpriteComponent implements Component, Pool.Poolable {

    public Sprite sprite;

    public SpriteComponent() {
    }

    @Override
    public void reset() {
        set(null);
    }

    public SpriteComponent set(Sprite sprite) {
        this.sprite = sprite;
        return this;
    }
}
