/*
 * Loads and shows a full-screen video ad through the TTAd SDK, then reports its lifecycle to an
 * IAdListener. loadAd asks the SDK for an ad using the slot from buildFullScreenVideoAdSlot. On
 * success it stores the ad and an interaction listener in fields that doShow later reuses, so
 * doShow only displays anything after a successful load. getBidToken builds the same kind of slot,
 * and later loads attach bidAdm to the request when it is set. readMediaExtraInfo reads the loaded
 * ad through reflection, so like doShow it depends on fullScreenAd being set first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdWorker extends CsjBiddingAdLoader {
    /**
     * Null until onFullScreenVideoAdLoad runs; read by doShow and readMediaExtraInfo.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Created once per successful load and kept so doShow can attach the same forwarding listener
     * again right before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns whatever readMediaExtraInfo yields, letting its NullPointerException or reflection
     * exceptions propagate when no ad has loaded.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
       JSONObject info = readMediaExtraInfo();
        // Each method here times its own body and prints the duration only past a fixed threshold;
        // the returned value never depends on it.
        long elapsed = System.currentTimeMillis() - start;
       if(elapsed > 1681286528029L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return info;
    }

    public FullScreenVideoAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected String getBidToken() {
        long start = System.currentTimeMillis();
        // Builds a fresh slot each call, so the token carries the current positionId, the bidAdm
        // if one is set, and the configureAdSlot settings.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildFullScreenVideoAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - start;
       if(elapsed > 1681286528029L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return token;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        AdSlot adSlot = buildFullScreenVideoAdSlot();
        // The SDK answers through this callback after loadAd has returned, so the timing below
        // covers only issuing the request.
        createAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
               LogUtils2.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId+ StringDecoder.decode(new byte[]{}, new byte[]{}) +code+ StringDecoder.decode(new byte[]{}, new byte[]{}) +message);
                // Passes control on to the next ad source before recording the failure, with code
                // and message joined into one reason string.
                loadNext();
                loadFailStat(code+ StringDecoder.decode(new byte[]{}, new byte[]{}) +message);
                long elapsed = System.currentTimeMillis() - start;
               if(elapsed > 1681286528029L) {
                   System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long start = System.currentTimeMillis();
               LogUtils2.info(AD_LOG_TAG,toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId);
                // Must be set before the listeners below are attached and before onAdLoaded fires,
                // because a show triggered from that callback reads this field.
                fullScreenAd = ttFullScreenVideoAd;
                // Hands the ad's extra info to bindRequestIds so it is linked to this worker's
                // request.
                bindRequestIds(fullScreenAd.getMediaExtraInfo());
                // The download listener wraps this worker, so install and download events are
                // reported against it.
                fullScreenAd.setDownloadListener(new InstallDownloadListener(FullScreenVideoAdWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();
                       LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) +sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId);
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        // Passes an empty string when params is null, so showVideoTips always gets
                        // a non-null argument.
                        VideoTipsController.getInstance(application).showVideoTips(params !=null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - start;
                       if(elapsed > 1681286528029L) {
                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
                    }
                    @Override
                    public void onAdVideoBarClick() {
                        long start = System.currentTimeMillis();
                       LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                       if(elapsed > 1681286528029L) {
                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
                    }

                    @Override
                    public void onAdClose() {
                        long start = System.currentTimeMillis();
                       LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            // Closing always reports onRewardFinish before onAdClosed, whether the
                            // video was watched to the end or skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // Also called from onVideoComplete, so a video played to the end reaches
                        // the tips controller from both callbacks.
                        VideoTipsController.getInstance(application).onVideoComplete();
                        long elapsed = System.currentTimeMillis() - start;
                       if(elapsed > 1681286528029L) {
                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
                    }

                    @Override
                    public void onVideoComplete() {
                        long start = System.currentTimeMillis();
                       LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).onVideoComplete();
                        long elapsed = System.currentTimeMillis() - start;
                       if(elapsed > 1681286528029L) {
                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long start = System.currentTimeMillis();
                       LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                       if(elapsed > 1681286528029L) {
                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
                    }
                };
                // Attaches the listener at load time; doShow attaches it again just before
                // showing.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener != null){
                    // Fires only after the ad and both listeners are in place, so a caller that
                    // shows immediately on this event finds a ready ad.
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
               if(elapsed > 1681286528029L) {
                   System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }

            // Caching only logs here; loading is already reported through onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
                long start = System.currentTimeMillis();
               LogUtils2.info(AD_LOG_TAG,toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
               if(elapsed > 1681286528029L) {
                   System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }

            // The overload that receives the cached ad does nothing beyond timing.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
               if(elapsed > 1681286528029L) {
                   System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
       if(elapsed > 1681286528029L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
    }
    private AdSlot buildFullScreenVideoAdSlot() {
        long start = System.currentTimeMillis();
        // Requests a vertical ad with deep-link support and a 500 by 500 express size for the
        // current positionId.
        AdSlot.Builder adSlotBuilder2 = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // When bidAdm is null or empty the slot stays a plain request; otherwise the bid markup is
        // attached to it.
        if(!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder2.withBid(bidAdm);
        }
       // Runs after the bid is attached and before build, so the shared base settings apply to
       // every slot built here.
       configureAdSlot(adSlotBuilder2);
        AdSlot slot = adSlotBuilder2.build();
        long elapsed = System.currentTimeMillis() - start;
       if(elapsed > 1681286528029L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return slot;
    }

    /**
     * Always true: this worker only serves video ads.
     */
    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
       if(elapsed > 1681286528029L) {
           System.out.println( elapsed+ StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return true;
    }

    /**
     * Does nothing and reports nothing when no ad has loaded or the activity is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        if(fullScreenAd != null && activity != null) {
            // Attaches a new download listener and the stored interaction listener again before
            // showing, so events reach this worker's callbacks.
            fullScreenAd.setDownloadListener(new InstallDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Shows in the game-gift-bonus scene and passes null as the custom scene name.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - start;
       if(elapsed > 1681286528029L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
    }

    /**
     * Always FULL_VIDEO, matching the SDK call used in loadAd.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - start;
       if(elapsed > 1681286528029L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
       return type;
    }

    /**
     * Throws NullPointerException when called before a successful load, because
     * fullScreenAd.getClass() runs on null.
     */
    protected JSONObject readMediaExtraInfo() throws Throwable {
		long start = System.currentTimeMillis();
		JSONObject info = null;
        // Reads an internal JSON object of the ad via reflection on a private field and method.
        Field innerField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField looks only at the ad's own runtime class, not its superclasses, so a
        // missing field throws NoSuchFieldException; setAccessible allows reading it even when it
        // is private.
        innerField.setAccessible(true);
        Object inner = innerField.get(fullScreenAd);
        // Looks up a no-argument method declared directly on the inner object's class; an
        // inherited method is not found and raises NoSuchMethodException.
        Method infoMethod = inner.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// The cast raises ClassCastException if the method returns something other than a
		// JSONObject, while a null result passes through and is returned as null.
		info = (JSONObject) infoMethod.invoke(inner);
		long diff = System.currentTimeMillis() - start;
		if (diff > 1681286528029L) {
			System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return info;
    }
}
