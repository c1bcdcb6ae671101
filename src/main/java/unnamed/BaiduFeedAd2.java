/*
 * Loads one feed ad through BaiduNativeManager and connects it to the inherited ECPM loader flow.
 * The constructor builds the manager, and loadAfterInit sends the request. The callbacks then take
 * one of two paths: they record a failure and call loadNext, or they keep the first response,
 * record its price, wrap it in nativeAdData and fire onAdLoaded. The nativeResponse field is
 * shared by biddingECPMLoss and the show listener, so both do nothing until a load has succeeded.
 * doShow attaches the bidding-success listener to nativeAdData before rendering, so it is meant to
 * run after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class BaiduFeedAd2 extends AbstractEcpmAdLoader {
    /**
     * Created once in the constructor and reused by every loadAfterInit call.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the latest successful load and stays null until then; the null
     * checks in biddingECPMLoss and onAdShowed rely on that.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // The parent alone decides the result; this override changes nothing about it.
        boolean result = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1681286526910L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public BaiduFeedAd2(Context context, AdSource sourceListener, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(context, sourceListener, positionConfigItem, adListener, adWorkerParams, tag);
        // Reads the positionId field inherited from the parent after super has run, so each loader
        // instance is bound to one position.
        nativeManager = new BaiduNativeManager(context, positionId);
    }
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // A default builder with no extra request settings.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failed load. It is recorded through
                // loadFailStat and the next source is tried with loadNext, so nativeAdData is not
                // set here.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis()-startTime;
                    if (elapsed > 1681286526910L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; any other responses in the list are dropped.
                nativeResponse = list.get(0);
                // The price is stored only when hasValidEcpm holds. parseEcpm turns the response's
                // ECPM level text into a double before setCurADSourceEcpmPrice.
                if (hasValidEcpm()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Style type 37 gets the video wrapper, which also takes the context, and its
                // video material is preloaded through the XAdNativeResponse cast. Every other
                // style gets the plain native wrapper.
                if (nativeResponse.getStyleType() == 37) {
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeVideoAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse)nativeResponse).preloadVideoMaterial();
                } else {
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd(nativeResponse, adListener);
                }
                // adListener may be null, so the loaded signal is guarded.
                if (adListener != null)
                    adListener.onAdLoaded();
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed > 1681286526910L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long startTime = System.currentTimeMillis();
                // Builds the error text from the numeric code and msg with a fixed string between
                // them. That text goes to both the log and loadFailStat.
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                // Ends the same way as the empty-list case: the failure is recorded and the
                // waterfall moves on with loadNext.
                loadFailStat(error);
                loadNext();
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed > 1681286526910L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                long startTime = System.currentTimeMillis();
                String error = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed > 1681286526910L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed > 1681286526910L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed > 1681286526910L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis()-startTime;
                if (elapsed > 1681286526910L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1681286526910L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Marks this loader as a feed source for the shared ad core.
        AdSourceType result = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1681286526910L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAd) {
        long startTime = System.currentTimeMillis();
        // The parent's loss handling runs first. The ad network hears of the loss only if a
        // response was actually loaded.
        super.biddingECPMLoss(winnerAd);
        if (nativeResponse != null) {
            // The winning price passed to biddingFail is the text from getEcpmText, the same value
            // that is logged.
            String winECPM  = getEcpmText();
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winECPM);
            nativeResponse.biddingFail(winECPM);
        }
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1681286526910L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no loaded data, no listener is attached, yet adStyle is still set and
        // renderNativeView still runs.
        if (nativeAdData != null) {
            // Wraps adListener in a MultiAdListener so the original onAdShowed still fires through
            // super, then adds the win report.
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    // The win is reported only when ECPM is valid and a response exists, and the
                    // response's own ECPM level is used as the price. For example, a level of
                    // "120" is passed unchanged to biddingSuccess.
                    if (hasValidEcpm() && nativeResponse != null) {
                        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis()-startTime;
                    if (elapsed > 1681286526910L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        adStyle = 2;
        // Rendering comes after the listener is replaced, so show events from the rendered view
        // reach the wrapper above.
        renderNativeView();
        long elapsed = System.currentTimeMillis()-startTime;
        if (elapsed > 1681286526910L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
