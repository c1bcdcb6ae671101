/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: a loaded native (self-
 * rendered) ad, built from its position: title, description, icon/image URLs, price; the position
 * serves video (pattern 2) or image (pattern 1) creatives (GdtStub.isVideo). Not an app-download ad,
 * so it has no app info.
 * bindAdToView: clicks on the click views answer onADClicked, the container's showing onADExposed
 * once. bindMediaView (video ads): onVideoInit, onVideoLoading, onVideoReady, onVideoLoaded(ms), then
 * onVideoStart once the media view shows and onVideoCompleted when the video ends; a click on it
 * answers onVideoClicked. destroy() stops the video (onVideoStop) and ends the ad's callbacks. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.GdtAd;
import com.qq.e.comm.util.GdtStub;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData extends GdtAd {
    static final int PATTERN_IMAGE = 1;
    static final int PATTERN_VIDEO = 2;

    private final boolean video;
    private final List<View> clickViews = new ArrayList<>();
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private boolean exposed;
    private boolean destroyed;
    private boolean videoStarted;
    private boolean videoCompleted;

    private final Runnable videoEnd = new Runnable() {
        @Override
        public void run() {
            if (!destroyed) {
                videoCompleted = true;
                mediaListener.onVideoCompleted();
            }
        }
    };

    NativeUnifiedADData(String positionId) {
        super(positionId);
        this.video = GdtStub.isVideo(positionId);
        filled();
    }

    public String getTitle() {
        return GdtStub.title(positionId);
    }

    public String getDesc() {
        return GdtStub.desc(positionId);
    }

    public String getIconUrl() {
        return GdtStub.url(positionId, "icon.png");
    }

    public String getImgUrl() {
        return GdtStub.url(positionId, video ? "cover.jpg" : "image.jpg");
    }

    /** The images of a three-image ad; empty for these single-image/video ads. */
    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public int getAdPatternType() {
        return video ? PATTERN_VIDEO : PATTERN_IMAGE;
    }

    public boolean isAppAd() {
        return false;
    }

    /** The app's compliance info for an app-download ad; null here (not an app ad). */
    public AppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                this.clickViews.add(v);
                // A click only answers onADClicked; the SDK would also open the ad's landing page.
                v.setOnClickListener(view -> {
                    if (!destroyed && eventListener != null) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        if (container == null) {
            GdtStub.post(() -> {
                if (eventListener != null) {
                    eventListener.onADError(GdtStub.showError("no ad container"));
                }
            });
            return;
        }
        GdtStub.onceAttached(container, () -> {
            if (!destroyed && !exposed && eventListener != null) {
                exposed = true;
                eventListener.onADExposed();
            }
        });
    }

    /**
     * The media view gets a text panel instead of a playing video in this stub, so onVideoPause
     * and onVideoResume never come.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        this.mediaListener = listener;
        if (!video) {
            GdtStub.post(() -> listener.onVideoError(GdtStub.showError("not a video ad")));
            return;
        }
        int millis = GdtStub.videoSeconds(positionId) * 1000;
        boolean muted = option == null || option.isAutoPlayMuted();
        TextView screen = new TextView(mediaView.getContext());
        screen.setText(getTitle() + " · 视频 " + millis / 1000 + " 秒" + (muted ? " · 静音" : ""));
        screen.setTextColor(Color.WHITE);
        screen.setBackgroundColor(Color.DKGRAY);
        screen.setGravity(Gravity.CENTER);
        mediaView.removeAllViews();
        mediaView.addView(screen, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mediaView.setOnClickListener(v -> {
            if (!destroyed) {
                listener.onVideoClicked();
            }
        });
        GdtStub.post(() -> {
            listener.onVideoInit();
            listener.onVideoLoading();
            listener.onVideoReady();
            listener.onVideoLoaded(millis);
        });
        GdtStub.onceAttached(mediaView, () -> {
            if (!destroyed && !videoStarted) {
                videoStarted = true;
                listener.onVideoStart();
                GdtStub.postDelayed(videoEnd, millis);
            }
        });
    }

    /** Resumes after the host's pause; the stand-in's video does not pause, so nothing to do. */
    public void resume() {
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        GdtStub.cancel(videoEnd);
        for (View v : clickViews) {
            v.setOnClickListener(null);
        }
        clickViews.clear();
        if (videoStarted && !videoCompleted && mediaListener != null) {
            mediaListener.onVideoStop();
        }
    }

    /** An app-download ad's compliance info. */
    public static class AppMiitInfo {
        private final String appName;
        private final String authorName;
        private final String versionName;
        private final String permissionsUrl;
        private final String privacyAgreement;

        AppMiitInfo(String appName, String authorName, String versionName, String permissionsUrl,
                    String privacyAgreement) {
            this.appName = appName;
            this.authorName = authorName;
            this.versionName = versionName;
            this.permissionsUrl = permissionsUrl;
            this.privacyAgreement = privacyAgreement;
        }

        public String getAppName() {
            return appName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getPermissionsUrl() {
            return permissionsUrl;
        }

        public String getPrivacyAgreement() {
            return privacyAgreement;
        }
    }
}
