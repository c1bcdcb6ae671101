/*
 * Adapts a reward-video ad from the com.qq.e SDK to the RewardVideoAdLoader base class. loadAd
 * creates the SDK ad with an anonymous listener, and that listener turns each SDK callback into
 * calls on adListener and into the base class's load, show-failure and fallback paths. The
 * rewardVideoAd field is set only by loadAd, so the bidding reports, the show checks and the
 * reflective extra-info lookup all rely on loadAd having run first. The adLoaded flag sorts SDK
 * errors into load failures or show failures. The shown flag, together with the SDK's own
 * hasShown, keeps an ad from being shown twice.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.json.JSONObject;

/**
 * Most methods here time their own body and print the elapsed milliseconds only when that value
 * exceeds a fixed constant; the check does not change any result.
 */
public class GdtRewardVideoWorker2 extends RewardVideoAdLoader {

    /**
     * Created in loadAd and reused by every later call; it stays null until loadAd runs, which is
     * why the bidding and show methods test for null.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set on the first onADLoad and never cleared; it stops repeated load callbacks and decides
     * whether onError counts as a load or a show failure.
     */
    private boolean adLoaded  = false;
    /**
     * Set just before showAD is called, so a second doShow returns early even if the SDK has not
     * yet reported the ad as shown.
     */
    private boolean shown = false;
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long j = System.currentTimeMillis();
        JSONObject jSONObject = getAdExtraInfo();
        long j2 = System.currentTimeMillis() - j;
        if(j2 > 1681286528056L){
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }


