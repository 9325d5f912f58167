/*
 * Set up with a Box2D debug renderer and a world and run for each entity with a CameraComponent.
 * processEntity only looks up that entity's camera, and the stored renderer and world are not used
 * in the code shown.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.talvedor.disinfector.ecs.components.CameraComponent;
import com.talvedor.disinfector.ecs.components.Mappers;

public class DebugRenderSystem extends IteratingSystem {

  private Box2DDebugRenderer debugRenderer;
  private World world;

  public DebugRenderSystem(Box2DDebugRenderer debugRenderer, World world) {
    // Shares the camera family with the map renderer, so it runs once per camera entity.
    super(Family.all(CameraComponent.class).get());
    this.debugRenderer = debugRenderer;
    this.world = world;
  }

  @Override protected void processEntity(Entity entity, float deltaTime) {
    CameraComponent cameraComponent = Mappers.cameraMap.get(entity);
    OrthographicCamera camera = cameraComponent.camera;
  }
}
