/*
 * Bridges two sets of callback names. The presenter-side onClicked and onRouteCallback default to
 * onClick and onClose, so implementers only write the four abstract methods.
 */
package unnamed;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdPresenter;

/**
 * 互动广告（Hudong）的回调。
 * <p>
 * HudongAdPresenter 以 onClicked / onRouteCallback 通知点击与落地页返回，
 * 实现方（ListenerDelegate、EmptyListener）以 onClick / onClose 接收，默认实现转交。
 */
public interface AdClickCallback {

    void onAdLoaded(HudongAdPresenter presenter);

    void onMessage(String message);

    /** 广告落地页关闭返回 */
    void onClose();

    void onClick();

    default void onClicked() {
        onClick();
    }

    default void onRouteCallback() {
        onClose();
    }
}
