/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: the feed/express ad request
 * manager of one position. loadFeedAd answers onNativeLoad with one XAdNativeResponse (a video ad when
 * the manager was made with cacheVideo = true), loadExpressAd with one ExpressResponse. A failed load
 * answers onNativeFail(1001, ...) for an empty position id and onNoAd(1002, ...) under the test
 * switch (see BaiduStub). */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String positionId;
    private final boolean cacheVideo;

    public BaiduNativeManager(Context context, String positionId) {
        this(context, positionId, false);
    }

    public BaiduNativeManager(Context context, String positionId, boolean cacheVideo) {
        this.context = context;
        this.positionId = positionId;
        this.cacheVideo = cacheVideo;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        int code = BaiduStub.loadError(positionId);
        BaiduStub.post(() -> {
            if (code == BaiduStub.ERROR_EMPTY_POSITION) {
                listener.onNativeFail(code, BaiduStub.errorMessage(code));
            } else if (code != 0) {
                listener.onNoAd(code, BaiduStub.errorMessage(code));
            } else {
                List<NativeResponse> ads = new ArrayList<>();
                ads.add(new XAdNativeResponse(positionId, parameters, cacheVideo, listener));
                listener.onNativeLoad(ads);
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        int code = BaiduStub.loadError(positionId);
        BaiduStub.post(() -> {
            if (code == BaiduStub.ERROR_EMPTY_POSITION) {
                listener.onNativeFail(code, BaiduStub.errorMessage(code));
            } else if (code != 0) {
                listener.onNoAd(code, BaiduStub.errorMessage(code));
            } else {
                List<ExpressResponse> ads = new ArrayList<>();
                ads.add(new ExpressResponse(context, positionId, parameters));
                listener.onNativeLoad(ads);
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
