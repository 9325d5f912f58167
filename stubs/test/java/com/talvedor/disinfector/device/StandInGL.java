package com.talvedor.disinfector.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the device's GPU driver: one object that is both libGDX's GL20 and the platform's
 * GL10. It answers as a driver would, with fresh names from glGen* and glCreate*, shaders and
 * programs that compile and link, "OpenGL ES 2.0" as its version, and defaults for the rest; it
 * draws nothing.
 */
final class StandInGL {
    private StandInGL() {
    }

    static Object create() {
        AtomicInteger names = new AtomicInteger();
        return Proxy.newProxyInstance(StandInGL.class.getClassLoader(),
                new Class<?>[] {GL20.class, javax.microedition.khronos.opengles.GL10.class},
                (proxy, method, args) -> answer(method, args, names));
    }

    private static Object answer(Method method, Object[] args, AtomicInteger names) {
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if ((name.startsWith("glGen") || name.startsWith("glCreate")) && type == int.class) {
            return names.incrementAndGet();
        }
        if (name.startsWith("glGen") && args.length == 2) {
            IntBuffer buffer = (IntBuffer) args[1];
            for (int i = 0; i < (Integer) args[0]; i++) {
                buffer.put(buffer.position() + i, names.incrementAndGet());
            }
            return null;
        }
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            int parameter = (Integer) args[1];
            ((IntBuffer) args[2]).put(0, parameter == GL20.GL_COMPILE_STATUS || parameter == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }
        if (name.equals("glGetString")) {
            return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "stand-in";
        }
        if (type == String.class) {
            return "";
        }
        if (type == int.class) {
            return name.equals("glCheckFramebufferStatus") ? GL20.GL_FRAMEBUFFER_COMPLETE : 0;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == float.class) {
            return 0f;
        }
        return null;
    }
}
