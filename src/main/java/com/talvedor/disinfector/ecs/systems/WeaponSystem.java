/*
 * Advances each armed entity's weapon clock and, once per firing interval, either spawns a
 * projectile in the facing direction or rebuilds pressure. Each shot lowers pressure and amount
 * toward their minimums, and projectile speed scales with pressure, so speed falls during
 * sustained fire and recovers once firing stops. New projectiles are built by the entity factory
 * with the shared physics world and the entity's direction, then added to the engine. The firing
 * state itself is set by WeaponInputHandlerSystem; this system only reads it.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.talvedor.disinfector.ecs.components.BodyComponent;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.MovementStateComponent;
import com.talvedor.disinfector.ecs.components.WeaponStateComponent;
import com.talvedor.disinfector.utils.EntityFactory;
import com.talvedor.disinfector.utils.Utils;

/**
 * Fires projectiles while the state is FIRING and rebuilds pressure otherwise. Both happen on a
 * 0.15 s tick.
 */
public class WeaponSystem extends IteratingSystem {

    private World world;
    private EntityFactory entityFactory;

    public WeaponSystem(World world, EntityFactory entityFactory) {
        super(Family.all(BodyComponent.class,
                MovementStateComponent.class,
                WeaponStateComponent.class).get());
        this.world = world;
        this.entityFactory = entityFactory;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        Body body = Mappers.bodyMap.get(entity).body;
        MovementStateComponent movementState = Mappers.movementStateMap.get(entity);
        WeaponStateComponent weaponState = Mappers.weaponStateMap.get(entity);

        // The clock runs whether or not the weapon is firing, and it times both the shots and the
        // pressure recovery.
        weaponState.stateTime += deltaTime;

        // A shot is possible every 0.15 seconds
        if (weaponState.state == Utils.FIRING && weaponState.stateTime > Utils.firingFrequency) {
            // create projectiles
            Vector2 position = new Vector2();
            Vector2 velocity = new Vector2();

            // The variation always goes on the axis across the shot, so it spreads the projectile
            // sideways without changing its forward speed.
            float deltaDirectionVariation = Utils.projectileVariation();

            // A direction outside 0 to 3 leaves position and velocity as zero vectors, and a
            // projectile is still created.
            if (movementState.direction == Utils.LEFT) {
                // west
                position = new Vector2(body.getPosition().x - Utils.projectileOffset, body.getPosition().y + Utils.projectileVerticalOffset);
                // Forward speed is the maximum velocity scaled by the current pressure, read
                // before this shot lowers it.
                velocity = new Vector2(-Utils.projectileMaxVelocity * weaponState.pressure, deltaDirectionVariation);
            }
            else if (movementState.direction == Utils.RIGHT) {
                // east
                position = new Vector2(body.getPosition().x + Utils.projectileOffset, body.getPosition().y + Utils.projectileVerticalOffset);
                velocity = new Vector2(Utils.projectileMaxVelocity * weaponState.pressure, deltaDirectionVariation);
            }
            else if (movementState.direction == Utils.UP) {
                // north
                position = new Vector2(body.getPosition().x + Utils.projectileUpwardOffset, body.getPosition().y + Utils.projectileOffset);
                velocity = new Vector2(deltaDirectionVariation, Utils.projectileMaxVelocity * weaponState.pressure);
            }
            else if(movementState.direction == Utils.DOWN) {
                // south
                position = new Vector2(body.getPosition().x + Utils.projectileDownwardOffset, body.getPosition().y - Utils.projectileOffset);
                velocity = new Vector2(deltaDirectionVariation, -Utils.projectileMaxVelocity * weaponState.pressure);
            }


            // Both values drop by their decrement and are clamped at their minimum; a pressure of
            // 3 with decrement 1 and minimum 1 goes 3, 2, 1, 1 over four shots.
            weaponState.pressure = Math.max(weaponState.pressure - Utils.pressureDecrement, Utils.pressureMin);
            weaponState.amount = Math.max(weaponState.amount - Utils.amountDecrement, Utils.amountMin);
            getEngine().addEntity(entityFactory.createProjectile(world, position, velocity, movementState.direction));
            // Subtracting one interval carries leftover time into the next tick, but if more than
            // another full interval would remain, as after a long frame, the clock is set to the
            // reset value so shots do not burst to catch up. With an interval of 0.15, a clock of
            // 0.2 becomes 0.05, while 0.4 would leave 0.25 and is reset instead.
            weaponState.stateTime = (weaponState.stateTime - Utils.firingFrequency) > Utils.firingFrequency
                    ? Utils.weaponStateTimeReset : weaponState.stateTime - Utils.firingFrequency;
        }
        else if (weaponState.stateTime > Utils.firingFrequency) {
            // Idle ticks follow the same clock rule, so while not firing, pressure rises by one
            // increment per interval until it reaches the maximum.
            weaponState.stateTime = (weaponState.stateTime - Utils.firingFrequency) > Utils.firingFrequency
                    ? Utils.weaponStateTimeReset : weaponState.stateTime - Utils.firingFrequency;
            weaponState.pressure = Math.min(weaponState.pressure + Utils.pressureIncrement, Utils.pressureMax);
         }
    }

}
