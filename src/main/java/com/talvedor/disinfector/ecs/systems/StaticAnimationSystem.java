/*
 * Advances each static animation's clock by the frame time and shows the matching frame on the
 * sprite, for every entity that has both components.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.SpriteComponent;
import com.talvedor.disinfector.ecs.components.StaticAnimationComponent;

public class StaticAnimationSystem extends IteratingSystem {

    public StaticAnimationSystem() {
        super(Family.all(StaticAnimationComponent.class,
                SpriteComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {

        StaticAnimationComponent animation = Mappers.staticAnimationMap.get(entity);
        Sprite sprite = Mappers.spriteMap.get(entity).sprite;

        animation.stateTime += deltaTime;

        // The looping flag wraps the state time back to the first frame, so however long the
        // entity lives there is always a frame to show.
        sprite.setRegion(animation.animation.getKeyFrame(animation.stateTime, true));
    }
}
