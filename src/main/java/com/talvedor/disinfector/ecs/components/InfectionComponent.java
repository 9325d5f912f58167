/*
 * Pairs a sprite with an infection amount for one entity. reset clears the sprite reference and
 * sets the amount to 0 before the pool reuses the instance.
 */
package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Pool;

public class InfectionComponent implements Component, Pool.Poolable {

    public Sprite sprite;
    public float infectionAmount;

    @Override
    public void reset() {
        set(null, 0);
    }

    public InfectionComponent set(Sprite sprite, float infectionAmount) {
        this.sprite = sprite;
        this.infectionAmount = infectionAmount;
        return this;
    }
}
