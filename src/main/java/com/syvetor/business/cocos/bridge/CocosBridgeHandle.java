/*
 * Routes calls from the game script, named by string, to methods of one bound handler object by
 * reflection, passing the parameter string parsed as a JSON object. bindBridge must run before
 * call; until then, and again after recycle clears both static references, call returns an empty
 * string. Asynchronous results go back to the script through a callback id, as script text queued
 * on the bound GL surface's thread.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.RouterServices;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {

    /**
     * Process-wide shared state: there is one bound handler, and a later bindBridge replaces the
     * earlier one.
     */
    private static Object sCocosBridgeObj;

    private static GLSurfaceView sCocos2dxGLSurfaceView;

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Stores the handler and the surface whose event queue receives callback scripts; if the
     * surface is null, asynchronous responses are dropped.
     */
    public static void bindBridge(Object object, GLSurfaceView cocos2dxGLSurfaceView) {
        sCocosBridgeObj = object;
        sCocos2dxGLSurfaceView = cocos2dxGLSurfaceView;
    }


    // Invokes the named method of the bound bridge object by reflection; with a callback id,
    // results are passed back to the game script on the GL thread.
    public static String call(String method, String paramStr, String cbID) {
        // With nothing bound or no method name, this returns empty instead of throwing.
        if (sCocosBridgeObj == null || TextUtils.isEmpty(method)) {
            return "";
        }
        Class c = sCocosBridgeObj.getClass();
        try {
            boolean cbSet = !TextUtils.isEmpty(cbID);
            // A paramStr that is not JSON object text throws here, and the outer catch turns that
            // into an empty result.
            JSONObject args = new JSONObject(paramStr);

            Method jmethod;
            Object ret;
            if (cbSet) {
                try {
                    // getDeclaredMethod finds only methods declared on the handler's own class,
                    // not inherited ones; the asynchronous form takes the parsed JSON plus a
                    // CompletionHandler.
                    jmethod = c.getDeclaredMethod(method, JSONObject.class, CompletionHandler.class);
                }
                //如果只传两个参数的回调函数，走synchronous的逻辑
                catch (Exception e) {
                    e.printStackTrace();
                    // If this one-argument lookup also fails, NoSuchMethodException reaches the
                    // outer catch and the call returns empty.
                    jmethod = c.getDeclaredMethod(method, JSONObject.class);
                    cbSet = false;
                }
            } else {
                jmethod = c.getDeclaredMethod(method, JSONObject.class);
            }
            // Lets private and package-private handler methods be invoked.
            jmethod.setAccessible(true);
            if (cbSet) {
                // The handler may keep this callback and complete it later, while call still
                // returns whatever the method returned synchronously.
                ret = jmethod.invoke(sCocosBridgeObj, args, new CompletionHandler() {

                    @Override
                    public void complete(String retValue) {
                        this.respond(retValue, true);
                    }

                    @Override
                    public void complete() {
                        // Completing with no value reports an empty string.
                        this.complete("");
                    }

                    @Override
                    public void setProgressData(String value) {
                        this.respond(value, false);
                    }

                    private void respond(String retValue, boolean complete) {
                        try {
                            String arg = "";
                            // A null result is sent as an empty string.
                            if (retValue != null) {
                                arg = retValue;
                            }
                            // The value is URL-encoded and then given a regex replacement before
                            // it is embedded in the script text.
                            String encodeRetValue =
                                    URLEncoder.encode(arg, StringDecoder.decode(new byte[]{}, new byte[]{}))
                                            .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The callback id and the encoded value are formatted into the script
                            // that the game side evaluates.
                            final String script = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), cbID, encodeRetValue);
                            if (sCocos2dxGLSurfaceView != null) {
                                // The surface field is read when the response is sent, so a
                                // callback that fires after recycle finds it null and sends
                                // nothing.
                                sCocos2dxGLSurfaceView.queueEvent(() -> {
                                    evaluate(script);
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private static void evaluate(final String script) {
                        RouterServices.getInstance()
                                .getCocosService().runScript(script);
                    }
                });
            } else {
                ret = jmethod.invoke(sCocosBridgeObj, args);
            }
            // Void methods and null returns both come back as an empty string.
            if (ret == null) {
                ret = "";
            }
            return ret.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }

}
