/*
 * Draws sprites once for each camera entity: the system iterates camera entities, sets the shared
 * batch's projection to that camera, and draws every entity holding a sprite, an infection sprite
 * or both within one begin and end pair. The list of sprite entities is fetched when the system
 * joins an engine and is live, so it follows entities added and removed later. With no camera
 * entity, nothing is drawn.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talvedor.disinfector.ecs.components.CameraComponent;
import com.talvedor.disinfector.ecs.components.InfectionComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.SpriteComponent;

public class SpriteRenderSystem extends IteratingSystem {

    /**
     * Set in addedToEngine and null until then, so processEntity depends on the system already
     * being in an engine.
     */
    private ImmutableArray<Entity> spriteEntities;
    private final SpriteBatch batch;

    public SpriteRenderSystem(SpriteBatch batch) {
        super(Family.all(CameraComponent.class).get());

        this.batch = batch;
    }

    @Override
    public void addedToEngine(Engine engine) {
        super.addedToEngine(engine);

        // Family.one matches an entity with either component, which is why each component is
        // null-checked in the loop.
        this.spriteEntities = engine.getEntitiesFor(Family.one(SpriteComponent.class, InfectionComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        OrthographicCamera cam = Mappers.cameraMap.get(entity).camera;

        batch.setProjectionMatrix(cam.combined);

        // Begin and end wrap the whole loop, so all sprites for one camera are drawn in a single
        // batch pass.
        batch.begin();

        for (Entity ent : spriteEntities) {
            SpriteComponent spriteComp = Mappers.spriteMap.get(ent);

            if (spriteComp != null) {
                spriteComp.sprite.draw(batch);
            }

            InfectionComponent infectionComp = Mappers.infectionMap.get(ent);

            if (infectionComp != null) {
                // The infection sprite is drawn after the entity's main sprite, so it appears on
                // top of it.
                infectionComp.sprite.draw(batch);
            }
        }

        batch.end();
    }

}
