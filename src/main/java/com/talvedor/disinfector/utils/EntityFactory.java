/*
 * Builds the game's Ashley entities from components made by engine.createComponent: the player,
 * non-player characters, water projectiles and one game-state entity. The moving entities each
 * also get a dynamic Box2D body in the World passed in. The four sprite sheets are loaded once per
 * factory and cut into frames on each call, so every entity shares the same textures until dispose
 * releases them. Each body-backed entity is stored as its body's user data, so code holding only a
 * Body can reach its entity.
 */
package com.talvedor.disinfector.utils;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.talvedor.disinfector.GdxGame;
import com.talvedor.disinfector.ecs.Engine;
import com.talvedor.disinfector.ecs.components.AiInputComponent;
import com.talvedor.disinfector.ecs.components.BodyComponent;
import com.talvedor.disinfector.ecs.components.CameraComponent;
import com.talvedor.disinfector.ecs.components.CharacterComponent;
import com.talvedor.disinfector.ecs.components.DirectionalAnimationComponent;
import com.talvedor.disinfector.ecs.components.GameComponent;
import com.talvedor.disinfector.ecs.components.HudComponent;
import com.talvedor.disinfector.ecs.components.InfectionComponent;
import com.talvedor.disinfector.ecs.components.LifetimeComponent;
import com.talvedor.disinfector.ecs.components.MovementStateComponent;
import com.talvedor.disinfector.ecs.components.PlayerInputComponent;
import com.talvedor.disinfector.ecs.components.SpriteComponent;
import com.talvedor.disinfector.ecs.components.WeaponStateComponent;

import javax.inject.Inject;

public class EntityFactory {

    private Engine engine;
    /**
     * Handed to each player's HudComponent.
     */
    public GdxGame game;
    /** Each sheet is loaded once and shared by every entity made here; dispose releases them. */
    private final Texture playerSheet = new Texture("character_base_gun_16x16.png");
    /**
     * Creating a Texture reads the file and uploads it to the GPU, so the factory can only be
     * built once libGDX's graphics context exists.
     */
    private final Texture npcSheet = new Texture("character_base_16x16.png");
    private final Texture indicatorSheet = new Texture("indicator8x16.png");
    private final Texture projectileSheet = new Texture("Water_Projectile_16x32.png");

    @Inject
    public EntityFactory(Engine engine, GdxGame game) {
        this.engine = engine;
        this.game = game;
    }

    /**
     * The player is a dynamic box body centred at (x, y) in world units, with the four-row
     * animation layout plus input, a camera of its own, weapon, character and HUD components.
     * setAsBox takes half sizes, so the 0.22 by 0.35 half-extents give a 0.44 by 0.7 unit box.
     */
    public Entity createPlayer(World physicsWorld, float x, float y, SpriteBatch uiBatch, InputMultiplexer uiInputMultiplexer) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(new Vector2(x, y));
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        Body body = physicsWorld.createBody(bodyDef);
        // Utils.playerDampening is 0, so no linear damping slows the body; its velocity changes
        // only when something sets it.
        body.setLinearDamping(Utils.playerDampening);

        PolygonShape polygon = new PolygonShape();
        polygon.setAsBox(Utils.playerWidth, Utils.playerHeight);

        body.createFixture(polygon, Utils.objectDensity);
        // Box2D copies the shape into the fixture, so the temporary shape can be freed right away.
        polygon.dispose();

        BodyComponent bodyComponent = engine.createComponent(BodyComponent.class).set(body);

        // Cuts the sheet into a 4 by 4 grid; a 64 by 64 pixel sheet gives 16 by 16 pixel frames.
        // Rows go to set in the order 1, 0, 3, 2, each as a four-frame animation at 0.25 s per
        // frame, one second per cycle.
        TextureRegion[][] animation = TextureRegion.split(playerSheet, playerSheet.getWidth() / 4, playerSheet.getHeight() / 4);
        DirectionalAnimationComponent animationComponent = engine.createComponent(DirectionalAnimationComponent.class);
        animationComponent.set(new Animation<TextureRegion>(0.25f, animation[1]),
                new Animation<TextureRegion>(0.25f, animation[0]),
                new Animation<TextureRegion>(0.25f, animation[3]),
                new Animation<TextureRegion>(0.25f, animation[2]),
                Utils.animationStateTimeReset);

