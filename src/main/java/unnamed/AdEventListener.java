/*
 * Declares the full set of ad lifecycle callbacks with no defaults. Every implementer must handle
 * load, show, click, close, video and reward events.
 */
package unnamed;

/**
 * 广告事件监听（见 NoOpAdListener）。
 */
public interface AdEventListener {

    void onEvent(Object obj);

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onSkippedVideo();

    void onVideoFinish();

    void onStimulateSuccess();

    void onRewardFinish();
}
