/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the ad event callback an AdWorker and its loaders answer. */
package com.telmeno.core.adcore.core;

public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onVideoFinish();

    void onStimulateSuccess();

    void onSkippedVideo();

    void onRewardFinish();
}