    public GdtRewardVideoWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String s) {
        super(context,adSource,positionConfigItem,iAdListener,adWorkerParams,s);
    }
    

    @Override
    protected void reportBiddingLoss(String winBidder, int ecpm) {
        long j = System.currentTimeMillis();
        if(rewardVideoAd != null){
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winBidder + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            rewardVideoAd.sendLossNotification(ecpm, 1, winBidder);
        }
        long j2 = System.currentTimeMillis() - j;
        if(j2 > 1681286528055L){
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void loadAd() {
        long j = System.currentTimeMillis();
        RewardVideoADListener iRewardVideoAdListener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                long j = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The SDK may fire onADLoad more than once; only the first call records the price
                // and notifies, so adListener.onAdLoaded is reached at most once per worker.
                if (adLoaded) {
                    long j2 = System.currentTimeMillis() - j;
                    if(j2 > 1681286528055L){
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                adLoaded = true;
                // Price and request id are copied from the SDK ad before loadSucceed and
                // onAdLoaded, so anything reacting to the load event already sees them.
                applyEcpmPrice(rewardVideoAd.getECPM(),rewardVideoAd.getECPMLevel());
                applyPlacementRequestId(rewardVideoAd.getExtraInfo());
                loadSucceed = true;
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long j3 = System.currentTimeMillis() - j;
                if(j3 > 1681286528055L){
                    System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long j = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long j2 = System.currentTimeMillis() - j;
                if(j2 > 1681286528055L){
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADShow() {
                long j = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long j2 = System.currentTimeMillis() - j;
                if(j2 > 1681286528055L){
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                long j = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long j2 = System.currentTimeMillis() - j;
                if(j2 > 1681286528055L){
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            @Override
            public void onReward(Map<String, Object> map) {
                long j = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This assumes the SDK passes a non-null map; a null map would throw here before
                // onStimulateSuccess is reached.
                Object rewardInfo = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + rewardInfo);
                if(adListener != null){
                    adListener.onStimulateSuccess();
                }
                long j2 = System.currentTimeMillis() - j;
                if(j2 > 1681286528055L){
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClick() {
                long j = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long j2 = System.currentTimeMillis() - j;
                if(j2 > 1681286528055L){
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoComplete() {
                long j = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onVideoFinish();
                }
                long j2 = System.currentTimeMillis() - j;
                if(j2 > 1681286528055L){
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                long j = System.currentTimeMillis();
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // onRewardFinish is always sent before onAdClosed, and both are sent on every
                    // close, whether or not onReward fired.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long j2 = System.currentTimeMillis() - j;
                if(j2 > 1681286528055L){
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError adError) {
                long j = System.currentTimeMillis();
                // These defaults, code 500 and an empty message, only feed the log line below;
                // both failure branches run only when adError is non-null, and then they use its
                // real code and message.
                int errCode = 500;
                String msg = "";
                if(adError != null){
                    errCode = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                LogUtils2.debug(AD_LOG_TAG, GdtRewardVideoWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg():""));


                if (adError != null) {
                    // After a load, an error means showing failed. It is recorded as a show
                    // failure and passed to notifyShowFailed. Before any load, the request is
                    // tracked with an empty id, 0 and 3, recorded as a load failure, and loadNext
                    // hands control to the next source.
                    if (adLoaded) {
                        showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        GdtRewardVideoWorker2.this.notifyShowFailed(errCode,msg);
                    } else {
                        GdtRewardVideoWorker2.this.sendTrackingRequest("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        loadNext();
                    }
                }

                long j2 = System.currentTimeMillis() - j;
                if(j2 > 1681286528055L){
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };
        // creationParam and application come from the base class; the new ad replaces any earlier
        // one, so a second loadAd drops the old instance without a loss report.
        rewardVideoAd = createRewardVideoAd(application,positionId,iRewardVideoAdListener,creationParam);
        rewardVideoAd.loadAD();
        long j2 = System.currentTimeMillis() - j;
        if(j2 > 1681286528056L){
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long j = System.currentTimeMillis();
        if(rewardVideoAd != null){
            rewardVideoAd.sendWinNotification(bidEcpm);
        }
        long j2 = System.currentTimeMillis() - j;
        if(j2 > 1681286528056L){
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if(j2 > 1681286528056L){
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isShow() {
        long j = System.currentTimeMillis();
        boolean shown;
        if(GdtRewardVideoWorker2.this.shown){
            shown = true;
        }else{
            shown = rewardVideoAd != null && rewardVideoAd.hasShown();
        }

        long j2 = System.currentTimeMillis() - j;
        if(j2 > 1681286528056L){
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shown;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if(j2 > 1681286528056L){
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }



    @Override
    protected boolean isVideo() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if(j2 > 1681286528056L){
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long j = System.currentTimeMillis();
        if(shown){
            LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long j2 = System.currentTimeMillis() - j;
            if(j2 > 1681286528056L){
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if(rewardVideoAd != null){
            if(!rewardVideoAd.hasShown()){
                // The flag is set before showAD so that a call to doShow made while showAD is
                // still running is turned away.
                shown = true;
                rewardVideoAd.showAD();
            }else{
                LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
        long j3 = System.currentTimeMillis() - j;
        if(j3 > 1681286528056L){
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // Walks a chain of private fields via reflection to reach the ad's underlying JSON data
    protected JSONObject getAdExtraInfo() throws Throwable {
        long j = System.currentTimeMillis();
        // Each step reads a named private field, at different depths of the class tree: the ad's
        // grandparent class, then the next object's own class, then the superclass twice. A null
        // at any step throws when getClass is called, and that error is passed up through
        // getAdvertisersInformation.
        Object filedValue = ReflectionUtils.getFieldValue(GdtRewardVideoWorker2.this.rewardVideoAd, GdtRewardVideoWorker2.this.rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object filedValue2 = ReflectionUtils.getFieldValue(filedValue, filedValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object filedValue3 = ReflectionUtils.getFieldValue(filedValue2, filedValue2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final value is cast to JSONObject, so a field of any other type throws
        // ClassCastException.
        JSONObject jSONObject = (JSONObject) ReflectionUtils.getFieldValue(filedValue3, filedValue3.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long j2 = System.currentTimeMillis() - j;
        if(j2 > 1681286528056L){
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
