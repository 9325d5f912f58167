/*
 * Shared constants for physics scale, pool sizes, movement, projectiles, water pressure and
 * infection, plus helpers for polling input, converting map pixels to world units and randomizing
 * projectiles. checkInput maps a direction or FIRING code to controller axes and keyboard keys and
 * returns true on the first one that is active.
 */
package com.talvedor.disinfector.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.Controllers;

public class Utils {

    //PHYSICS
    public static final float unitScale = 1 / 16f;

    //ECS
    public static final float timeStep = 1 / 60f;
    public static final int entityPoolInitialSize = 8;
    public static final int entityPoolMaxSize = 32;

    public static final int componentPoolInitialSize = 64;
    public static final int componentPoolMaxSize = 256;

    //GENERAL
    public static final float objectDensity = 0.0f;

    public static final float animationStateTimeReset = 0.0f;
    public static final float weaponStateTimeReset = 0.0f;

    /**
     * At 16 pixels per unit, the 30 by 18 viewport covers 480 by 288 map pixels.
     */
    public static final float cameraViewPortWidth = 30.0f;
    public static final float cameraViewPortHeight = 18.0f;

    //PLAYER
    public static final float playerWidth = 0.22f;
    /**
     * These are passed to setAsBox as half sizes, so bodies are twice these values across.
     */
    public static final float playerHeight = 0.35f;
    public static final float playerDampening = 0.0f;

    public static final float projectileOffset = 0.6f;
    public static final float projectileUpwardOffset = -0.32f;
    public static final float projectileVerticalOffset = -0.14f;
    public static final float projectileDownwardOffset = 0.25f;

    public static final float projectileWidth = 0.05f;
    public static final float projectileHeight = 0.05f;

    public static final float projectileMaxVelocity = 6.0f;

    public static final float splashLifetime = 0.5f;
    public static final float splashFrameDuration = 0.125f;

    public static final float ProjectileLifetime = 1.0f;

    public static final float endOfLifetime = 0.0f;

    /**
     * Three reductions total 0.78 and four total 1.04, so four is the first count that exceeds
     * infectionMaxLevel 1.0.
     */
    public static final float projectileInfectionReduction = 0.26f;

    /**
     * Directions, movement, firing and game states share one numbering with no repeated values, so
     * a single int or switch can take any of them without clashes.
     */
    public static final int UP = 0;
    public static final int DOWN = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;
    public static final int STANDING = 4;
    public static final int MOVING = 5;
    public static final int NOTFIRING = 6;
    public static final int FIRING = 7;

    public static final int PAUSED = 8;
    public static final int RUNNING = 9;
    public static final int END = 10;

    public static final float movementMaxVelocity = 3.0f;

    /**
     * Stepping from pressureMin 0.1 to pressureMax 1.0 by 0.025 takes 36 increments.
     */
    public static final float pressureMax = 1.0f;
    public static final float pressureMin = 0.1f;
    public static final float pressureIncrement = 0.025f;
    public static final float pressureDecrement = 0.025f;

    public static final float amountMin = 0.0f;
    public static final float amountDecrement = 0.01f;
    public static final float firingFrequency = 0.15f;

    public static final float infectionMaxLevel = 1.0f;
    public static final float infectionCuredThreshold = 0.0f;
    public static final float infectionGrowthRate = 0.1f;

    /**
     * Any key in a list triggers its action, and checkInput reads these arrays directly, so a key
     * added here works with no other change.
     */
    public static final int[] upInputs = {Input.Keys.UP, Input.Keys.W};
    public static final int[] downInputs = {Input.Keys.DOWN, Input.Keys.S};
    public static final int[] leftInputs = {Input.Keys.LEFT, Input.Keys.A};
    public static final int[] rightInputs = {Input.Keys.RIGHT, Input.Keys.D};
    public static final int[] fireInputs = {Input.Keys.SPACE};

    /**
     * Checks every connected controller first, then the keys. An axis counts only beyond 0.5 in
     * its direction, so small stick drift is ignored. Only UP, DOWN, LEFT, RIGHT and FIRING are
     * handled; any other code, including STANDING, MOVING and NOTFIRING, returns false.
     */
    public static boolean checkInput(int direction) {
        switch (direction) {
            case UP:
                for (Controller controller : Controllers.getControllers()) {
                    // Axis 1 below -0.5 counts as up; DOWN uses the same axis above 0.5.
                    if (controller.getAxis(1) < -0.5f) {
                        return true;
                    }
                }
                for (int i : upInputs) {
                    if (Gdx.input.isKeyPressed(i)) {
                        return true;
                    }
                }
                return false;
            case DOWN:
                for (Controller controller : Controllers.getControllers()) {
                    if (controller.getAxis(1) > 0.5f) {
                        return true;
                    }
                }
                for (int i : downInputs) {
                    if (Gdx.input.isKeyPressed(i)) {
                        return true;
                    }
                }
                return false;
            case LEFT:
                for (Controller controller : Controllers.getControllers()) {
                    if (controller.getAxis(0) < -0.5f) {
                        return true;
                    }
                }
                for (int i : leftInputs) {
                    if (Gdx.input.isKeyPressed(i)) {
                        return true;
                    }
                }
                return false;
            case RIGHT:

                for (Controller controller : Controllers.getControllers()) {
                    if (controller.getAxis(0) > 0.5f) {
                        return true;
                    }
                }
                for (int i : rightInputs) {
                    if (Gdx.input.isKeyPressed(i)) {
                        return true;
                    }
                }
                return false;
            case FIRING:

                for (Controller controller : Controllers.getControllers()) {
                    // Either axis 5 or axis 2 past 0.5 counts as firing.
                    if (controller.getAxis(5) > 0.5f || controller.getAxis(2) > 0.5f) {
                        return true;
                    }
                }
                for (int i : fireInputs) {
                    if (Gdx.input.isKeyPressed(i)) {
                        return true;
                    }
                }
                return false;
        }
        return false;
    }

    /**
     * For example, a 16-pixel tile becomes 16 × 1/16 = 1 world unit.
     */
    public static float toUnits(float pixels) {
        return pixels * unitScale;
    }

    /**
     * Math.random returns a value in [0, 1), so the result lies in [-0.5, 0.5).
     */
    public static float projectileVariation() {
        return (float) (Math.random() - 0.5);
    }
}
