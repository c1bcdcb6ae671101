/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: the ad loader
 * (made by TTAdManager.createAdNative). Each load answers on the main looper through the caller's
 * listener with the ads built from the AdSlot (adCount of them; see TTCreative for what they hold);
 * video ads then report that they are cached.
 * Failure: a slot with an empty code id (null slot, null or "" code id) answers
 * onError(40006, "code id is empty") (a splash load: onSplashLoadFail(CSJAdError 40006, same message))
 * and no ad; with the test switch on (system property "pangle.stub.fail" = "true") every load answers
 * onError(20001, "no ad fill (test switch)") the same way. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

public class TTAdNative {
    private static final int ERROR_EMPTY_CODE_ID = 40006;
    private static final String MSG_EMPTY_CODE_ID = "code id is empty";
    private static final int ERROR_NO_FILL = 20001;
    private static final String MSG_NO_FILL = "no ad fill (test switch)";
    private static final String FAIL_SWITCH = "pangle.stub.fail";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    /** Posts the answer: the error for an empty code id, else the ads built from the slot. */
    private static <T> void answer(AdSlot slot, ErrorSink error, String kind,
                                   Function<TTCreative, T> make, Consumer<List<T>> loaded) {
        TTCreative.post(() -> {
            if (slot == null || TextUtils.isEmpty(slot.codeId)) {
                error.onError(ERROR_EMPTY_CODE_ID, MSG_EMPTY_CODE_ID);
                return;
            }
            if (Boolean.getBoolean(FAIL_SWITCH)) {
                error.onError(ERROR_NO_FILL, MSG_NO_FILL);
                return;
            }
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(make.apply(new TTCreative(slot, i, kind)));
            }
            loaded.accept(ads);
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener::onError, "express", c -> new TTNativeExpressAd(c, context),
                listener::onNativeExpressAdLoad);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener::onError, "banner", c -> new TTNativeExpressAd(c, context),
                listener::onNativeExpressAdLoad);
    }

    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener::onError, "draw", c -> new TTNativeExpressAd(c, context),
                listener::onNativeExpressAdLoad);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener::onError, "interstitial", c -> new TTNativeExpressAd(c, context),
                listener::onNativeExpressAdLoad);
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        answer(slot, listener::onError, "native", TTNativeAd::new, listener::onNativeAdLoad);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        answer(slot, listener::onError, "feed", TTFeedAd::new, listener::onFeedAdLoad);
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        answer(slot, listener::onError, "draw feed", c -> new TTDrawFeedAd(c, context), listener::onDrawFeedAdLoad);
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        answer(slot, listener::onError, "interaction", c -> new TTInteractionAd(c, context),
                ads -> listener.onInteractionAdLoad(ads.get(0)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener::onError, "full-screen video", c -> new TTFullScreenVideoAd(c, context), ads -> {
            TTFullScreenVideoAd ad = ads.get(0);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener::onError, "reward video", c -> new TTRewardVideoAd(c, context), ads -> {
            TTRewardVideoAd ad = ads.get(0);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /** The splash is loaded and rendered at once; the timeout (ms) is never reached here. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        answer(slot, (code, msg) -> listener.onSplashLoadFail(new CSJAdError(code, msg)), "splash",
                c -> new CSJSplashAd(c, context), ads -> {
                    listener.onSplashLoadSuccess();
                    listener.onSplashRenderSuccess(ads.get(0));
                });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
