/*
 * Shared component lookups, one mapper for each component class listed. A ComponentMapper fetches
 * a component from an entity by its type index, and get returns null when the entity lacks that
 * component. The fields are static, so they are created when Mappers is first loaded and shared by
 * every engine.
 */
package com.talvedor.disinfector.ecs.components;

import com.badlogic.ashley.core.ComponentMapper;

public class Mappers {

    public static final ComponentMapper<MovementStateComponent> movementStateMap = ComponentMapper.getFor(MovementStateComponent.class);
    public static final ComponentMapper<WeaponStateComponent> weaponStateMap = ComponentMapper.getFor(WeaponStateComponent.class);
    public static final ComponentMapper<DirectionalAnimationComponent> directionalAnimationMap = ComponentMapper.getFor(DirectionalAnimationComponent.class);
    public static final ComponentMapper<StaticAnimationComponent> staticAnimationMap = ComponentMapper.getFor(StaticAnimationComponent.class);
    public static final ComponentMapper<BodyComponent> bodyMap = ComponentMapper.getFor(BodyComponent.class);
    public static final ComponentMapper<SpriteComponent> spriteMap = ComponentMapper.getFor(SpriteComponent.class);
    public static final ComponentMapper<InfectionComponent> infectionMap = ComponentMapper.getFor(InfectionComponent.class);
    public static final ComponentMapper<CameraComponent> cameraMap = ComponentMapper.getFor(CameraComponent.class);
    public static final ComponentMapper<LifetimeComponent> lifetimeMap = ComponentMapper.getFor(LifetimeComponent.class);
    public static final ComponentMapper<CollisionComponent> collisionMap = ComponentMapper.getFor(CollisionComponent.class);
    public static final ComponentMapper<CharacterComponent> characterMap = ComponentMapper.getFor(CharacterComponent.class);
    public static final ComponentMapper<AiInputComponent> aiInputMap = ComponentMapper.getFor(AiInputComponent.class);
    public static final ComponentMapper<HudComponent> hudMap = ComponentMapper.getFor(HudComponent.class);
    public static final ComponentMapper<PlayerInputComponent> playerInputMap = ComponentMapper.getFor(PlayerInputComponent.class);
    /**
     * This maps the ECS GameComponent in the components package, not the injection interface of
     * the same name in the root package.
     */
    public static final ComponentMapper<GameComponent> gameMap = ComponentMapper.getFor(GameComponent.class);
}
