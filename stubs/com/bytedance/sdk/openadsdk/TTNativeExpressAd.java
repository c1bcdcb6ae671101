/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: an express ad
 * (rendered by the SDK: banner, feed, draw, interstitial). render() makes the ad's own view at the
 * slot's express size (dp; width 320 and the picture's ratio where the slot gives 0) and reports
 * onRenderSuccess(view, width dp, height dp); made with no Context it reports
 * onRenderFail(null, "no context to render in", 40021). Once the view is on screen it reports
 * onAdShow(view, interaction type); a click on it reports onAdClicked and, for a download ad, starts
 * the download (TTCreative.download). Its × (shown once a dislike callback is set) reports the
 * callback's onShow and onSelected; showInteractionExpressAd shows the view in a dialog whose close
 * reports AdInteractionListener.onAdDismiss (TTShownAd.showPage). */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd extends TTShownAd<TTNativeExpressAd.ExpressAdInteractionListener> {
    private TTAdDislike.DislikeInteractionCallback dislike;
    private TTCreative.Card card;
    private boolean shown;
    private boolean destroyed;
    boolean canInterruptVideoPlay;

    TTNativeExpressAd(TTCreative creative, Context context) {
        super(creative, context);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
        if (card == null && activity != null) {
            makeCard(activity);
        }
        if (card != null) {
            card.close.setVisibility(callback != null ? View.VISIBLE : View.GONE);
        }
    }

    public void render() {
        TTCreative.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            View view = getExpressAdView();
            if (view == null) {
                listener.onRenderFail(null, "no context to render in", 40021);
            } else {
                listener.onRenderSuccess(view, creative.expressWidth(), creative.expressHeight());
            }
        });
    }

    public View getExpressAdView() {
        if (card == null && context != null) {
            makeCard(context);
        }
        return card == null ? null : card.root;
    }

    public void showInteractionExpressAd(Activity activity) {
        View view = getExpressAdView();
        if (activity == null || view == null || destroyed) {
            return;
        }
        showPage(activity, view, card.label, card.close, false);
    }

    @Override
    void pageClosed(ExpressAdInteractionListener l) {
        if (l instanceof AdInteractionListener) {
            ((AdInteractionListener) l).onAdDismiss();
        }
    }

    public void destroy() {
        destroyed = true;
        if (card != null) {
            TTCreative.removeFromParent(card.root);
        }
        listener = null;
        downloadListener = null;
        dislike = null;
    }

    private void makeCard(Context ctx) {
        card = creative.card(ctx);
        float density = ctx.getResources().getDisplayMetrics().density;
        card.root.setLayoutParams(new ViewGroup.LayoutParams((int) (creative.expressWidth() * density),
                (int) (creative.expressHeight() * density)));
        card.close.setText("×");
        card.close.setOnClickListener(v -> {
            TTAdDislike.DislikeInteractionCallback callback = dislike;
            if (callback != null) {
                callback.onShow();
                callback.onSelected(0, "不感兴趣", false);
            }
        });
        card.onClick(() -> {
            if (listener != null) {
                listener.onAdClicked(card.root, creative.interactionType);
            }
            creative.download(ctx, downloadListener);
        });
        TTCreative.watchAttach(card.root, () -> {
            if (!shown && !destroyed && listener != null) {
                shown = true;
                listener.onAdShow(card.root, creative.interactionType);
            }
        }, null);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
