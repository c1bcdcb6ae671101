/*
 * Loads one Baidu native feed ad for an ad position, records its eCPM price for bidding, wraps it
 * for display and reports the bidding outcome back to the Baidu response. The constructor binds a
 * BaiduNativeManager to the position; loadAfterInit requests feed ads, and its callback either
 * stores the first response and wraps it in nativeAdData, or records a failure and moves on with
 * loadNext. The nativeResponse field is shared state: onNativeLoad sets it, and biddingECPMLoss
 * and doShow read it. Loading must succeed before a show or a loss report can reach Baidu.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

public class BaiduFeedAdLoader extends AbstractEcpmAdLoader {

    /**
     * Created once in the constructor and reused for every load request of this loader.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First response from the latest successful load and null before one. Both bidding reports
     * check it, so they do nothing if no ad has loaded.
     */
    private NativeResponse nativeResponse;

    /**
     * Returns the superclass answer unchanged and adds only the timing check around it.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526914L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    public BaiduFeedAdLoader(Context context, AdSource adResource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener,
                             AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adResource, positionConfig, adListener, adWorkerParams, sceneAdId);
        // positionId is an inherited field, so it is read only after super(...) has run.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        RequestParameters requestParameters;

        // Default parameters with no extra request options.
        requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: the stat is recorded, the next source
                // is tried, and the early return keeps nativeAdData from being built.
                if (null == list || list.size() == 0)  {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 广告请求失败
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1681286526913L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used; in a list of three, entries 1 and 2 are
                // ignored.
                nativeResponse = list.get(0);
                // The price is set only when a valid eCPM is expected; parseEcpm turns the
                // response's ECPM level into the double that bidding compares.
                if ( hasValidEcpm() ) {
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The wrapper is built before onAdLoaded fires, so a listener reacting to the load
                // already finds nativeAdData set.
                nativeAdData = new BaiduFeedAd(context, nativeResponse, adListener);
                if ( adListener != null ) {
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526913L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();
                // The error text joins the numeric code and the message, and goes to both the log
                // and the failure stat.
                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                // Stat first, then loadNext, the same order as the empty-list path.
                loadFailStat(error);
                loadNext();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526913L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // No fill takes the same failure path as onNativeFail.
            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();
                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526913L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download results are only logged and change neither the load result nor the
            // bidding state.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526913L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526913L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();// 落地页关闭

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526913L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526914L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The superclass loss handling runs first. The Baidu loss report is sent only when a response
     * exists, with the eCPM text from getEcpmText.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winAdLoader);
        if (nativeResponse != null) {
            String ecpm = getEcpmText();
            LogUtils2.debug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            nativeResponse.biddingFail(ecpm);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526914L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the ad's listener with a MultiAdListener around adListener, so show events still
     * reach adListener and also trigger the bidding win report. renderNativeView runs even when
     * nativeAdData is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();

                    // Forward the show event to the wrapped listener before reporting the win.
                    super.onAdShowed();
                    // The win is reported only for a valid eCPM and a loaded response, using the
                    // response's own ECPM level as the winning price.
                    if ( hasValidEcpm() && nativeResponse != null) {
                        LogUtils2.debug(AD_LOG_TAG,
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1681286526913L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        // Rendering happens after the listener swap, so the show callback goes through the
        // wrapper.
        renderNativeView();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526914L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
