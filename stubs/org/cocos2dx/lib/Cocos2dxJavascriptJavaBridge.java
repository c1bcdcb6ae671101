/* Stand-in for the Cocos engine (cocos2d-x / Cocos Creator, org.cocos2dx.lib), a game engine that is not served and
   can't run on the JVM: the two ways between the game's JavaScript and Java.
   - evalString(script): Java runs a script in the game. The stand-in has no JavaScript engine: the game is whoever
     listens (addScriptListener); each script goes to the listeners, in order.
   - callStaticMethod(class, method, signature, args): the game calls a static Java method by reflection, as its
     jsb.reflection.callStaticMethod does (class with '/' or '.', a JNI signature with String, int, float, double
     and boolean arguments); it answers the method's return value, or null for void or when the call fails. */
package org.cocos2dx.lib;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJSBridge";

    /** The game's side of evalString. */
    public interface ScriptListener {
        void onScript(String script);
    }

    private static final List<ScriptListener> listeners = new CopyOnWriteArrayList<>();

    public static void addScriptListener(ScriptListener listener) {
        listeners.add(listener);
    }

    public static void removeScriptListener(ScriptListener listener) {
        listeners.remove(listener);
    }

    /** Runs a script in the game; answers 1 when the game heard it, 0 when no game listens. */
    public static int evalString(String script) {
        for (ScriptListener listener : listeners) {
            listener.onScript(script);
        }
        return listeners.isEmpty() ? 0 : 1;
    }

    /** The game's jsb.reflection.callStaticMethod. */
    public static Object callStaticMethod(String className, String methodName, String signature, Object... args) {
        try {
            Class<?> c = Class.forName(className.replace('/', '.'));
            Method method = c.getMethod(methodName, parameterTypes(signature));
            return method.invoke(null, args);
        } catch (Exception e) {
            Log.w(TAG, "callStaticMethod " + className + "." + methodName + " failed", e);
            return null;
        }
    }

    private static Class<?>[] parameterTypes(String signature) throws ClassNotFoundException {
        List<Class<?>> types = new ArrayList<>();
        int end = signature.indexOf(')');
        for (int i = signature.indexOf('(') + 1; i < end; i++) {
            char c = signature.charAt(i);
            switch (c) {
                case 'I':
                    types.add(int.class);
                    break;
                case 'F':
                    types.add(float.class);
                    break;
                case 'D':
                    types.add(double.class);
                    break;
                case 'Z':
                    types.add(boolean.class);
                    break;
                case 'L': {
                    int semi = signature.indexOf(';', i);
                    types.add(Class.forName(signature.substring(i + 1, semi).replace('/', '.')));
                    i = semi;
                    break;
                }
                default:
                    throw new IllegalArgumentException("unsupported signature " + signature);
            }
        }
        return types.toArray(new Class<?>[0]);
    }
}
