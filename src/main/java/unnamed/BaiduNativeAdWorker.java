/*
 * Loads one native feed ad for an ad position through the Baidu ad SDK and takes part in eCPM
 * price bidding. loadAfterInit sends the request. Its listener stores the first response in
 * nativeResponse and wraps it in nativeAdData, or records a failure and moves on with loadNext.
 * biddingECPMLoss and doShow then read that shared nativeResponse. A lost bid reports the eCPM
 * text to the SDK as a bidding failure, and a shown ad reports its own eCPM level as a bidding
 * success.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

public class BaiduNativeAdWorker extends AbstractEcpmAdLoader {

    private BaiduNativeManager nativeManager;

    private NativeResponse nativeResponse;

    /**
     * positionId is a superclass field read after super(...) returns, so the manager is bound to
     * the position that the base constructor set up.
     */
    public BaiduNativeAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams params, String commonPositionId) {
        super(ctx, adsource, adPosItem, adListener, params, commonPositionId);
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    /**
     * Builds the request parameters and issues the feed request; all further state changes happen
     * in the callbacks of the anonymous FeedAdListener.
     */
    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // Request width follows the banner container, when one is laid out
        int w=0;
        // params may be null, in which case the width stays 0 and is not sent.
        if (params != null) {
            ViewGroup v=params.getBannerContainer();
            if(v!=null){
                w=v.getWidth();
            }
        }
        // A width of 0, from a missing container or one not yet laid out, leaves the request
        // without a width; a container 1080 px wide sends setWidth(1080).
        if(w>0){
            builder.setWidth(w);
        }

        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long start = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated like a failed load, so the fail statistic is
                // recorded and loadNext hands over to the next loader.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long end = System.currentTimeMillis();
                    if (end - start > 1681286526917L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // Only the first response is kept; it is the object later used for bidding
                    // success and loss reports.
                    nativeResponse = list.get(0);
                    // The price is set only when hasValidEcpm allows it; parseEcpm turns the SDK's
                    // eCPM level string into a double for setCurADSourceEcpmPrice.
                    if(hasValidEcpm()) {
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // 视频素材物料
                    if (nativeResponse.getStyleType() == 37) {
                        // Style type 37 takes the video path: the wrapper also gets the context,
                        // and the cast to XAdNativeResponse assumes the SDK returned that class so
                        // video material can be preloaded.
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        nativeAdData = new BaiduNativeVideoAd(context, nativeResponse, adListener);
                        XAdNativeResponse response = (XAdNativeResponse) nativeResponse;
                        response.preloadVideoMaterial();
                    }else {
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
                    }
                    // onAdLoaded fires only after nativeAdData is assigned, so a listener that
                    // shows right away finds the wrapper ready.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long end = System.currentTimeMillis();
                    if (end - start > 1681286526917L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            // SDK failure: the code and message are joined into one string, then handled the same
            // way as an empty result, with a fail statistic and loadNext.
            @Override
            public void onNativeFail(int code, String message) {
                long start = System.currentTimeMillis();
                String msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long end = System.currentTimeMillis();
                if (end - start > 1681286526917L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            // The no-fill callback follows exactly the same failure path as onNativeFail.
            @Override
            public void onNoAd(int code, String message) {
                long start = System.currentTimeMillis();
                String msg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long end = System.currentTimeMillis();
                if (end - start > 1681286526917L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download results are only logged; loading was already reported at onAdLoaded,
            // so they change no state.
            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1681286526917L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1681286526917L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // onLpClosed only logs and changes no state.
            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if (end - start > 1681286526917L) {
                    System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        if (end - start > 1681286526918L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the superclass loss handling first, then tells the SDK about the lost bid using the
     * text from getEcpmText.
     */
    @Override
    protected void biddingECPMLoss(AdLoader lossAdLoader) {
        long start = System.currentTimeMillis();
        super.biddingECPMLoss(lossAdLoader);
        // With no loaded response there is nothing to report to the SDK, so only the superclass
        // handling runs.
        if (nativeResponse != null) {
            String losEcpm = getEcpmText();
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + losEcpm);
            nativeResponse.biddingFail(losEcpm);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1681286526918L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Before rendering, swaps in a listener that reports a bidding success when the ad is actually
     * displayed, not when it is shown by call.
     */
    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        if (nativeAdData != null) {
            // Calls are still forwarded to adListener through the MultiAdListener super methods,
            // so the caller's callbacks keep firing.
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long start = System.currentTimeMillis();
                    super.onAdShowed();
                    // Success is reported only for a valid eCPM and a loaded response, and the
                    // response's own eCPM level is passed as the winning price.
                    if (BaiduNativeAdWorker.this.hasValidEcpm() && nativeResponse != null) {
                        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long end = System.currentTimeMillis();
                    if (end - start > 1681286526917L) {
                        System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // renderNativeView runs even when nativeAdData is null; in that case no bidding listener
        // was attached.
        renderNativeView();
        long end = System.currentTimeMillis();
        if (end - start > 1681286526918L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds nothing beyond the superclass answer.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        boolean supported = super.isSupportCalculateECPM();
        long end = System.currentTimeMillis();
        if (end - start > 1681286526918L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }
}
