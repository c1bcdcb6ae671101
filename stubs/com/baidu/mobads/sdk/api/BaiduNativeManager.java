/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: the feed/express ad request
 * manager of one position. loadFeedAd answers onNativeLoad with one XAdNativeResponse (a video ad when
 * the manager was made with cacheVideo = true), loadExpressAd with one ExpressResponse. A failed load
 * answers onNativeFail(1001, ...) for an empty position id and onNoAd(1002, ...) under the test
 * switch (see BaiduStub). */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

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
        load(listener, () -> new XAdNativeResponse(positionId, parameters, cacheVideo, listener));
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        load(listener, () -> new ExpressResponse(context, positionId, parameters));
    }

    /** Answers the listener (posted): onNativeFail, onNoAd, or onNativeLoad with one ad made by ad. */
    private <T> void load(AdListener<T> listener, Supplier<T> ad) {
        int code = BaiduStub.loadError(positionId);
        BaiduStub.post(() -> {
            if (code == BaiduStub.ERROR_EMPTY_POSITION) {
                listener.onNativeFail(code, BaiduStub.errorMessage(code));
            } else if (code != 0) {
                listener.onNoAd(code, BaiduStub.errorMessage(code));
            } else {
                List<T> ads = new ArrayList<>();
                ads.add(ad.get());
                listener.onNativeLoad(ads);
            }
        });
    }

    /** The callbacks of both requests; T is the kind of ad loaded. */
    interface AdListener<T> {
        void onNativeLoad(List<T> ads);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface FeedAdListener extends AdListener<NativeResponse> {
    }

    public interface ExpressAdListener extends AdListener<ExpressResponse> {
    }
}
