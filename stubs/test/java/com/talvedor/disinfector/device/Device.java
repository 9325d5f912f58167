package com.talvedor.disinfector.device;

import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.talvedor.disinfector.AndroidLauncher;
import com.talvedor.disinfector.GdxGame;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the phone the game runs on: it starts AndroidLauncher under Robolectric, plays
 * GLSurfaceView's part with a render thread that draws through the GL stand-in about 60 times a
 * second, and gives input as the device does: keys, gamepad buttons and sticks, and taps. Work
 * that reads the game runs on the render thread between frames, while the main looper is idled.
 */
public final class Device {
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;
    private static final long TIMEOUT_MS = 10_000;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    private final Queue<FutureTask<?>> tasks = new ConcurrentLinkedQueue<>();
    private final Thread renderThread;
    private volatile boolean running = true;
    private volatile Throwable failure;

    private Device() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
        renderThread = new Thread(this::render, "render");
        renderThread.start();
    }

    /** Starts the game and returns once its first frame is drawn. */
    public static Device start() {
        Device device = new Device();
        device.call(() -> null);
        return device;
    }

    public GdxGame game() {
        return (GdxGame) activity.getApplicationListener();
    }

    private void render() {
        try {
            AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
            Object gl = StandInGL.create();
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLConfig[] configs = new EGLConfig[1];
            egl.eglChooseConfig(egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY), new int[] {EGL10.EGL_NONE}, configs, 1, new int[1]);
            graphics.setGL20((GL20) gl);
            graphics.onSurfaceCreated((GL10) gl, configs[0]);
            graphics.onSurfaceChanged((GL10) gl, WIDTH, HEIGHT);
            while (running) {
                long start = System.nanoTime();
                for (FutureTask<?> task; (task = tasks.poll()) != null; ) {
                    task.run();
                }
                graphics.onDrawFrame((GL10) gl);
                Thread.sleep(Math.max(0, 16 - (System.nanoTime() - start) / 1_000_000));
            }
        } catch (Throwable t) {
            failure = t;
        }
    }

    /** Runs the task on the render thread between two frames and returns its result. */
    public <T> T call(Callable<T> task) {
        FutureTask<T> future = new FutureTask<>(task);
        tasks.add(future);
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!future.isDone()) {
            if (failure != null) {
                throw new AssertionError("the render thread failed", failure);
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the render thread did not answer");
            }
            idle(2);
        }
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            throw new AssertionError(e.getCause());
        }
    }

    /** Asks the condition each frame until it holds or the time runs out; says whether it held. */
    public boolean waitFor(Callable<Boolean> condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!call(condition)) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
        return true;
    }

    /** Lets the game run for the given time. */
    public void run(long millis) {
        waitFor(() -> false, millis);
    }

    /** Runs the main looper's due work, then sleeps. */
    public void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        SystemClock.sleep(millis);
    }

    /** A key of the keyboard, pressed or let go. */
    public void key(int keyCode, boolean down) {
        activity.dispatchKeyEvent(keyEvent(keyCode, down, InputDevice.SOURCE_KEYBOARD, -1));
    }

    /** A key of the keyboard pressed, held for two frames, and let go. */
    public void press(int keyCode) {
        key(keyCode, true);
        run(40);
        key(keyCode, false);
        run(40);
    }

    /** A gamepad button pressed and let go, with its Android key code. */
    public void button(int keyCode) {
        activity.dispatchKeyEvent(keyEvent(keyCode, true, InputDevice.SOURCE_GAMEPAD, 1));
        activity.dispatchKeyEvent(keyEvent(keyCode, false, InputDevice.SOURCE_GAMEPAD, 1));
        run(40);
    }

    private static KeyEvent keyEvent(int keyCode, boolean down, int source, int deviceId) {
        long now = SystemClock.uptimeMillis();
        return new KeyEvent(now, now, down ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, keyCode, 0, 0, deviceId, 0, 0, source);
    }

    /** The gamepad's sticks and triggers: X, Y, Z, RZ, left trigger, right trigger. */
    public void axes(float x, float y, float z, float rz, float leftTrigger, float rightTrigger) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
        properties[0].toolType = MotionEvent.TOOL_TYPE_UNKNOWN;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        coords[0].setAxisValue(MotionEvent.AXIS_X, x);
        coords[0].setAxisValue(MotionEvent.AXIS_Y, y);
        coords[0].setAxisValue(MotionEvent.AXIS_Z, z);
        coords[0].setAxisValue(MotionEvent.AXIS_RZ, rz);
        coords[0].setAxisValue(MotionEvent.AXIS_LTRIGGER, leftTrigger);
        coords[0].setAxisValue(MotionEvent.AXIS_RTRIGGER, rightTrigger);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, properties, coords, 0, 0, 1, 1, 1, 0,
                InputDevice.SOURCE_JOYSTICK, 0);
        activity.dispatchGenericMotionEvent(event);
        event.recycle();
        run(40);
    }

    /** A finger put down and lifted at screen coordinates of the game's view. */
    public void tap(float x, float y) {
        View view = ((AndroidGraphics) activity.getGraphics()).getView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            view.dispatchTouchEvent(event);
            event.recycle();
            run(40);
        }
    }

    public void pause() {
        controller.pause();
    }

    public void resume() {
        controller.resume();
    }

    /** Stops the render thread. */
    public void stop() {
        running = false;
        try {
            renderThread.join(TIMEOUT_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
