/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: the shared workings of the
 * reward video and full-screen video ads, their common base (not part of the SDK's API).
 *
 * load() answers onAdLoaded + onVideoDownloadSuccess (or onAdFailed, see BaiduStub). show() opens the
 * ad's own view in a full-screen dialog over the context's activity (or the top one) and answers
 * onAdShow; the "video" runs for BaiduStub.videoSeconds(positionId), then answers playCompletion (and
 * the ad's reward, when it has one). A click on the ad answers onAdClick; the close text answers
 * onAdSkip(progress) when the video has not ended, then onAdClose(progress). */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;

abstract class VideoScreen extends BaiduAd {
    /** The callbacks both video ads' listeners have. */
    interface Listener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playProgress);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdLoaded();

        void onAdSkip(float playProgress);
    }

    private final Context context;
    private final Listener listener;
    private final Runnable reward;
    private boolean loaded;
    private boolean shown;
    private boolean closed;
    private boolean completed;
    private long startedAt;
    private Dialog dialog;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (!closed) {
                completed = true;
                listener.playCompletion();
                if (reward != null) {
                    reward.run();
                }
            }
        }
    };

    /** reward: run after playCompletion when the video ends (null: no reward). */
    VideoScreen(Context context, String positionId, Listener listener, Runnable reward) {
        super(positionId);
        this.context = context;
        this.listener = listener;
        this.reward = reward;
    }

    public void load() {
        answerLoad(listener::onAdFailed, () -> {
            loaded = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    boolean isReady() {
        return loaded && !shown;
    }

    public void show() {
        Activity activity = BaiduStub.activityOf(context);
        if (!isReady() || activity == null || activity.isFinishing()) {
            BaiduStub.post(() -> listener.onAdFailed(!isReady() ? "video ad not loaded or already shown" : "no activity to show the ad"));
            return;
        }
        shown = true;
        int seconds = BaiduStub.videoSeconds(positionId);
        String desc = BaiduStub.desc(positionId, 0, 0) + " · 视频 " + seconds + " 秒";
        dialog = BaiduStub.showDialog(activity, BaiduStub.adView(activity, BaiduStub.title(positionId), desc,
                "点击查看详情", () -> {
                    if (!closed) {
                        listener.onAdClick();
                    }
                }, "关闭", this::close), true);
        startedAt = SystemClock.uptimeMillis();
        BaiduStub.post(listener::onAdShow);
        BaiduStub.postDelayed(finish, seconds * 1000L);
    }

    private float progress() {
        if (completed) {
            return 1f;
        }
        long total = BaiduStub.videoSeconds(positionId) * 1000L;
        return Math.min(1f, (SystemClock.uptimeMillis() - startedAt) / (float) total);
    }

    private void close() {
        if (closed) {
            return;
        }
        float progress = progress();
        closed = true;
        BaiduStub.cancel(finish);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!completed) {
            listener.onAdSkip(progress);
        }
        listener.onAdClose(progress);
    }
}
