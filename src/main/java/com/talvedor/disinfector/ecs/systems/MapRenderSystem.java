/*
 * Draws the tiled map once per camera entity, as seen through that entity's camera.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.talvedor.disinfector.ecs.components.CameraComponent;
import com.talvedor.disinfector.ecs.components.Mappers;

public class MapRenderSystem extends IteratingSystem {

  private OrthogonalTiledMapRenderer renderer;

  public MapRenderSystem(OrthogonalTiledMapRenderer renderer) {
    super(Family.all(CameraComponent.class).get());
    this.renderer = renderer;
  }

  @Override protected void processEntity(Entity entity, float deltaTime) {
    CameraComponent cameraComponent = Mappers.cameraMap.get(entity);
    OrthographicCamera camera = cameraComponent.camera;

    // setView copies the camera's matrices and visible bounds, so render draws only the tiles in
    // view for this frame.
    renderer.setView(camera);
    renderer.render();
  }
}
