/*
 * Records each Box2D contact as an ECS entity during the physics step and leaves the handling for
 * later. Only the start of a contact is used; the other three callbacks do nothing. The entity
 * carries both bodies' user data for CollisionSystem to read.
 */
package com.talvedor.disinfector.utils;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.talvedor.disinfector.ecs.Engine;
import com.talvedor.disinfector.ecs.components.CollisionComponent;

import javax.inject.Inject;

/**
 * Turns each contact that begins into an entity with a CollisionComponent holding the user data of
 * both bodies, for CollisionSystem to handle and remove.
 */
public class CollisionDetector implements ContactListener {

    private final Engine engine;

    @Inject
    public CollisionDetector(Engine engine) {
        this.engine = engine;
    }

    @Override
    public void beginContact(Contact contact) {
        // The component comes from the engine's createComponent. Either user data may be null, the
        // case that CollisionSystem is tested with for walls.
        CollisionComponent collision = engine.createComponent(CollisionComponent.class).set(
                contact.getFixtureA().getBody().getUserData(),
                contact.getFixtureB().getBody().getUserData());
        // There is one new entity for each contact, and Box2D's fixture A and B order is kept. The
        // collision rules treat a shot the same whichever side it is on.
        engine.addEntity(engine.createEntity().add(collision));
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
