/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: the full-screen video ad.
 * load() answers onAdLoaded + onVideoDownloadSuccess (or onAdFailed, see BaiduStub); show() plays the
 * ad in a full-screen dialog (see VideoScreen): onAdShow, onAdClick on a click, playCompletion when the
 * video ends, onAdSkip + onAdClose when closed before, onAdClose after. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd {
    private final VideoScreen screen;

    public FullScreenVideoAd(Context context, String positionId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        screen = new VideoScreen(context, positionId, new VideoScreen.Events() {
            @Override
            public void failed(String reason) {
                listener.onAdFailed(reason);
            }

            @Override
            public void loaded() {
                listener.onAdLoaded();
            }

            @Override
            public void cached() {
                listener.onVideoDownloadSuccess();
            }

            @Override
            public void show() {
                listener.onAdShow();
            }

            @Override
            public void click() {
                listener.onAdClick();
            }

            @Override
            public void complete() {
                listener.playCompletion();
            }

            @Override
            public void skip(float progress) {
                listener.onAdSkip(progress);
            }

            @Override
            public void close(float progress) {
                listener.onAdClose(progress);
            }
        });
    }

    public void load() {
        screen.load();
    }

    public void show() {
        screen.show();
    }

    public String getECPMLevel() {
        return screen.getECPMLevel();
    }

    public void biddingSuccess(String ecpm) {
        screen.bidResult = "win:" + ecpm;
    }

    public void biddingFail(String reason) {
        screen.bidResult = "loss:" + reason;
    }

    public interface FullScreenVideoAdListener {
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
}
