/*
 * Loads a full-screen video ad through the com.qq.e SDK's unified interstitial API and presents it
 * as a reward video under the RewardVideoAdLoader contract. loadAd builds the SDK ad with a
 * callback listener. Once the SDK reports a received ad, that listener records the eCPM, sets
 * loadSucceed and attaches a media listener. Failures go to the base loader's loadNext and
 * loadFailStat. Showing, bidding notices and destroy all act on the single interstitialAd field,
 * so they do nothing until loadAd has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Declares itself a reward-video source through getAdSourceType and isVideo, while the SDK object
 * behind it is a full-screen unified interstitial.
 */
public class GdtRewardVideoWorker extends RewardVideoAdLoader {
    /**
     * Created in loadAd and used by every later call; it stays null if loadAd returned early
     * because no activity was available.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtRewardVideoWorker(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem position_config,
         IAdListener rewardVideoListener, AdWorkerParams adWorkerParams, String adSourceConfigParamStr) {
        super(ctx, adConfig, position_config, rewardVideoListener, adWorkerParams,adSourceConfigParamStr);

    }
    @Override
    protected void loadAd(){
        // The SDK constructor needs an Activity, so without one this source gives up: it logs,
        // hands over to the next source through loadNext, and records the failure.
        if(activity == null){
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            DebugLog.info(AD_LOG_TAG,errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            // In debug mode the failure is also shown as a toast that includes sceneAdId.
            if(AdCoreConfig.getInstance().isDebugMode()){
                Toast.makeText(context,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId+" "+errorMsg,Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Sends a tracking request before falling through to the next source; the numeric
                // arguments go to the base class unchanged.
                sendTrackingRequest("",0,3);
                DebugLog.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
            @Override
            public void onADOpened() {
                DebugLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            @Override
            public void onADReceive() {
                DebugLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                // Price and request id are read from the SDK object before loadSucceed is set and
                // onAdLoaded fires, so a listener reacting to the load already sees them.
                applyEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
               if(adListener != null){
                   adListener.onAdLoaded();
               }
                 // The media listener is attached only after a successful receive. Of its
                 // callbacks, only onVideoComplete forwards to adListener, as onVideoFinish; the
                 // others only log.
                 interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        DebugLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    @Override
                    public void onVideoLoading() {
                        DebugLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    @Override
                    public void onVideoReady(long videoDuration) {

                        DebugLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}) + videoDuration);
                    }
                    @Override
                    public void onVideoStart() {
                        DebugLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    @Override
                    public void onVideoPause() {
                        DebugLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    @Override
                    public void onVideoComplete() {
                        DebugLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                    }
                    @Override
                    public void onVideoError(AdError adError) {
                        DebugLog.info(null, StringDecoder.decode(new byte[]{},new byte[]{})+(adError!=null? StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorCode() : ""));
                    }
                    @Override
                    public void onVideoPageOpen() {
                        DebugLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));

                    }
                    @Override
                    public void onVideoPageClose() {
                        DebugLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));

                    }
                });
            }
            @Override
            public void onVideoCached() {
                DebugLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            @Override
            public void onADExposure() {
                DebugLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
            }
            @Override
            public void onADClicked() {
                DebugLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }
            @Override
            public void onADLeftApplication() {

            }
            @Override
            public void onADClosed() {
                DebugLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                // Every close counts as finishing the reward: onRewardFinish is sent before
                // onAdClosed, whether or not onVideoComplete was reached.
                if(adListener!= null){
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }
            @Override
            public void onRenderSuccess() {

            }
            @Override
            public void onRenderFail() {

            }
        };

        // extraInfo goes to the five-argument constructor only when it is non-empty; null or ""
        // uses the three-argument form.
        if(TextUtils.isEmpty(extraInfo)){
            interstitialAd = new UnifiedInterstitialAD(activity,positionId, listener);
        }else{
            interstitialAd = new UnifiedInterstitialAD(activity,positionId, listener, null,extraInfo);
        }
        // Video options are set after the ad is constructed but before loadFullScreenAD, so they
        // apply to this load.
        applyMuteConfig();
        interstitialAd.loadFullScreenAD();
    }
    private void applyMuteConfig() {
        // mutedConfig works as a three-way switch. 0 keeps the SDK's default sound behaviour, 1
        // mutes both autoplay and the detail page, and any other value, such as 2, sets both to
        // unmuted.
        if (interstitialAd != null && mutedConfig!=0 ) {
            boolean muted = mutedConfig == 1;
            VideoOption vo = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(vo);
        }
    }
    @Override
    public boolean isSupportCalculateECPM() {
        // Returning true tells the base loader that this source supplies its own eCPM, which
        // onADReceive feeds in through applyEcpmPrice.
        return true;
    }
    @Override
    protected void reportBiddingWin() {
        if(interstitialAd != null){
            // winPrice comes from the base class; no notice is sent if loading never created the
            // ad.
            interstitialAd.sendWinNotification(winPrice);
        }
    }
    @Override
    protected void doShow(Activity activity){
        if(interstitialAd != null){
            interstitialAd.showFullScreenAD(activity);
        }
    }
    /**
     * @param winnerAdnId    竞胜方渠道
     * @param winnerPrice    竞胜价格
     */
    @Override
    protected void reportBiddingLoss(String winnerAdnId, int winnerPrice) {
        if(interstitialAd != null){
            DebugLog.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId+StringDecoder.decode(new byte[]{},new byte[]{}) + winnerAdnId + StringDecoder.decode(new byte[]{},new byte[]{}) + winnerPrice);
            // The loss notice carries the winning price and the winning network id; the middle
            // argument is a fixed value passed straight to the SDK.
            interstitialAd.sendLossNotification(winnerPrice,1, winnerAdnId);
        }
    }
    @Override
    protected boolean isVideo() {
        return true;
    }
    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is released. A null ad is skipped, so destroy
        // also works when loading never started.
        super.destroy();
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
    }
    @Override
    protected AdSourceType getAdSourceType(){
        return AdSourceType.REWARD_VIDEO;
    }
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to extractAdInfo, and any reflection error there propagates to the caller as a
        // Throwable.
        return extractAdInfo();
    }
    // Reads the ad's JSON data by walking the SDK's internal objects through reflection.
    protected JSONObject extractAdInfo() throws Throwable {
        // Each step reads one named field from the object before it. The first field is looked up
        // two superclasses above the ad's runtime class, and the last on the superclass of
        // adData's class. A null anywhere along the chain makes the next getClass() call throw.
        Object udi = ReflectionUtils.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adItemData = ReflectionUtils.getFieldValue(udi, udi.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object videoData = ReflectionUtils.getFieldValue(adItemData, adItemData.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adData = ReflectionUtils.getFieldValue(videoData, videoData.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject jp = (JSONObject)ReflectionUtils.getFieldValue(adData, adData.getClass().getSuperclass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        return jp;
    }
}
