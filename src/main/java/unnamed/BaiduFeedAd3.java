/*
 * Loads one Baidu native feed ad for the configured position and takes part in real-time bidding
 * with its price. loadAfterInit sends an asynchronous request. A non-empty result stores the first
 * NativeResponse, records its ECPM price when valid, wraps it in BaiduFeedAd and tells the
 * listener. An empty result, a failure or no fill records a failure stat and hands over to the
 * next loader. The stored response is later used by biddingECPMLoss to report a lost bid and by
 * doShow to report a won bid on exposure, so both only act after a load has filled it.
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
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

/**
 * description ： 实时竞价
 */
public class BaiduFeedAd3 extends AbstractEcpmAdLoader {

    /**
     * Created once in the constructor from positionId and reused for the feed request in
     * loadAfterInit.
     */
    private final BaiduNativeManager baiduManager;

    /**
     * First response of the latest successful load; stays null until onNativeLoad receives a
     * non-empty list, which is why both bidding reports check it first.
     */
    private NativeResponse nativeResponse;

    /**
     * Adds no logic of its own; the answer comes from the parent loader.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long t=System.currentTimeMillis();boolean etajf=super.isSupportCalculateECPM();if (System.currentTimeMillis()-t>1681286526911L){System.out.println(System.currentTimeMillis()-t+StringDecoder.decode(new byte[]{},new byte[]{}));}return etajf;
    }

    /**
     * The super call must come first because it supplies the context and positionId used to build
     * the Baidu manager.
     */
    public BaiduFeedAd3(Context context, AdSource adNetwork, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String jsonStr) {
        super(context, adNetwork, positionConfigItem, adListener, adWorkerParams, jsonStr);
        baiduManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Marks this loader as a feed-type source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long t=System.currentTimeMillis();AdSourceType eizlv=AdSourceType.FEED;if (System.currentTimeMillis()-t>1681286526911L){System.out.println(System.currentTimeMillis()-t+StringDecoder.decode(new byte[]{},new byte[]{}));}return eizlv;
    }

    /**
     * Builds request parameters with builder defaults and starts the load. The result arrives
     * later through the listener below, so this method returns before any ad is known.
     */
    @Override
    protected void loadAfterInit() {
        long t=System.currentTimeMillis();
        // 创建请求参数对象
        RequestParameters requestParameters = new RequestParameters.Builder() // build对象
                .build();
        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long t=System.currentTimeMillis();
                //请求成功回调
                DebugLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                // An empty or null list counts as a failure and follows the same
                // stat-then-loadNext path as onNativeFail, so the waterfall never stalls on a fill
                // with no ads.
                if (list == null || list.size() == 0) {
                    String errMsg = StringDecoder.decode(new byte[]{},new byte[]{});
                    loadFailStat(errMsg);
                    loadNext();
                    if (System.currentTimeMillis()-t>1681286526911L){System.out.println(System.currentTimeMillis()-t+StringDecoder.decode(new byte[]{},new byte[]{}));}return;
                }
                // Only the first response is kept; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                // The price is recorded only when the parent reports a valid ECPM. The SDK gives
                // the level as a string, which parseEcpm turns into a double.
                if (hasValidEcpm()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // nativeAdData is assigned before onAdLoaded fires, so a listener that shows the
                // ad straight away finds it ready.
                nativeAdData = new BaiduFeedAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis()-t>1681286526911L){System.out.println(System.currentTimeMillis()-t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long t=System.currentTimeMillis();
                //请求失败回调
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{},new byte[]{}) + message;
                DebugLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                if (System.currentTimeMillis()-t>1681286526911L){System.out.println(System.currentTimeMillis()-t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onNoAd(int resultCode, String message) {
                long t=System.currentTimeMillis();
                //无广告回调
                String errorMsg = resultCode + StringDecoder.decode(new byte[]{},new byte[]{}) + message;
                DebugLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                if (System.currentTimeMillis()-t>1681286526911L){System.out.println(System.currentTimeMillis()-t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            // Video download results are only logged and do not change load state or notify the
            // listener.
            @Override
            public void onVideoDownloadSuccess() {
                long t=System.currentTimeMillis();
                //视频下载成功回调
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (System.currentTimeMillis()-t>1681286526911L){System.out.println(System.currentTimeMillis()-t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onVideoDownloadFailed() {
                long t=System.currentTimeMillis();
                //视频下载失败回调
                DebugLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (System.currentTimeMillis()-t>1681286526911L){System.out.println(System.currentTimeMillis()-t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            // Closing the landing page is forwarded to the listener as an ad close.
            @Override
            public void onLpClosed() {
                long t=System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis()-t>1681286526911L){System.out.println(System.currentTimeMillis()-t+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }
        });
        if (System.currentTimeMillis()-t>1681286526911L){System.out.println(System.currentTimeMillis()-t+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
    /**
     * Runs the parent's loss handling first. If an ad was loaded, it then tells Baidu the bid was
     * lost, passing the price text from getEcpmText.
     */
    @Override
    protected void biddingECPMLoss(AdLoader realLoss) {
        long t=System.currentTimeMillis();
        super.biddingECPMLoss(realLoss);
        if (nativeResponse != null) {
            String ecpmStr = getEcpmText();
            DebugLog.debug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + ecpmStr);
            nativeResponse.biddingFail(ecpmStr);
        }
        if (System.currentTimeMillis()-t>1681286526911L){System.out.println(System.currentTimeMillis()-t+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * Replaces the ad's listener before rendering so that exposure can be reported back as a won
     * bid.
     */
    @Override
    protected void doShow(Activity activity) {
        long t=System.currentTimeMillis();
        if (nativeAdData != null) {
            // MultiAdListener forwards events to adListener. The override calls super first, so
            // the normal showed event is delivered before the bidding report.
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long t=System.currentTimeMillis();
                    super.onAdShowed();
                    // A win is reported only on real exposure and only for priced ads, using the
                    // response's own ECPM level as the winning price.
                    if (hasValidEcpm()) {
                        //胜出并成功曝光
                        if (nativeResponse != null) {
                            DebugLog.debug(AD_LOG_TAG,
                                    StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    if (System.currentTimeMillis()-t>1681286526911L){System.out.println(System.currentTimeMillis()-t+StringDecoder.decode(new byte[]{},new byte[]{}));}
                }
            });
        }
        // adStyle is set before renderNativeView. Both run even when nativeAdData is null, in
        // which case no listener is attached.
        adStyle = 2;
        renderNativeView();
        if (System.currentTimeMillis()-t>1681286526911L){System.out.println(System.currentTimeMillis()-t+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
}
