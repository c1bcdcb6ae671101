/*
 * Wraps the Baidu RewardVideoAd in the project's ECPM-aware loader, so that a rewarded video can
 * be loaded, bid on and shown. loadAfterInit builds the ad with an anonymous listener and starts
 * loading. The SDK's callbacks then drive everything else: they record the price, forward events
 * to adListener, or hand over to the next source through loadNext on failure. The rewardVideoAd
 * field is shared by the callbacks, biddingECPMLoss and doShow. Each method times its own body and
 * prints the elapsed time only when it passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 百度激励视频广告加载器实现
 */
public class RewardVideoAdWorker extends AbstractEcpmAdLoader{
    /**
     * Null until loadAfterInit runs. doShow calls show on it without a null check, so showing must
     * come after loading has assigned it.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Returns the superclass answer unchanged; the only added work is the elapsed-time check
     * around it.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        // Same timing pattern as every other method here: read the clock before and after the
        // body, and print only if the difference is above the constant.
        long startTimeMillis = System.currentTimeMillis();
        boolean __result = super.isSupportCalculateECPM();
        long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if(__costTimeMillis > 1681286526916L){
            System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return __result;
    }

    /**
     * Passes every argument straight to the superclass; nothing is built or loaded until
     * loadAfterInit.
     */
    public RewardVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams adWorkerParams,String  posId) {
        super(ctx, adSource, adConfig, adListener, adWorkerParams,posId);
    }

    /**
     * Builds the ad object, configures it and calls load. The result is not returned here; it
     * arrives later through the listener callbacks below.
     */
    @Override
    protected void loadAfterInit() {
        long startTimeMillis = System.currentTimeMillis();
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (rewardVideoAd != null) {
                    DebugLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId+StringDecoder.decode(new byte[]{},new byte[]{})+rewardVideoAd.getECPMLevel());
                    // The win is reported with the ad's own ECPM level as the price, and only
                    // while the ad object exists.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if(__costTimeMillis > 1681286526916L){
                    System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if(__costTimeMillis > 1681286526916L){
                    System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float progress) {
                long startTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    // The reward-finish call comes before onAdClosed, so listeners see the reward
                    // end before the close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if(__costTimeMillis > 1681286526916L){
                    System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String reason) {

                long startTimeMillis = System.currentTimeMillis();
                DebugLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + reason);
                loadFailStat(reason);
                loadNext();
                long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if(__costTimeMillis > 1681286526916L){
                    System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // The price is parsed and stored only when hasValidEcpm allows it. It is set
                // before onAdLoaded fires, so listeners that react to the load can already read
                // it.
                if(hasValidEcpm()){
                    double price = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if(__costTimeMillis > 1681286526916L){
                    System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTimeMillis = System.currentTimeMillis();
                DebugLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                loadNext();
                long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if(__costTimeMillis > 1681286526916L){
                    System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null){
                    adListener.onVideoFinish();
                }
                long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if(__costTimeMillis > 1681286526916L){
                    System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long startTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if(__costTimeMillis > 1681286526916L){
                    System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float percentage) {
                long startTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if(__costTimeMillis > 1681286526916L){
                    System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                long startTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + b);
                if (adListener != null && b) {
                    DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    adListener.onStimulateSuccess();
                }
                long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if(__costTimeMillis > 1681286526916L){
                    System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        }, false);
            // These settings are applied after the ad object is built and before load starts the
            // request.
            rewardVideoAd.setDownloadAppConfirmPolicy(3);
            rewardVideoAd.setUserId(makeRewardCallbackUserid());
            rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData());
            rewardVideoAd.load();
        long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if(__costTimeMillis > 1681286526916L){
            System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAd) {
        long startTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(winAd);
        if(rewardVideoAd != null){
            // The price sent with the loss is this loader's own ECPM text from getEcpmText, not a
            // price read from the winning loader.
            String lastPrice = getEcpmText();
            DebugLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId+StringDecoder.decode(new byte[]{},new byte[]{})+lastPrice);
            rewardVideoAd.biddingFail(lastPrice);
        }
        long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if(__costTimeMillis > 1681286526916L){
            System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTimeMillis = System.currentTimeMillis();
        long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if(__costTimeMillis > 1681286526916L){
            System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTimeMillis = System.currentTimeMillis();
        rewardVideoAd.show();
        long __costTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if(__costTimeMillis > 1681286526916L){
            System.out.println(__costTimeMillis+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

}
