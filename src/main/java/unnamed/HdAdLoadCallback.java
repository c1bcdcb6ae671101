/*
 * Routes load results into click-callback methods: a loaded presenter goes to onAdLoaded and a
 * failure message to onMessage, both inherited.
 */
package unnamed;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdPresenter;

/**
 * HdAdManager.loadAd 的回调：加载结果（onLoaded / onFailed），之后作为该广告的点击回调。
 */
public interface HdAdLoadCallback extends AdClickCallback {

    default void onLoaded(HudongAdPresenter presenter) {
        onAdLoaded(presenter);
    }

    default void onFailed(String message) {
        onMessage(message);
    }
}
