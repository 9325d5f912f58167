/*
 * Runs down the lifetime of splash entities, those with both a static animation and a lifetime,
 * and removes each from the engine once its remaining time falls below the end threshold.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.talvedor.disinfector.ecs.components.LifetimeComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.StaticAnimationComponent;
import com.talvedor.disinfector.utils.Utils;

public class SplashLifetimeSystem extends IteratingSystem {

    public SplashLifetimeSystem() {
        super(Family.all(StaticAnimationComponent.class,
                LifetimeComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        LifetimeComponent lifetime = Mappers.lifetimeMap.get(entity);

        lifetime.durationRemaining -= deltaTime;

        if(lifetime.durationRemaining < Utils.endOfLifetime) {
            // The whole entity goes, with all its components; no physics body is destroyed here.
            getEngine().removeEntity(entity);
        }
    }

}
