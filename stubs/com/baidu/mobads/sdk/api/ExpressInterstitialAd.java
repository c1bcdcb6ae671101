/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: the express interstitial ad.
 * load() answers onADLoaded, onVideoDownloadSuccess and onAdCacheSuccess; a failed load answers
 * onAdFailed(1001, ...) for an empty position id and onNoAd(1002, ...) under the test switch (see
 * BaiduStub). show(activity) opens the ad's own view in a dialog and answers onADExposed (or
 * onADExposureFailed when it can't be shown); a click on it answers onAdClick, its close text
 * onAdClose. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class ExpressInterstitialAd {
    private final String positionId;
    private ExpressInterstitialListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean closed;
    private Dialog dialog;
    private String bidResult;

    public ExpressInterstitialAd(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        int code = BaiduStub.loadError(positionId);
        BaiduStub.post(() -> {
            if (listener == null) {
                return;
            }
            if (code == BaiduStub.ERROR_EMPTY_POSITION) {
                listener.onAdFailed(code, BaiduStub.errorMessage(code));
            } else if (code != 0) {
                listener.onNoAd(code, BaiduStub.errorMessage(code));
            } else {
                loaded = true;
                listener.onADLoaded();
                listener.onVideoDownloadSuccess();
                listener.onAdCacheSuccess();
            }
        });
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public String getECPMLevel() {
        return BaiduStub.ecpmLevel(positionId);
    }

    public void biddingFail(String reason) {
        bidResult = "loss:" + reason;
    }

    public void show(Activity activity) {
        if (!isReady() || activity == null || activity.isFinishing()) {
            BaiduStub.post(() -> {
                if (listener != null) {
                    listener.onADExposureFailed();
                }
            });
            return;
        }
        shown = true;
        dialog = BaiduStub.showDialog(activity, BaiduStub.adView(activity, BaiduStub.title(positionId),
                BaiduStub.desc(positionId, 0, 0), "点击查看详情", () -> {
                    if (!closed && listener != null) {
                        listener.onAdClick();
                    }
                }, "关闭", this::close), false);
        BaiduStub.post(() -> {
            if (listener != null) {
                listener.onADExposed();
            }
        });
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        dialog.dismiss();
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
