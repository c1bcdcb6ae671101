/*
 * Uses reflection to replace the internal Handler of a Toast with a HandlerProxy that wraps the
 * original handler. The static block looks up two fields once. hookHandler then reads the handler
 * from a given toast and writes the proxy back in its place.
 */
package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast {

    /**
     * Both fields are set once by the static block. Either one stays null if its lookup throws,
     * because that exception is ignored.
     */
    private static Field tnField;
    private static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    // Replaces the toast's internal handler with a proxy wrapping the original one
    public static void hookHandler(Toast toast) {
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            // Any exception here is caught and printed, leaving the toast's handler unchanged.
            // This includes the exception caused by a field left null after a failed lookup.
            handlerField.set(tn, new HandlerProxy(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
