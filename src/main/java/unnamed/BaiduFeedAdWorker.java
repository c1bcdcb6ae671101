/*
 * Loads one feed ad through the Baidu native manager and passes the outcome to the shared loader
 * chain. loadAfterInit starts the request. On success it keeps the first response, may record that
 * response's ecpm as this source's price, wraps it in a BaiduFeedAd and signals onAdLoaded. An
 * empty result, a failure or no fill records the failure and moves on with loadNext. Both
 * biddingECPMLoss and doShow read nativeResponse, so their bidding reports only happen after a
 * successful load.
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

public class BaiduFeedAdWorker extends AbstractEcpmAdLoader {
    /**
     * Set only by a successful onNativeLoad and stays null after failures, which is why both
     * bidding hooks check it.
     */
    private NativeResponse nativeResponse;
    private final BaiduNativeManager baiduNativeManager;

    public BaiduFeedAdWorker(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener loadListener, AdWorkerParams adWorkerParams, String adUnitId) {
        super(context, config, positionConfigItem, loadListener, adWorkerParams, adUnitId);
        // positionId comes from the superclass, so the super constructor must run before this
        // line.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 拉取失败
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // Only the first response is used, and any further entries are ignored.
                nativeResponse = list.get(0);

                // 如果有ecpm，从NativeResponse获取
                if(hasValidEcpm()) {
                    // The SDK's ecpm level is turned into a number by parseEcpm and becomes this
                    // source's price for the bidding comparison.
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                nativeAdData = new BaiduFeedAd(context, nativeResponse, adListener);
                // adListener may be null, and the wrapped ad is still kept in nativeAdData in that
                // case.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }


            @Override
            public void onNativeFail(int i, String s) {
                // The error code and message are joined once and reused for both the log and the
                // failure stat.
                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String s) {
                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // 视频下载完成
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                // 视频下载失败
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                // 落地页关闭消息回调
            }
        });
    }

    @Override
    protected void biddingECPMLoss(AdLoader realLoader) {
        super.biddingECPMLoss(realLoader);
        if (nativeResponse != null) {
            String winEcpm = getEcpmText();
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm);
            // Reports the lost bid to the SDK, passing the ecpm text from getEcpmText.
            nativeResponse.biddingFail(winEcpm);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if(nativeAdData != null) {
            // Wraps adListener so the normal show callback still fires through super.onAdShowed
            // before the win is reported.
            nativeAdData.setListener(new MultiAdListener(adListener,null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if(BaiduFeedAdWorker.this.hasValidEcpm() && nativeResponse != null) {
                        LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported only when the ad is shown, using the response's own
                        // ecpm level as the price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Runs even when nativeAdData is null, and in that case no listener is replaced.
        renderNativeInteraction(activity);
    }
}
