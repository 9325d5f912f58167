/*
 * Counts down the lifetime of each entity that has both a lifetime and a physics body, and when it
 * runs out turns the entity into a splash in place instead of removing it. At expiry the Box2D
 * body is destroyed, the body, directional animation and movement components are stripped, a
 * static animation cut from one shared sheet is added, and the lifetime is reset to the splash
 * length. After that the entity no longer matches this system and is counted down by
 * SplashLifetimeSystem instead.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.talvedor.disinfector.ecs.components.BodyComponent;
import com.talvedor.disinfector.ecs.components.DirectionalAnimationComponent;
import com.talvedor.disinfector.ecs.components.LifetimeComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.MovementStateComponent;
import com.talvedor.disinfector.ecs.components.StaticAnimationComponent;
import com.talvedor.disinfector.utils.Utils;

public class ProjectileLifetimeSystem extends IteratingSystem {

    /**
     * World the projectile bodies live in; the body is destroyed through it at expiry.
     */
    private World world;
    /** Loaded once and shared by every splash; dispose releases it. */
    private final Texture splashSheet = new Texture("Splash_64x16.png");

    public ProjectileLifetimeSystem(World world) {
        // Only entities holding both components are iterated, so once the body component is
        // removed at expiry this system stops seeing the entity.
        super(Family.all(LifetimeComponent.class,
                BodyComponent.class).get());

        this.world = world;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        LifetimeComponent lifetime = Mappers.lifetimeMap.get(entity);
        Body body = Mappers.bodyMap.get(entity).body;

        // The time is subtracted before the check, so an entity expires in the same frame its
        // remaining time drops below the end threshold.
        lifetime.durationRemaining -= deltaTime;

        if(lifetime.durationRemaining < Utils.endOfLifetime) {
            // the projectile turns into a splash animation
            world.destroyBody(body);
            // Removing the body component takes the entity out of this system's family and leaves
            // it with a lifetime and, after the add below, a static animation.
            entity.remove(BodyComponent.class);
            entity.remove(DirectionalAnimationComponent.class);
            entity.remove(MovementStateComponent.class);

            // The sheet is cut into four equal frames in a single row, and frames[0] is that row. A
            // 64-pixel-wide sheet gives 16-pixel frames.
            TextureRegion[][] frames = TextureRegion.split(splashSheet, splashSheet.getWidth()/4, splashSheet.getHeight());
            // The component comes from the engine's pool and gets a newly built animation and a
            // reset state time, but every splash's frames point into the one shared texture.
            entity.add(getEngine().createComponent(StaticAnimationComponent.class).set(new Animation<TextureRegion>(Utils.splashFrameDuration, frames[0]), Utils.animationStateTimeReset));

            // The same lifetime component is reused for the splash, so its countdown starts again
            // at the splash length.
            lifetime.durationRemaining = Utils.splashLifetime;
        }
    }

    /**
     * Every splash frame is a region of this texture, so disposing it while splashes are still
     * drawn leaves them pointing at a released texture.
     */
    public void dispose() {
        splashSheet.dispose();
    }

}
