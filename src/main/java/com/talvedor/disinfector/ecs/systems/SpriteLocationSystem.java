/*
 * Moves each sprite so it is centred on its entity's physics body, and when the entity also
 * carries an infection component, places that component's sprite above the main sprite.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.talvedor.disinfector.ecs.components.BodyComponent;
import com.talvedor.disinfector.ecs.components.InfectionComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.SpriteComponent;

public class SpriteLocationSystem extends IteratingSystem {

    public SpriteLocationSystem() {
        super(Family.all(BodyComponent.class, SpriteComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        Body body = Mappers.bodyMap.get(entity).body;
        Sprite sprite = Mappers.spriteMap.get(entity).sprite;
        InfectionComponent infection = Mappers.infectionMap.get(entity);

        // A sprite's position is its lower-left corner, so half the width and half the height are
        // subtracted to centre it; a 2 by 2 sprite on a body at (5, 5) gets its corner at (4, 4).
        sprite.setPosition(body.getPosition().x - sprite.getWidth() / 2f,
                body.getPosition().y - sprite.getHeight() / 2f);

        if (infection != null) {
            // The y value adds half the main sprite's height and half the infection sprite's width
            // to the body centre, lifting the infection sprite clear of the main sprite's top
            // edge.
            infection.sprite.setPosition(body.getPosition().x - infection.sprite.getWidth() / 2f,
                    body.getPosition().y + infection.sprite.getWidth() / 2f + sprite.getHeight() / 2f);
        }
    }

}
