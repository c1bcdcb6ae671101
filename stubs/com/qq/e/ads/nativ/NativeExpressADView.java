/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: an express ad's own view.
 * render() fills it with the ad's content at the wanted width (dp) and answers onRenderSuccess; its
 * showing answers onADExposure once, a click onADClicked; its close text, or destroy() of a shown ad,
 * answers onADClosed once and takes the view out of its parent. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.GdtStub;

import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final String positionId;
    private final VideoOption videoOption;
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo;
    private boolean exposed;
    private boolean closed;
    private boolean destroyed;
    private String bidResult;

    NativeExpressADView(Context context, ADSize size, String positionId, VideoOption videoOption,
                        NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.positionId = positionId;
        this.videoOption = videoOption;
        this.listener = listener;
        this.extraInfo = GdtStub.extraInfo(positionId);
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return GdtStub.ecpm(positionId);
            }

            @Override
            public String getECPMLevel() {
                return GdtStub.ecpmLevel(positionId);
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void render() {
        if (destroyed) {
            GdtStub.post(() -> listener.onRenderFail(this));
            return;
        }
        removeAllViews();
        String extra = GdtStub.isVideo(positionId) && videoOption != null && videoOption.isAutoPlayMuted() ? "静音视频" : null;
        int widthPx = size == null || size.getWidth() <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                : Math.round(size.getWidth() * getResources().getDisplayMetrics().density);
        int heightPx = size == null || size.getHeight() <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : Math.round(size.getHeight() * getResources().getDisplayMetrics().density);
        // A click only answers onADClicked; unlike the SDK, it opens no landing page, so
        // onADLeftApplication never comes.
        addView(GdtStub.adView(getContext(), positionId, extra, () -> {
            if (!closed && !destroyed) {
                listener.onADClicked(this);
            }
        }, "×", this::close), new LayoutParams(widthPx, heightPx));
        GdtStub.onceAttached(this, () -> {
            if (!exposed && !closed && !destroyed) {
                exposed = true;
                listener.onADExposure(this);
            }
        });
        GdtStub.post(() -> listener.onRenderSuccess(this));
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        // posted: destroy() may run while the parent is detaching its children
        GdtStub.post(() -> GdtStub.detach(this));
        listener.onADClosed(this);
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
        if (exposed) {
            close();
        }
        destroyed = true;
        removeAllViews();
    }
}