        // A new player starts standing and facing DOWN.
        MovementStateComponent movementStateComponent = engine.createComponent(MovementStateComponent.class).set(Utils.STANDING,
                Utils.DOWN);

        // No texture region is set here; only the 1 by 1 world-unit size is fixed, which matches
        // one 16-pixel tile at unitScale 1/16.
        Sprite sprite = new Sprite();
        sprite.setSize(1f, 1f);
        SpriteComponent spriteComponent = engine.createComponent(SpriteComponent.class).set(sprite);

        PlayerInputComponent playerInputComponent = engine.createComponent(PlayerInputComponent.class);

        // setToOrtho(false, 30, 18) makes the camera y-up and 30 by 18 world units wide, which is
        // 480 by 288 map pixels at 16 pixels per unit.
        CustomOrthographicCamera camera = new CustomOrthographicCamera();
        camera.setToOrtho(false, Utils.cameraViewPortWidth, Utils.cameraViewPortHeight);
        CameraComponent cameraComponent = engine.createComponent(CameraComponent.class).set(camera);

        WeaponStateComponent weaponStateComponent = engine.createComponent(WeaponStateComponent.class);

        CharacterComponent characterComponent = engine.createComponent(CharacterComponent.class);

        HudComponent hudComponent = engine.createComponent(HudComponent.class).set(uiBatch, uiInputMultiplexer, game);


        Entity entity = engine.createEntity().add(bodyComponent).add(animationComponent).add(
                movementStateComponent).add(spriteComponent).add(playerInputComponent).add(cameraComponent).add(weaponStateComponent).add(characterComponent).add(hudComponent);

        bodyComponent.body.setUserData(entity);

