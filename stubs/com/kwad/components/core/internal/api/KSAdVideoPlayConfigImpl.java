/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: the play settings of a native
 * ad's video view (KsNativeAd.getVideoView). */
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {
    private boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }

    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }
}
