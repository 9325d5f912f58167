/*
 * A single shared ECS engine whose entity and component pools are sized by the four pool limits in
 * Utils.
 */
package com.talvedor.disinfector.ecs;

import com.badlogic.ashley.core.PooledEngine;
import com.talvedor.disinfector.utils.Utils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class Engine extends PooledEngine {

    @Inject
    public Engine() {
        super(Utils.entityPoolInitialSize, Utils.entityPoolMaxSize, Utils.componentPoolInitialSize,
                Utils.componentPoolMaxSize);
    }


}