        return entity;
    }

    /**
     * A non-player character gets the same body, animation layout, movement state and sprite as
     * the player. It is driven by an AiInputComponent and carries an infection indicator instead
     * of the player's input, camera, weapon and HUD components.
     */
    public Entity createNpc(World physicsWorld, float x, float y) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(new Vector2(x, y));
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        Body body = physicsWorld.createBody(bodyDef);
        body.setLinearDamping(Utils.playerDampening);

        PolygonShape polygon = new PolygonShape();
        polygon.setAsBox(Utils.playerWidth, Utils.playerHeight);

        body.createFixture(polygon, Utils.objectDensity);
        polygon.dispose();

        BodyComponent bodyComponent = engine.createComponent(BodyComponent.class).set(body);

        TextureRegion[][] animation = TextureRegion.split(npcSheet, npcSheet.getWidth() / 4, npcSheet.getHeight() / 4);
        DirectionalAnimationComponent animationComponent = engine.createComponent(DirectionalAnimationComponent.class);
        animationComponent.set(new Animation<TextureRegion>(0.25f, animation[1]),
                new Animation<TextureRegion>(0.25f, animation[0]),
                new Animation<TextureRegion>(0.25f, animation[3]),
                new Animation<TextureRegion>(0.25f, animation[2]),
                Utils.animationStateTimeReset);

        MovementStateComponent movementStateComponent = engine.createComponent(MovementStateComponent.class).set(Utils.STANDING,
                Utils.DOWN);

        Sprite sprite = new Sprite();
        sprite.setSize(1f, 1f);
        SpriteComponent spriteComponent = engine.createComponent(SpriteComponent.class).set(sprite);

        Sprite indicatorSprite = new Sprite();
        // The indicator shows the whole indicator sheet at 0.4 by 0.8 units, and infection starts
        // at infectionMaxLevel, 1.0.
        indicatorSprite.setSize(0.4f, 0.8f);
        indicatorSprite.setRegion(indicatorSheet);
        InfectionComponent infectionComponent = engine.createComponent(InfectionComponent.class).set(indicatorSprite, Utils.infectionMaxLevel);

        // A fresh Vector2 is built on each call, so no two NPCs are handed the same vector object.
        AiInputComponent aiInputComponent = engine.createComponent(AiInputComponent.class).set(2.0f, null, new Vector2(0, 0));

        CharacterComponent characterComponent = engine.createComponent(CharacterComponent.class);

        Entity entity = engine.createEntity().add(bodyComponent).add(animationComponent).add(
                movementStateComponent).add(spriteComponent).add(aiInputComponent).add(infectionComponent).add(characterComponent);

        bodyComponent.body.setUserData(entity);

        return entity;
    }

    /**
     * A projectile is a small dynamic body at position, moving at velocity, with a lifetime and a
     * MOVING state in the given direction. It has no character or input components.
     */
    public Entity createProjectile(World world, Vector2 position, Vector2 velocity, int direction) {
        BodyDef bodyDef = new BodyDef();
        // Vector2.set copies the coordinates, so the caller may reuse its position vector after
        // this call.
        bodyDef.position.set(position);
        bodyDef.type = BodyDef.BodyType.DynamicBody;

        Body body = world.createBody(bodyDef);
        body.setLinearDamping(Utils.playerDampening);

        PolygonShape polygon = new PolygonShape();
        // Half-extents of 0.05 make a 0.1 by 0.1 unit box, half the width of the 0.2 by 0.2
        // sprite.
        polygon.setAsBox(Utils.projectileWidth, Utils.projectileHeight);

        body.createFixture(polygon, Utils.objectDensity);


        // With zero damping the projectile keeps this velocity until something else changes it.
        body.setLinearVelocity(velocity);

        polygon.dispose();

        BodyComponent bodyComponent = engine.createComponent(BodyComponent.class).set(body);

        // The projectile sheet is cut into 2 columns and 4 rows, so each row becomes a two-frame
        // animation cycling every 0.5 s. The rows again go in the order 1, 0, 3, 2.
        TextureRegion[][] animation = TextureRegion.split(projectileSheet, projectileSheet.getWidth() / 2, projectileSheet.getHeight() / 4);
        DirectionalAnimationComponent animationComponent = engine.createComponent(DirectionalAnimationComponent.class);
        animationComponent.set(new Animation<TextureRegion>(0.25f, animation[1]),
                new Animation<TextureRegion>(0.25f, animation[0]),
                new Animation<TextureRegion>(0.25f, animation[3]),
                new Animation<TextureRegion>(0.25f, animation[2]),
                Utils.animationStateTimeReset);

        Sprite sprite = new Sprite();
        sprite.setSize(0.2f, 0.2f);
        SpriteComponent spriteComponent = engine.createComponent(SpriteComponent.class).set(sprite);

        // The lifetime starts at Utils.ProjectileLifetime, 1.0.
        LifetimeComponent lifetimeComponent = engine.createComponent(LifetimeComponent.class).set(Utils.ProjectileLifetime);

        MovementStateComponent movementStateComponent = engine.createComponent(MovementStateComponent.class).set(Utils.MOVING, direction);

        Entity entity = engine.createEntity().add(bodyComponent).add(animationComponent).
                add(spriteComponent).add(lifetimeComponent).add(movementStateComponent);

        bodyComponent.body.setUserData(entity);

        return entity;
    }

    /**
     * The game-state entity holds only a GameComponent, which starts in RUNNING (9).
     */
    public Entity createGame() {
        GameComponent gameComponent = engine.createComponent(GameComponent.class).set(Utils.RUNNING);

        return engine.createEntity().add(gameComponent);

    }

    /**
     * Frees the four shared textures. Frames of every entity built here point into these textures,
     * so call this only when none of them will be drawn again.
     */
    public void dispose() {
        playerSheet.dispose();
        npcSheet.dispose();
        indicatorSheet.dispose();
        projectileSheet.dispose();
    }
}
