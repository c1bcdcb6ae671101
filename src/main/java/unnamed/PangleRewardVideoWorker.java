/*
 * Adapts a TTAdSdk rewarded video ad to the worker base class. loadAd requests the ad for the slot
 * from buildAdSlot. When the ad loads, it is stored in rewardVideoAd and rewardInteractionListener
 * is built to pass show, click, close, completion, skip, reward and error events to adListener.
 * doShow later plays that stored ad, so it only acts after a successful load. getBidToken asks the
 * SDK for a bidding token for the same slot, and getAdvertisersInformation reads the loaded ad's
 * extra JSON through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Subclass of CsjBiddingAdLoader. The constructor passes all its arguments to the superclass
 * unchanged, and the class adds no state beyond the two fields below.
 */
public class PangleRewardVideoWorker extends CsjBiddingAdLoader {

    /**
     * Set only in onRewardVideoAdLoad, so it is null until a load succeeds. doShow checks for
     * null, while getExtraInfoJson requires the field to be set already.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Created in the same load callback as rewardVideoAd and attached to it twice: once at load
     * time and again in doShow just before showing.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    public PangleRewardVideoWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, adPosItem, adListener, params, sceneAdId);
    }

    /**
     * Always reports true, which marks this worker as a video ad to the base class.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed>1681286528026L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        return true;
    }

    /**
     * Does nothing when no ad has loaded or no activity is given, and no failure is reported to
     * adListener in that case.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (null != rewardVideoAd && activity != null) {
            // Sets the listener again before showing, so the callbacks built at load time are the
            // ones in place for this show.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed>1681286528026L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Requests a bidding token for the slot from buildAdSlot. The true flag and the 7 are
        // passed to getBiddingToken as they stand.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed>1681286528026L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // loadAd returns right after starting the request, and the outcome arrives later through
        // the RewardVideoAdListener below.
        TTAdNative mTTAdNative = createAdNative();
        mTTAdNative.loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener(){

            // On a load failure this logs the code and message, calls loadNext, and then records
            // the failure through loadFailStat. adListener.onAdLoaded is not called on this path.
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG,PangleRewardVideoWorker.this.toString()+ StringDecoder.decode(new byte[]{},new byte[]{})+PangleRewardVideoWorker.this.sceneAdId+ StringDecoder.decode(new byte[]{},new byte[]{})+PangleRewardVideoWorker.this.positionId+ StringDecoder.decode(new byte[]{},new byte[]{})+code+ StringDecoder.decode(new byte[]{},new byte[]{})+msg);
                PangleRewardVideoWorker.this.loadNext();
                PangleRewardVideoWorker.this.loadFailStat(code+ StringDecoder.decode(new byte[]{},new byte[]{})+msg);
                long elapsed = System.currentTimeMillis() - startTime;
                 if (elapsed>1681286528026L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            // Both cache callbacks are empty. Readiness is signalled to adListener in
            // onRewardVideoAdLoad, not when caching finishes.
            @Override
            public void onRewardVideoCached() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                 if (elapsed>1681286528026L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd TTRewardVideoAd) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                 if (elapsed>1681286528026L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            // Stores the ad first because the following lines read it through the field.
            // bindRequestIds gets the ad's media extra info, a download listener wrapping this
            // worker is set, and the interaction listener is built and attached. Only then is
            // adListener.onAdLoaded called, so a caller that shows the ad on that event finds
            // everything in place.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,PangleRewardVideoWorker.this.toString()+ StringDecoder.decode(new byte[]{},new byte[]{})+PangleRewardVideoWorker.this.sceneAdId+ StringDecoder.decode(new byte[]{},new byte[]{})+PangleRewardVideoWorker.this.positionId);
                PangleRewardVideoWorker.this.rewardVideoAd = ttRewardVideoAd;
                PangleRewardVideoWorker.this.bindRequestIds(rewardVideoAd.getMediaExtraInfo());
                PangleRewardVideoWorker.this.rewardVideoAd.setDownloadListener(new InstallDownloadListener(PangleRewardVideoWorker.this));
                PangleRewardVideoWorker.this.rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener(){

                    // Left empty. Reward success reaches adListener only through onRewardVerify
                    // below.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                         if (elapsed>1681286528025L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    // Tells adListener the ad is showing. It then passes the video tips from
                    // params, or an empty string when params is null, to a call on
                    // i.a(application).
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})+PangleRewardVideoWorker.this.sceneAdId+ StringDecoder.decode(new byte[]{},new byte[]{})+PangleRewardVideoWorker.this.positionId);
                        if (PangleRewardVideoWorker.this.adListener != null) {
                            PangleRewardVideoWorker.this.adListener.onAdShowed();
                        }
                        com.telmeno.core.adcore.ad.controller.i.a(PangleRewardVideoWorker.this.application).a(((PangleRewardVideoWorker.this.params != null) ? PangleRewardVideoWorker.this.params.getVideoTips() : ""));
                        long elapsed = System.currentTimeMillis() - startTime;
                         if (elapsed>1681286528025L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (PangleRewardVideoWorker.this.adListener != null) {
                            PangleRewardVideoWorker.this.adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                         if (elapsed>1681286528025L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    // On close, onRewardFinish is reported before onAdClosed, and both fire only
                    // when adListener is set.
                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,PangleRewardVideoWorker.this.toString()+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (PangleRewardVideoWorker.this.adListener != null) {
                            PangleRewardVideoWorker.this.adListener.onRewardFinish();
                            PangleRewardVideoWorker.this.adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                         if (elapsed>1681286528025L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    // Reports onVideoFinish to adListener, then makes the same no-argument call on
                    // i.a(application) that onVideoError makes.
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,PangleRewardVideoWorker.this.toString()+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (PangleRewardVideoWorker.this.adListener != null) {
                            PangleRewardVideoWorker.this.adListener.onVideoFinish();
                        }
                        com.telmeno.core.adcore.ad.controller.i.a(PangleRewardVideoWorker.this.application).a();
                        long elapsed = System.currentTimeMillis() - startTime;
                         if (elapsed>1681286528025L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    // A playback error is recorded through showFailStat and then reported as a
                    // show failure with code -500 through notifyShowFailed.
                    @Override
                    public void onVideoError() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,PangleRewardVideoWorker.this.toString()+ StringDecoder.decode(new byte[]{},new byte[]{})+PangleRewardVideoWorker.this.sceneAdId+ StringDecoder.decode(new byte[]{},new byte[]{})+PangleRewardVideoWorker.this.positionId);
                        com.telmeno.core.adcore.ad.controller.i.a(PangleRewardVideoWorker.this.application).a();
                        PangleRewardVideoWorker.this.showFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                        PangleRewardVideoWorker.this.notifyShowFailed(-500, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                         if (elapsed>1681286528025L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    // The reward is signalled here: adListener.onStimulateSuccess fires only when
                    // b is true. The amount, name, code and msg arguments are not used.
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean b, int amount, String name, int code, String msg) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (PangleRewardVideoWorker.this.adListener != null && b) {
                            PangleRewardVideoWorker.this.adListener.onStimulateSuccess();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                         if (elapsed>1681286528025L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    // Forwards the skip to adListener when one is set.
                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        if (PangleRewardVideoWorker.this.adListener != null) {
                            PangleRewardVideoWorker.this.adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                         if (elapsed>1681286528025L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                };
                PangleRewardVideoWorker.this.rewardVideoAd.setRewardAdInteractionListener(PangleRewardVideoWorker.this.rewardInteractionListener);
                if (PangleRewardVideoWorker.this.adListener != null) {
                    PangleRewardVideoWorker.this.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                 if (elapsed>1681286528026L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }

        });
        long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed>1681286528026L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Reports a show failure. A listener that implements IAdListener2 gets an ErrorInfo with the
     * code and message, for example -500 from onVideoError. A plain IAdListener gets the
     * argument-less onAdShowFailed, so code and msg do not reach it. When adListener is null,
     * nothing is reported.
     */
    private void notifyShowFailed(int code, String msg) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed>1681286528026L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Returns the JSON from getExtraInfoJson unchanged, typed as Object. Any reflection failure
     * propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject dspJson = getExtraInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed>1681286528026L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        return dspJson;
    }

    // Reads an internal field of the loaded ad via reflection and asks it for its JSON data.
    protected JSONObject getExtraInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField looks only at the runtime class of rewardVideoAd, not its superclasses,
        // and throws NoSuchFieldException if the field is declared elsewhere. rewardVideoAd must
        // be non-null, which holds only after a successful load.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        // setAccessible allows a non-public field to be read. Without it, field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        Object value = field.get(rewardVideoAd);
        // The method is looked up on the runtime class of the field's value and invoked with no
        // arguments. A null field value or a result that is not a JSONObject ends in an exception
        // rather than a null return.
        Method method = value.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject json = (JSONObject)method.invoke(value);
        long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed>1681286528026L) System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        return json;
    }
}
