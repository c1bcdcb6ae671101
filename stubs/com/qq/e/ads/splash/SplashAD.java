/* Stand-in for the GDT/Tencent ad SDK (com.qq.e), which is not served: the splash ad. fetchAdOnly()
 * answers onADLoaded(expiry in 30 min) (or onNoAD, see GdtStub). showAd(container) puts the ad's own
 * view in the container: onADPresent + onADExposure, then onADTick each second from 5000 ms down to 0;
 * a click answers onADClicked; the skip text or the end of the countdown answers onADDismissed once.
 * A show that can't happen answers onNoAD(4015). */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.GdtAd;
import com.qq.e.comm.util.GdtStub;

public class SplashAD extends GdtAd {
    private static final long SHOW_MILLIS = 5000;
    private static final long VALID_MILLIS = 30 * 60 * 1000;

    private final SplashADListener listener;
    private final int fetchDelay;
    private final String token;
    private boolean loaded;
    private boolean shown;
    private boolean dismissed;
    private long millisLeft;
    private LinearLayout adView;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (dismissed) {
                return;
            }
            listener.onADTick(millisLeft);
            if (millisLeft <= 0) {
                dismiss();
                return;
            }
            ((TextView) adView.getChildAt(0)).setText(skipText());
            millisLeft -= 1000;
            GdtStub.postDelayed(this, 1000);
        }
    };

    public SplashAD(Context context, String positionId, SplashADListener listener, int fetchDelay) {
        this(context, positionId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String positionId, SplashADListener listener, int fetchDelay, String token) {
        super(positionId);
        this.listener = listener;
        this.fetchDelay = fetchDelay;
        this.token = token;
    }

    public void fetchAdOnly() {
        AdError error = GdtStub.loadError(positionId);
        GdtStub.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            filled();
            listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || shown || container == null) {
            GdtStub.post(() -> listener.onNoAD(GdtStub.showError("splash ad not loaded or already shown")));
            return;
        }
        shown = true;
        millisLeft = SHOW_MILLIS;
        adView = GdtStub.adView(container.getContext(), positionId, null, () -> {
            if (!dismissed) {
                listener.onADClicked();
            }
        }, skipText(), this::dismiss);
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        GdtStub.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        GdtStub.post(tick);
    }

    private String skipText() {
        return "跳过 " + (millisLeft + 999) / 1000;
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        GdtStub.cancel(tick);
        GdtStub.detach(adView);
        listener.onADDismissed();
    }
}
