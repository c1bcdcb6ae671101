/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: the splash ad. load() answers
 * onADLoaded + onAdCacheSuccess (or onAdFailed, see BaiduStub); show(container) puts the ad's own view
 * in the container and answers onAdPresent; a click on it answers onAdClick; the skip text, the end of
 * the 5 s countdown or destroy() of a shown ad answer onAdDismissed once. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SplashAd extends BaiduAd {
    private static final int SHOW_SECONDS = 5;

    private final RequestParameters parameters;
    private final SplashInteractionListener listener;
    private boolean loaded;
    private boolean shown;
    private boolean dismissed;
    private int secondsLeft;
    private LinearLayout adView;
    private TextView skipView;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft <= 0) {
                dismiss();
            } else {
                skipView.setText(skipText());
                BaiduStub.postDelayed(this, 1000);
            }
        }
    };

    public SplashAd(Context context, String positionId, RequestParameters parameters, SplashInteractionListener listener) {
        super(positionId);
        this.parameters = parameters;
        this.listener = listener;
    }

    public void load() {
        answerLoad(listener::onAdFailed, () -> {
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || shown || container == null) {
            BaiduStub.post(() -> listener.onAdFailed("splash ad not loaded or already shown"));
            return;
        }
        shown = true;
        secondsLeft = SHOW_SECONDS;
        int w = parameters == null ? 0 : parameters.getWidth();
        int h = parameters == null ? 0 : parameters.getHeight();
        adView = BaiduStub.adView(container.getContext(), BaiduStub.title(positionId),
                BaiduStub.desc(positionId, w, h), "点击查看详情", () -> {
                    if (!dismissed) {
                        listener.onAdClick();
                    }
                }, skipText(), this::dismiss);
        skipView = (TextView) adView.getChildAt(0);
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BaiduStub.post(listener::onAdPresent);
        BaiduStub.postDelayed(tick, 1000);
    }

    private String skipText() {
        return "跳过 " + secondsLeft;
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        BaiduStub.cancel(tick);
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        listener.onAdDismissed();
    }

    public void destroy() {
        if (shown) {
            dismiss();
        }
        BaiduStub.cancel(tick);
        loaded = false;
    }
}
