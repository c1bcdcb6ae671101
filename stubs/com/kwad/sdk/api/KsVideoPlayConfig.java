/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: the play settings handed to
 * showFullScreenVideoAd / showRewardVideoAd / showInterstitialAd. */
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    boolean showLandscape;
    boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public static class Builder {
        private final KsVideoPlayConfig config = new KsVideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            // showVideo never reads this, unlike the Kuaishou SDK, which plays landscape.
            config.showLandscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return config;
        }
    }
}
