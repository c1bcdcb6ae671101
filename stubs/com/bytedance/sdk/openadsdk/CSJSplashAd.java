/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: a splash ad
 * (loaded and rendered by TTAdNative.loadSplashAd). showSplashView puts the ad's own view in the
 * container: on screen it reports onSplashAdShow and counts down 5 s to onSplashAdClose(ad, 2); its
 * Skip button closes it with onSplashAdClose(ad, 1); a click reports onSplashAdClick (a download ad
 * then starts its download). This stand-in offers no click-eye (small window) splash: the click-eye
 * listener is never called. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd extends TTShownAd<CSJSplashAd.SplashAdListener> {
    private TTCreative.Card card;

    CSJSplashAd(TTCreative creative, Context context) {
        super(creative, context);
    }

    /** 4: downloads an app, 3: opens a landing page. */
    public int getInteractionType() {
        return creative.interactionType;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public View getSplashView() {
        if (card == null && context != null) {
            makeCard(context);
        }
        return card == null ? null : card.root;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (card == null) {
            makeCard(context != null ? context : container.getContext());
        }
        TTCreative.removeFromParent(card.root);
        container.addView(card.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showSplashClickEyeView(ViewGroup container) {
        showSplashView(container);
    }

    private void makeCard(Context ctx) {
        card = creative.card(ctx);
        boolean[] shown = {false};
        TTCreative.Countdown countdown = new TTCreative.Countdown(card.label, TTCreative.SPLASH_SECONDS, () -> {
            if (listener != null) {
                listener.onSplashAdClose(this, 2);
            }
        });
        card.close.setText("Skip");
        card.close.setVisibility(View.VISIBLE);
        card.close.setOnClickListener(v -> {
            if (countdown.done) {
                return;
            }
            countdown.stop();
            if (listener != null) {
                listener.onSplashAdClose(this, 1);
            }
        });
        card.onClick(() -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
            creative.download(ctx, downloadListener);
        });
        TTCreative.watchAttach(card.root, () -> {
            if (countdown.done) {
                return;
            }
            if (!shown[0]) {
                shown[0] = true;
                if (listener != null) {
                    listener.onSplashAdShow(this);
                }
            }
            countdown.start();
        }, countdown::pause);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }
}
