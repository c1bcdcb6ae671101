/*
 * Builds toasts on the application context and, on API 25 only, passes each one to
 * Api25Toast.hookHandler before returning it. show drops a null context or empty text. It then
 * shows a short toast at once when already on the main thread, or posts creation and display to a
 * main-looper Handler from any other thread.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.toast.Api25Toast;

/**
 * Toast 工具。show / showToast 可在任意线程调用（切到主线程显示）；makeText 需在主线程调用。
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /**
     * 创建 Toast（Android 7.1 上替换内部 Handler，避免 BadTokenException 崩溃）
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        // Prefers the application context so the toast does not keep an Activity reachable, and
        // uses the given context only when getApplicationContext returns null.
        Toast toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.hookHandler(toast);
        }
        return toast;
    }

    /**
     * 显示短 Toast，文本为空时不显示
     */
    public static void show(final Context context, final CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            // Posting delays both makeText and show until the main looper runs them; the lambda
            // captures context and text until then.
            MAIN.post(() -> makeText(context, text, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * 同 {@link #show(Context, CharSequence)}
     */
    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}
