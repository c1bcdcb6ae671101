/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: shows the position's tip text while a video ad plays
 * (as a toast) and takes it away when the video ends. */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class VideoTipsController {
    private static VideoTipsController instance;

    protected final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast toast;

    protected VideoTipsController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized VideoTipsController getInstance(Context context) {
        if (instance == null) {
            instance = new VideoTipsController(context);
        }
        return instance;
    }

    /** The video ad is shown: show its tips, if any. */
    public void show(String tips) {
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        handler.post(() -> {
            cancelToast();
            toast = Toast.makeText(context, tips, Toast.LENGTH_LONG);
            toast.show();
        });
    }

    /** The video has ended or the ad is closed: take the tips away. */
    public void dismiss() {
        handler.post(this::cancelToast);
    }

    public void showVideoTips(String tips) {
        show(tips);
    }

    public void onAdShow(String tips) {
        show(tips);
    }

    public void onVideoComplete() {
        dismiss();
    }

    private void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
