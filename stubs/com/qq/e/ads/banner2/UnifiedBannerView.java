/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: the banner view. loadAD()
 * fills the view with the ad's own content and answers onADReceive (or onNoAD, see GdtStub); its
 * showing answers onADExposure once, a click onADClicked; its close text, or destroy() of a shown
 * banner, answers onADClosed once and takes the view out of its parent. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtStub;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final String positionId;
    private final UnifiedBannerADListener listener;
    private final Map<String, String> loadParams;
    private final String token;
    private int refreshSeconds;
    private Map<String, Object> extraInfo;
    private boolean exposed;
    private boolean closed;
    private boolean destroyed;
    private String bidResult;

    public UnifiedBannerView(Activity activity, String positionId, UnifiedBannerADListener listener) {
        this(activity, positionId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String positionId, UnifiedBannerADListener listener,
                             Map<String, String> loadParams, String token) {
        super(activity);
        this.positionId = positionId;
        this.listener = listener;
        this.loadParams = loadParams;
        this.token = token;
    }

    /** Seconds between refreshes; 0 keeps one ad. */
    public void setRefresh(int seconds) {
        // The interval is only stored here and no refresh ever happens in this stub, unlike the
        // SDK, which rotates the banner's ad at this interval.
        this.refreshSeconds = seconds;
    }

    public void loadAD() {
        AdError error = GdtStub.loadError(positionId);
        GdtStub.post(() -> {
            if (destroyed) {
                return;
            }
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            extraInfo = GdtStub.extraInfo(positionId);
            removeAllViews();
            addView(GdtStub.adView(getContext(), positionId, null, () -> {
                if (!closed) {
                    listener.onADClicked();
                }
            }, "×", this::close));
            GdtStub.onceAttached(this, () -> {
                if (!exposed && !closed) {
                    exposed = true;
                    listener.onADExposure();
                }
            });
            listener.onADReceive();
        });
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        // posted: destroy() may run while the parent is detaching its children
        GdtStub.post(() -> GdtStub.detach(this));
        listener.onADClosed();
    }

    public int getECPM() {
        return GdtStub.ecpm(positionId);
    }

    public String getECPMLevel() {
        return GdtStub.ecpmLevel(positionId);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /**
     * This only keeps the price in a field, unlike the SDK, which reports the bidding result to
     * its ad server.
     */
    public void sendWinNotification(int price) {
        bidResult = "win:" + price;
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
        bidResult = "loss:" + price + ":" + reason + ":" + winnerId;
    }

    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        if (exposed) {
            close();
        }
        removeAllViews();
    }
}
