/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: keeps the splash ad whose "click eye" (the small window a
 * splash shrinks into) may follow, and runs the shrink animation. */
package com.telmeno.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class AdUtils {
    private static final AdUtils INSTANCE = new AdUtils();

    private boolean clickEyeSupported;
    private Object splashAd;
    private WeakReference<View> splashView;
    private WeakReference<View> decorView;

    public static AdUtils getInstance() {
        return INSTANCE;
    }

    public boolean isClickEyeSupported() {
        return clickEyeSupported;
    }

    public void setClickEyeSupported(boolean clickEyeSupported) {
        this.clickEyeSupported = clickEyeSupported;
    }

    /** Keeps the splash ad, its view and the window it shows in until the click eye is shown or dropped. */
    public void bind(Object splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = new WeakReference<>(splashView);
        this.decorView = new WeakReference<>(decorView);
    }

    public void clear() {
        splashAd = null;
        splashView = null;
        decorView = null;
        clickEyeSupported = false;
    }

    /** Shrinks the splash view towards the bottom right corner of the container, then reports the end. */
    public void startClickEyeAnimation(View clickEyeView, ViewGroup container, AnimationCallback callback) {
        if (callback != null) {
            callback.onAnimationStart(0);
        }
        if (clickEyeView == null || container == null) {
            if (callback != null) {
                callback.onAnimationEnd();
            }
            return;
        }
        clickEyeView.setPivotX(clickEyeView.getWidth());
        clickEyeView.setPivotY(clickEyeView.getHeight());
        clickEyeView.animate().scaleX(0.3f).scaleY(0.3f).setDuration(300).withEndAction(() -> {
            if (clickEyeView.getParent() instanceof ViewGroup) {
                ((ViewGroup) clickEyeView.getParent()).removeView(clickEyeView);
            }
            if (callback != null) {
                callback.onAnimationEnd();
            }
        }).start();
    }

    public interface AnimationCallback {
        void onAnimationStart(int type);

        void onAnimationEnd();
    }
}
