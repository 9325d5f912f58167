/*
 * Builds controllers, keyed by device id, from libGDX's Android gamepad key events and joystick
 * motion events. It passes button changes to the listeners on the render thread and keeps stick
 * values for polling.
 */
package com.badlogic.gdx.controllers.android;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.ControllerManager;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

/**
 * Stand-in for gdx-controllers' Android manager, which Controllers loads by this name on Android
 * and which is not served for this libGDX version. Each gamepad that sends a button or stick event
 * becomes a controller; button presses reach the listeners on the render thread with Android's key
 * codes, and the sticks and triggers are kept as axes 0 X, 1 Y, 2 Z, 3 RZ, 4 left trigger and 5
 * right trigger. Keyboard events stay with libGDX's input.
 */
public class AndroidControllers implements ControllerManager, View.OnKeyListener, View.OnGenericMotionListener {
    private static final int[] AXES = {MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ,
            MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_RTRIGGER};

    private final IntMap<AndroidController> byDevice = new IntMap<AndroidController>();
    private final Array<Controller> controllers = new Array<Controller>();
    private final Array<ControllerListener> listeners = new Array<ControllerListener>();

    public AndroidControllers() {
        AndroidInput input = (AndroidInput) Gdx.input;
        input.addKeyListener(this);
        input.addGenericMotionListener(this);
    }

    private AndroidController controller(int deviceId) {
        AndroidController controller = byDevice.get(deviceId);
        if (controller == null) {
            controller = new AndroidController("Gamepad " + deviceId);
            byDevice.put(deviceId, controller);
            controllers.add(controller);
        }
        return controller;
    }

    @Override
    public boolean onKey(View view, final int keyCode, KeyEvent event) {
        if ((event.getSource() & InputDevice.SOURCE_GAMEPAD) != InputDevice.SOURCE_GAMEPAD) {
            return false;
        }
        final AndroidController controller = controller(event.getDeviceId());
        final boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        if (down && event.getRepeatCount() > 0) {
            return true;
        }
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                controller.buttons.put(keyCode, down);
                for (ControllerListener listener : new Array<ControllerListener>(listeners)) {
                    if (down ? listener.buttonDown(controller, keyCode) : listener.buttonUp(controller, keyCode)) {
                        break;
                    }
                }
            }
        });
        return true;
    }

    @Override
    public boolean onGenericMotion(View view, MotionEvent event) {
        if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) != InputDevice.SOURCE_JOYSTICK) {
            return false;
        }
        AndroidController controller = controller(event.getDeviceId());
        for (int i = 0; i < AXES.length; i++) {
            // Stick movement is only stored for polling and never reaches the listeners, unlike
            // gdx-controllers, which reports axis changes to them.
            controller.axes[i] = event.getAxisValue(AXES[i]);
        }
        return true;
    }

    @Override
    public Array<Controller> getControllers() {
        return controllers;
    }

    @Override
    public void addListener(ControllerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ControllerListener listener) {
        listeners.removeValue(listener, true);
    }

    @Override
    public Array<ControllerListener> getListeners() {
        return listeners;
    }

    @Override
    public void clearListeners() {
        listeners.clear();
    }

    static final class AndroidController implements Controller {
        final IntMap<Boolean> buttons = new IntMap<Boolean>();
        final float[] axes = new float[AXES.length];
        private final String name;

        AndroidController(String name) {
            this.name = name;
        }

        @Override
        public boolean getButton(int buttonCode) {
            return buttons.get(buttonCode, false);
        }

        @Override
        public float getAxis(int axisCode) {
            return axisCode >= 0 && axisCode < axes.length ? axes[axisCode] : 0;
        }

        @Override
        public PovDirection getPov(int povCode) {
            return PovDirection.center;
        }

        @Override
        public boolean getSliderX(int sliderCode) {
            return false;
        }

        @Override
        public boolean getSliderY(int sliderCode) {
            return false;
        }

        @Override
        public Vector3 getAccelerometer(int accelerometerCode) {
            return Vector3.Zero;
        }

        @Override
        public void setAccelerometerSensitivity(float sensitivity) {
        }

        @Override
        public String getName() {
            return name;
        }

        /**
         * A controller's own listeners are ignored in this stub, unlike gdx-controllers, where
         * they also receive that controller's events.
         */
        @Override
        public void addListener(ControllerListener listener) {
        }

        @Override
        public void removeListener(ControllerListener listener) {
        }
    }
}
