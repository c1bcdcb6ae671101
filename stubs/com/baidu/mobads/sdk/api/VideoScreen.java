/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: the shared workings of the
 * reward video and full-screen video ads (not part of the SDK's API).
 *
 * load() answers loaded + video cached (or failed, see BaiduStub). show() opens the ad's own view in a
 * full-screen dialog over the context's activity (or the top one) and answers show; the "video" runs
 * for BaiduStub.videoSeconds(positionId), then answers complete. A click on the ad answers click; the
 * close text answers skip(progress) when the video has not ended, then close(progress). */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;

final class VideoScreen {
    interface Events {
        void failed(String reason);

        void loaded();

        void cached();

        void show();

        void click();

        void complete();

        void skip(float progress);

        void close(float progress);
    }

    private final Context context;
    private final String positionId;
    private final Events events;
    private boolean loaded;
    private boolean shown;
    private boolean closed;
    private boolean completed;
    private long startedAt;
    private Dialog dialog;
    String userId;
    String extraInfo;
    int downloadPolicy;
    String bidResult;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (!closed) {
                completed = true;
                events.complete();
            }
        }
    };

    VideoScreen(Context context, String positionId, Events events) {
        this.context = context;
        this.positionId = positionId;
        this.events = events;
    }

    void load() {
        int code = BaiduStub.loadError(positionId);
        BaiduStub.post(() -> {
            if (code != 0) {
                events.failed(code + ": " + BaiduStub.errorMessage(code));
                return;
            }
            loaded = true;
            events.loaded();
            events.cached();
        });
    }

    boolean isReady() {
        return loaded && !shown;
    }

    void show() {
        Activity activity = BaiduStub.activityOf(context);
        if (!isReady() || activity == null || activity.isFinishing()) {
            BaiduStub.post(() -> events.failed(!isReady() ? "video ad not loaded or already shown" : "no activity to show the ad"));
            return;
        }
        shown = true;
        int seconds = BaiduStub.videoSeconds(positionId);
        String desc = BaiduStub.desc(positionId, 0, 0) + " · 视频 " + seconds + " 秒";
        dialog = BaiduStub.showDialog(activity, BaiduStub.adView(activity, BaiduStub.title(positionId), desc,
                "点击查看详情", () -> {
                    if (!closed) {
                        events.click();
                    }
                }, "关闭", this::close), true);
        startedAt = SystemClock.uptimeMillis();
        BaiduStub.post(events::show);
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
            events.skip(progress);
        }
        events.close(progress);
    }

    String getECPMLevel() {
        return BaiduStub.ecpmLevel(positionId);
    }
}
