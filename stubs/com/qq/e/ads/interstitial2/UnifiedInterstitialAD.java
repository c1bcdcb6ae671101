/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: the interstitial ad, half
 * screen (loadAD/show) or full-screen video (loadFullScreenAD/showFullScreenAD).
 * A load answers onADReceive, then onVideoCached (full screen) and onRenderSuccess (or onNoAD, see
 * GdtStub). A show opens the ad's own view in a dialog over the activity: onADOpened + onADExposure;
 * a full-screen one plays its video (GdtStub.videoSeconds) through the media listener: onVideoInit,
 * onVideoLoading, onVideoReady(ms), onVideoStart, then onVideoComplete. A click answers onADClicked;
 * the close text, or destroy() of a shown ad, answers onADClosed once. A show that can't happen
 * answers onRenderFail. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtAd;
import com.qq.e.comm.util.GdtStub;

import java.util.Map;

public class UnifiedInterstitialAD extends GdtAd {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private final Map<String, String> loadParams;
    private final String token;
    private VideoOption videoOption;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean fullScreen;
    private boolean loaded;
    private boolean shown;
    private boolean closed;
    private boolean destroyed;
    private Dialog dialog;

    private final Runnable videoEnd = new Runnable() {
        @Override
        public void run() {
            if (!closed && mediaListener != null) {
                mediaListener.onVideoComplete();
            }
        }
    };

    public UnifiedInterstitialAD(Activity activity, String positionId, UnifiedInterstitialADListener listener) {
        this(activity, positionId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String positionId, UnifiedInterstitialADListener listener,
                                 Map<String, String> loadParams, String token) {
        super(positionId);
        this.activity = activity;
        this.listener = listener;
        this.loadParams = loadParams;
        this.token = token;
    }

    public void setVideoOption(VideoOption option) {
        this.videoOption = option;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        this.mediaListener = listener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean full) {
        AdError error = GdtStub.loadError(positionId);
        GdtStub.post(() -> {
            if (destroyed) {
                return;
            }
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            fullScreen = full;
            loaded = true;
            filled();
            listener.onADReceive();
            if (full) {
                listener.onVideoCached();
            }
            listener.onRenderSuccess();
        });
    }

    public void show(Activity activity) {
        open(activity, false);
    }

    public void showFullScreenAD(Activity activity) {
        open(activity, true);
    }

    private void open(Activity host, boolean full) {
        Activity a = host != null ? host : activity;
        if (!loaded || shown || destroyed || full != fullScreen || a == null || a.isFinishing()) {
            GdtStub.post(listener::onRenderFail);
            return;
        }
        shown = true;
        int seconds = GdtStub.videoSeconds(positionId);
        boolean muted = videoOption == null || videoOption.isAutoPlayMuted();
        String extra = full ? "视频 " + seconds + " 秒" + (muted ? " · 静音" : "") : null;
        // A click here only answers onADClicked; the SDK also opens the ad's landing page, which
        // this stub never does, so onADLeftApplication never comes.
        dialog = GdtStub.showDialog(a, GdtStub.adView(a, positionId, extra, () -> {
            if (!closed) {
                listener.onADClicked();
            }
        }, "关闭", this::close), full);
        GdtStub.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (full && mediaListener != null) {
                mediaListener.onVideoInit();
                mediaListener.onVideoLoading();
                mediaListener.onVideoReady(seconds * 1000L);
                mediaListener.onVideoStart();
            }
        });
        if (full) {
            // The video here is only a timer: it never pauses or fails, so onVideoPause,
            // onVideoError and the page callbacks never come, unlike with a real playing video.
            GdtStub.postDelayed(videoEnd, seconds * 1000L);
        }
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        GdtStub.cancel(videoEnd);
        dialog.dismiss();
        listener.onADClosed();
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        if (shown) {
            close();
        }
        destroyed = true;
        GdtStub.cancel(videoEnd);
    }
}
