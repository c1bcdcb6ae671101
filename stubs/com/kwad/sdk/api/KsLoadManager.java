/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: the ad loader. Each load answers
 * on the main looper through the caller's listener with the ads built from the KsScene (adNum of
 * them; see KsCreative for what they hold).
 * Failure: a scene whose position id is empty (null scene, or posId <= 0) answers
 * onError(40003, "posId is empty") and no ad.
 * The bid request token is a Base64 text of "ks|posId|adNum|sequence" ("" for an empty position id). */
package com.kwad.sdk.api;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Function;

public class KsLoadManager {
    private static final int ERROR_EMPTY_POS_ID = 40003;
    private static final String MSG_EMPTY_POS_ID = "posId is empty";
    private final AtomicInteger tokenSeq = new AtomicInteger();

    KsLoadManager() {
    }

    private interface ErrorSink {
        void onError(int code, String msg);
    }

    /** Posts the answer: the error for an empty position id, else the ads built from the scene. */
    private static <T> void answer(KsScene scene, ErrorSink error, String kind,
                                   Function<KsCreative, T> make, Consumer<List<T>> loaded) {
        // Ads are built locally from the scene and posted to the main looper, never fetched from a
        // server, unlike the Kuaishou SDK, which requests them over the network; so the only
        // failure here is an empty position id, and any positive id yields adNum ads.
        KsCreative.post(() -> {
            if (scene == null || scene.posId <= 0) {
                error.onError(ERROR_EMPTY_POS_ID, MSG_EMPTY_POS_ID);
                return;
            }
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add(make.apply(new KsCreative(scene, i, kind)));
            }
            loaded.accept(ads);
        });
    }

    public String getBidRequestToken(KsScene scene) {
        if (scene == null || scene.posId <= 0) {
            return "";
        }
        String raw = "ks|" + scene.posId + "|" + scene.adNum + "|" + tokenSeq.incrementAndGet();
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        answer(scene, listener::onError, "native", KsNativeAd::new, listener::onNativeAdLoad);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener::onError, "feed", KsFeedAd::new, listener::onFeedAdLoad);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        answer(scene, listener::onError, "draw", KsDrawAd::new, listener::onDrawAdLoad);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener::onError, "full-screen video", KsFullScreenVideoAd::new, ads -> {
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener::onError, "reward video", KsRewardVideoAd::new, ads -> {
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, listener::onError, "interstitial", KsInterstitialAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener::onError, "splash", KsSplashScreenAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onSplashScreenAdLoad(ads.get(0));
        });
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> list);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> list);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> list);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> list);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> list);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
