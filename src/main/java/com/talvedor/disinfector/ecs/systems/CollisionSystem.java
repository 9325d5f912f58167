/*
 * Handles collision entities. Each one pairs two entities, objectA and objectB, and is processed
 * once and then removed. An entity with lifetime and body components that hits an infected entity
 * lowers that entity's infection. An infected entity that touches a character without an infection
 * passes a new infection on to it. Every participant with lifetime and body components then has
 * its lifetime ended.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.talvedor.disinfector.ecs.components.CollisionComponent;
import com.talvedor.disinfector.ecs.components.InfectionComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.utils.Utils;

public class CollisionSystem extends IteratingSystem {

  public CollisionSystem() {
    super(Family.all(CollisionComponent.class).get());
  }

  @Override protected void processEntity(Entity entity, float deltaTime) {
    CollisionComponent cc = Mappers.collisionMap.get(entity);
    // The fields are cast straight to Entity, so they must hold an Entity or null.
    Entity objectA = (Entity) cc.objectA;
    Entity objectB = (Entity) cc.objectB;

    if (objectA != null && objectB != null) {
      // The branches are tested in order and at most one runs. The lifetime-and-body cases come
      // before the infection-spreading cases, and an entity with lifetime and body is always
      // checked as A first.
      if (Mappers.lifetimeMap.get(objectA) != null && Mappers.bodyMap.get(objectA) != null &&
          Mappers.infectionMap.get(objectB) != null) {
        Mappers.infectionMap.get(objectB).infectionAmount -= Utils.projectileInfectionReduction;
      } else if (Mappers.lifetimeMap.get(objectB) != null && Mappers.bodyMap.get(objectB) != null &&
          Mappers.infectionMap.get(objectA) != null) {
        Mappers.infectionMap.get(objectA).infectionAmount -= Utils.projectileInfectionReduction;
      } else if (Mappers.infectionMap.get(objectA) != null &&
          Mappers.infectionMap.get(objectB) == null &&
          Mappers.characterMap.get(objectB) != null) {
        // The new indicator shows the infecting entity's texture, so no texture is loaded here.
        Texture texture = Mappers.infectionMap.get(objectA).sprite.getTexture();
        // The new indicator sprite is 0.4 by 0.8 and is passed to set with 0.1f.
        Sprite sprite = new Sprite();
        sprite.setSize(0.4f, 0.8f);
        sprite.setRegion(texture);
        objectB.add(
            getEngine().createComponent(InfectionComponent.class).set(sprite, 0.1f));
      } else if (Mappers.infectionMap.get(objectB) != null &&
          Mappers.infectionMap.get(objectA) == null &&
          Mappers.characterMap.get(objectA) != null) {
        Texture texture = Mappers.infectionMap.get(objectB).sprite.getTexture();
        Sprite sprite = new Sprite();
        sprite.setSize(0.4f, 0.8f);
        sprite.setRegion(texture);
        objectA.add(
            getEngine().createComponent(InfectionComponent.class).set(sprite, 0.1f));
      }
    }

    // Runs whether or not a branch above matched, so a participant with lifetime and body ends its
    // lifetime even when it hits something without an infection.
    for (Entity e : new Entity[] {objectA, objectB}) {
      if (e != null && Mappers.lifetimeMap.get(e) != null && Mappers.bodyMap.get(e) != null) {
        Mappers.lifetimeMap.get(e).durationRemaining = Utils.endOfLifetime;
      }
    }
    // Removing the collision entity means the same pair is not handled again on later frames.
    getEngine().removeEntity(entity);
  }
}
