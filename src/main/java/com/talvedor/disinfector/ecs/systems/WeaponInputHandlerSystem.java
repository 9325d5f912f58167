/*
 * Sets the weapon state of each entity that has player input to firing while the fire input is
 * active and to not firing otherwise, once per frame; WeaponSystem reads that state.
 */
package com.talvedor.disinfector.ecs.systems;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.talvedor.disinfector.ecs.components.Mappers;
import com.talvedor.disinfector.ecs.components.PlayerInputComponent;
import com.talvedor.disinfector.ecs.components.WeaponStateComponent;
import com.talvedor.disinfector.utils.Utils;

public class WeaponInputHandlerSystem extends IteratingSystem {

    public WeaponInputHandlerSystem() {
        super(Family.all(WeaponStateComponent.class,
                PlayerInputComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        WeaponStateComponent weaponState = Mappers.weaponStateMap.get(entity);

        // The state is rewritten every frame, so releasing the input switches it back to not
        // firing on the next update.
        weaponState.state = Utils.checkInput(Utils.FIRING) ? Utils.FIRING : Utils.NOTFIRING;
    }

}
