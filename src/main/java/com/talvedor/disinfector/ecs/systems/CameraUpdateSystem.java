/*
 * Keeps each camera entity's orthographic camera centred on its body, clamped so the view stays
 * inside the map's bounds. processEntity moves the camera and then calls update() so the new
 * position takes effect. The clamp reads the map's "width" and "height" properties on every call.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.physics.box2d.Body;
import com.talvedor.disinfector.ecs.components.BodyComponent;
import com.talvedor.disinfector.ecs.components.CameraComponent;
import com.talvedor.disinfector.ecs.components.Mappers;

public class CameraUpdateSystem extends IteratingSystem {
  private final MapProperties mapProperties;
  public CameraUpdateSystem(MapProperties mapProperties) {
    super(Family.all(CameraComponent.class, BodyComponent.class).get());
    this.mapProperties = mapProperties;
  }

  @Override protected void processEntity(Entity entity, float deltaTime) {
    CameraComponent cameraComponent = Mappers.cameraMap.get(entity);
    OrthographicCamera camera = cameraComponent.camera;
    BodyComponent bodyComponent = Mappers.bodyMap.get(entity);
    Body body = bodyComponent.body;
    camera.position.set(getCameraX(body), getCameraY(body), camera.position.z);
    camera.update();
  }

  /**
   * Returns x limited to the range 15 to width - 15. For example, with width 40, a body at x = 30
   * gives min(30, 25) = 25, and a body at x = 3 gives 15.
   */
  private float getCameraX(Body body) {
    int mapWidth = mapProperties.get("width", Integer.class);
    if (body.getPosition().x < 15) {
      return 15;
    } else {
      return Math.min(body.getPosition().x, mapWidth - 15);
    }
  }

  /**
   * Same clamp on y with a margin of 9. For example, with height 30, y = 25 gives 21.
   */
  private float getCameraY(Body body) {
    int mapHeight = mapProperties.get("height", Integer.class);
    if (body.getPosition().y < 9) {
      return 9;
    } else {
      return Math.min(body.getPosition().y, mapHeight - 9);
    }
  }
}
