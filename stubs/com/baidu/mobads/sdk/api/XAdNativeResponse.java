/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: the feed ad the manager
 * hands out, built from the request (position id, size). A manager made with cacheVideo = true hands
 * out video ads (style 37, with a video URL and length), otherwise large-image ads (style 28).
 * preloadVideoMaterial() answers the manager's listener with onVideoDownloadSuccess (video ads) or
 * onVideoDownloadFailed (image ads have no video). */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class XAdNativeResponse extends BaiduAd implements NativeResponse {
    static final int STYLE_IMAGE = 28;
    static final int STYLE_VIDEO = 37;

    private final RequestParameters parameters;
    private final boolean video;
    private final BaiduNativeManager.FeedAdListener feedListener;
    private boolean exposed;
    private int impressions;

    XAdNativeResponse(String positionId, RequestParameters parameters, boolean video,
                      BaiduNativeManager.FeedAdListener feedListener) {
        super(positionId);
        this.parameters = parameters;
        this.video = video;
        this.feedListener = feedListener;
    }

    public void preloadVideoMaterial() {
        BaiduStub.post(() -> {
            if (video) {
                feedListener.onVideoDownloadSuccess();
            } else {
                feedListener.onVideoDownloadFailed();
            }
        });
    }

    @Override
    public String getTitle() {
        return BaiduStub.title(positionId);
    }

    @Override
    public String getDesc() {
        return parameters == null ? BaiduStub.desc(positionId, 0, 0)
                : BaiduStub.desc(positionId, parameters.getWidth(), parameters.getHeight());
    }

    @Override
    public String getIconUrl() {
        return BaiduStub.url(positionId, "icon.png");
    }

    @Override
    public String getImageUrl() {
        return BaiduStub.url(positionId, video ? "cover.jpg" : "image.jpg");
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getBaiduLogoUrl() {
        return BaiduStub.url(positionId, "baidu_logo.png");
    }

    @Override
    public String getBrandName() {
        return BaiduStub.brand(positionId);
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public int getStyleType() {
        return video ? STYLE_VIDEO : STYLE_IMAGE;
    }

    @Override
    public String getVideoUrl() {
        return video ? BaiduStub.url(positionId, "video.mp4") : "";
    }

    @Override
    public int getDuration() {
        return video ? BaiduStub.videoSeconds(positionId) : 0;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        List<View> all = new ArrayList<>();
        if (clickViews != null) {
            all.addAll(clickViews);
        }
        if (creativeViews != null) {
            all.addAll(creativeViews);
        }
        for (View v : all) {
            v.setOnClickListener(view -> listener.onAdClick());
        }
        View shown = container != null ? container : (all.isEmpty() ? null : all.get(0));
        if (shown == null) {
            BaiduStub.post(() -> listener.onADExposureFailed(1));
            return;
        }
        BaiduStub.onceAttached(shown, () -> {
            if (!exposed) {
                exposed = true;
                listener.onADExposed();
            }
        });
    }

    @Override
    public void recordImpression(View view) {
        impressions++;
    }
}
