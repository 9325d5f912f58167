package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.physics.box2d.World;
import com.talvedor.disinfector.utils.Utils;

public class PhysicsSystem extends EntitySystem {

  private final World world;

  private float accumulator = 0f;

  public PhysicsSystem(World world) {
    this.world = world;
  }

  // Fixed time step, with the frame time capped to avoid a spiral of catch-up steps.
  @Override public void update(float deltaTime) {
    super.update(deltaTime);
    // Capping a frame at 0.25 s limits it to 15 steps of 1/60 s. Any remainder carries over to the
    // next frame.
    float frameTime = Math.min(deltaTime, 0.25f);
    accumulator += frameTime;
    while (accumulator >= Utils.timeStep) {
      // Box2D step with 6 velocity and 2 position iterations.
      world.step(Utils.timeStep, 6, 2);
      accumulator -= Utils.timeStep;
    }
  }
}
