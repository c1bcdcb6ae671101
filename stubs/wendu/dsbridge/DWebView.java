/* Replacement for DSBridge (wendu.dsbridge), which is not served: a WebView that exposes Java objects to
   the page by namespace. The page calls _dsbridge.call(name, args), where name is "namespace.method" (or
   "method" for objects without a namespace) and args is JSON text {"data": arg, "_dscbstub": callbackName};
   the call goes to the object's @JavascriptInterface method of that name taking (arg, CompletionHandler)
   (asynchronous: each answer calls the page's window[callbackName] with {"data": value, "complete": bool})
   or (arg) (synchronous: its return value is answered as {"code": 0, "data": value}). callJavaMethod does
   the same for Java callers, since the page's JavaScript can't run under Robolectric. */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new PageEntry(), BRIDGE_NAME);
    }

    /** Exposes the object's bridge methods without a namespace. */
    public void setJavascriptInterface(Object object) {
        addJavascriptObject(object, "");
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        synchronized (javascriptObjects) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    /** Runs the script in the page, on the main thread. */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }

    /**
     * Calls a registered bridge method as the page would: name is "namespace.method" or "method",
     * jsonArg the argument as JSON text (null for none). An asynchronous method answers through handler;
     * a synchronous one's return value is returned.
     */
    public Object callJavaMethod(String name, String jsonArg, CompletionHandler handler) {
        Object arg;
        try {
            arg = jsonArg == null || jsonArg.trim().isEmpty() ? null : new JSONTokener(jsonArg).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad JSON argument for " + name, e);
        }
        return invoke(name, arg, handler);
    }

    private Object invoke(String name, Object arg, CompletionHandler handler) {
        int dot = name.lastIndexOf('.');
        String namespace = dot < 0 ? "" : name.substring(0, dot);
        String methodName = name.substring(dot + 1);
        Object target;
        synchronized (javascriptObjects) {
            target = javascriptObjects.get(namespace);
        }
        if (target == null) {
            throw new IllegalArgumentException("no JavaScript object in namespace '" + namespace + "'");
        }
        Method method = findMethod(target.getClass(), methodName, handler != null);
        if (method == null) {
            method = findMethod(target.getClass(), methodName, handler == null);
        }
        if (method == null) {
            throw new IllegalArgumentException("no bridge method " + name);
        }
        Object param = toParameter(arg, method.getParameterTypes()[0]);
        try {
            if (method.getParameterTypes().length == 2) {
                method.invoke(target, param, handler);
                return null;
            }
            return method.invoke(target, param);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Method findMethod(Class<?> type, String name, boolean withHandler) {
        for (Method m : type.getMethods()) {
            if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            Class<?>[] params = m.getParameterTypes();
            if (withHandler && params.length == 2 && params[1] == CompletionHandler.class) {
                return m;
            }
            if (!withHandler && params.length == 1) {
                return m;
            }
        }
        return null;
    }

    /** Fits the page's argument to the method's first parameter type. */
    private static Object toParameter(Object arg, Class<?> type) {
        if (arg == JSONObject.NULL) {
            arg = null;
        }
        if (type == JSONObject.class) {
            return arg instanceof JSONObject ? arg : new JSONObject();
        }
        if (type == JSONArray.class) {
            return arg instanceof JSONArray ? arg : new JSONArray();
        }
        if (type == String.class) {
            return arg == null ? null : arg.toString();
        }
        return arg;
    }

    /** The object the page's bridge script calls. */
    private class PageEntry {
        @JavascriptInterface
        public String call(String name, String argsJson) {
            JSONObject answer = new JSONObject();
            try {
                JSONObject args = new JSONObject(argsJson == null ? "{}" : argsJson);
                Object arg = args.opt("data");
                String callback = args.optString("_dscbstub", null);
                Object ret = invoke(name, arg, callback == null ? null : new PageHandler(callback));
                answer.put("code", 0);
                answer.put("data", ret == null ? JSONObject.NULL : ret);
            } catch (Exception e) {
                try {
                    answer.put("code", -1);
                    answer.put("data", String.valueOf(e.getMessage()));
                } catch (JSONException ignored) {
                }
            }
            return answer.toString();
        }
    }

    /** Answers an asynchronous call by calling the page's callback function. */
    private class PageHandler implements CompletionHandler {
        private final String callback;

        PageHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(String retValue) {
            answer(retValue, true);
        }

        @Override
        public void complete() {
            answer(null, true);
        }

        @Override
        public void setProgressData(String value) {
            answer(value, false);
        }

        private void answer(String value, boolean done) {
            JSONObject data = new JSONObject();
            try {
                data.put("data", value == null ? JSONObject.NULL : value);
                data.put("complete", done);
            } catch (JSONException ignored) {
            }
            String fn = "window." + callback;
            String script = fn + "&&" + fn + "(" + data + ");" + (done ? "delete " + fn + ";" : "");
            evaluateJavascript(script);
        }
    }
}
