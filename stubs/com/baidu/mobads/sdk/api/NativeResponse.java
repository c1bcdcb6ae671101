/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: a loaded feed (native) ad,
 * the data the app renders itself. The one implementation is XAdNativeResponse. */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBaiduLogoUrl();

    String getBrandName();

    /** 1: opens a landing page; 2: downloads an app. */
    int getAdActionType();

    /** 37: video material; 28: large image. */
    int getStyleType();

    String getVideoUrl();

    /** Video length in seconds, 0 for an image ad. */
    int getDuration();

    String getECPMLevel();

    void biddingSuccess(String ecpm);

    void biddingFail(String reason);

    /** Clicks on clickViews/creativeViews answer onAdClick; the container's showing answers onADExposed once. */
    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    void recordImpression(View view);

    interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdUnionClick();
    }
}
