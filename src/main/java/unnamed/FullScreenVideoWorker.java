/*
 * Loads, keeps and shows one Pangle full-screen video ad for a bidding ad position, and passes the
 * SDK's callbacks on to the shared IAdListener. loadAd builds an AdSlot with
 * buildFullScreenVideoAdSlot and asks the ad-native object to load it. On success it stores the ad
 * and a new interaction listener in fields, which doShow later reattaches before playing. On error
 * it logs, moves on through loadNext and records the failure. getBidToken uses the same slot
 * builder, so a change to the slot affects both bidding and loading. readMediaExtraInfo reads the
 * stored ad by reflection, so it depends on a load having succeeded first.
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
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Relies on inherited state from the bidding loader (positionId, bidAdm, sceneAdId, adListener,
 * params, application), which the slot builder and the callbacks below read.
 */
public class FullScreenVideoWorker extends CsjBiddingAdLoader {

    /**
     * Set only in onFullScreenVideoAdLoad and null until then; doShow skips playback while it is
     * null, and readMediaExtraInfo needs it non-null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so that doShow can attach the same callbacks again
     * just before playing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    public FullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener,adWorkerParams, sceneId);
    }

    /**
     * Returns the JSON from readMediaExtraInfo; any reflection failure there propagates to the
     * caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Each method records its start time and checks the elapsed time in a finally block or at
        // its end, printing only when the fixed threshold is exceeded; the check never changes a
        // return value.
        long startTime = System.currentTimeMillis(

        );
        try {
            return readMediaExtraInfo();
        }finally {
            long endTime = System.currentTimeMillis(

            );
            if (endTime - startTime > (102 + 1681286527930L)) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Requests the SDK bidding token for the same slot the load will use, so a bidAdm already
     * present is attached to the token request as well.
     */
    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis(

        );
        try {
            return TTAdSdk.getAdManager().getBiddingToken(buildFullScreenVideoAdSlot(), true, 8);
        }finally {
            long endTime = System.currentTimeMillis(

            );
            if (endTime - startTime > (102 + 1681286527929L)) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void loadAd()  {
        long startTime = System.currentTimeMillis(

        );
        // The slot is built once here; results come back through the listener below rather than as
        // a return value of loadAd.
        AdSlot adSlot = this.buildFullScreenVideoAdSlot();
        createAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s)  {
                long startTime = System.currentTimeMillis(

                );
                LogUtils2.error(AD_LOG_TAG, toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The fallback to the next source starts before the failure is recorded, and the
                // code and message are joined into one string for the stat.
                loadNext();
                loadFailStat(i + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                long endTime = System.currentTimeMillis(

                );
                if (endTime - startTime > (102 + 1681286527929L)) {
                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd)  {
                long startTime = System.currentTimeMillis(

                );
                LogUtils2.info(AD_LOG_TAG, toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored first because bindRequestIds, the download listener and the later doShow
                // all read this field.
                fullScreenVideoAd = ttFullScreenVideoAd;
                // Request ids come from the loaded ad's media extra info, so they are bound as
                // soon as the ad arrives.
                bindRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(FullScreenVideoWorker.this));
                // Every callback below checks adListener for null before forwarding, since a
                // worker can run without one.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow()  {
                        long startTime = System.currentTimeMillis(

                        );
                        LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        // Passes the video tips from params, or an empty string when params is
                        // null.
                        com.telmeno.core.adcore.ad.controller.i.a(application).a(params != null ? params.getVideoTips() : "");
                        long endTime = System.currentTimeMillis(

                        );
                        if (endTime - startTime > (102 + 1681286527929L)) {
                            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick()  {
                        long startTime = System.currentTimeMillis(

                        );
                        LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                        long endTime = System.currentTimeMillis(

                        );
                        if (endTime - startTime > (102 + 1681286527929L)) {
                            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose()  {
                        long startTime = System.currentTimeMillis(

                        );
                        LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The order is fixed: the reward-finish callback fires first, then the
                        // close callback.
                        if(adListener != null){
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }

                        long endTime = System.currentTimeMillis(

                        );
                        if (endTime - startTime > (102 + 1681286527929L)) {
                            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete()  {
                        long startTime = System.currentTimeMillis(

                        );
                        LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                        // Runs after onVideoFinish has been forwarded, whether or not an
                        // adListener is present.
                        com.telmeno.core.adcore.ad.controller.i.a(application).a();
                        long endTime = System.currentTimeMillis(

                        );
                        if (endTime - startTime > (102 + 1681286527929L)) {
                            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo()  {
                        long startTime = System.currentTimeMillis(

                        );
                        LogUtils2.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onSkippedVideo();
                        }

                        long endTime = System.currentTimeMillis(

                        );
                        if (endTime - startTime > (102 + 1681286527929L)) {
                            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached before onAdLoaded fires, so a listener that shows the ad straight from
                // onAdLoaded already has its callbacks wired.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

                // Signalled last, after the ad, its download listener and its interaction listener
                // are all set.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis(

                );
                if (endTime - startTime > (102 + 1681286527929L)) {
                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached()  {
                long startTime = System.currentTimeMillis(

                );
                LogUtils2.info(AD_LOG_TAG, toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis(

                );
                if (endTime - startTime > (102 + 1681286527929L)) {
                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This overload carries the cached ad but does nothing with it apart from the timing
            // check.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd)  {
                long startTime = System.currentTimeMillis(

                );
                long endTime = System.currentTimeMillis(

                );
                if (endTime - startTime > (102 + 1681286527929L)) {
                    System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis(

        );
        if (endTime - startTime > (102 + 1681286527929L)) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildFullScreenVideoAdSlot(){
        long startTime = System.currentTimeMillis(

        );
        try {
            // A fixed 500 by 500 express size and orientation value 1 are used for every request,
            // whatever the screen.
            int w =  500;
            int h =  500;
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                    .setExpressViewAcceptedSize(w, h)
                    .setSupportDeepLink(true)
                    .setOrientation(1);
            // withBid is added only when bidAdm is non-empty; a null or empty bidAdm gives a plain
            // load with no bid.
            if(!TextUtils.isEmpty(bidAdm)){
                builder.withBid(bidAdm);
            }
            // Runs after the defaults above, so any setting it applies to the builder replaces
            // them.
            configureAdSlot(builder);
            return builder.build();
        }finally {
            long endTime = System.currentTimeMillis(

            );
            if (endTime - startTime > (102 + 1681286527930L)) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Always true, so the base class treats this worker as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis(

        );
        try {
            return true;
        }finally {
            long endTime = System.currentTimeMillis(

            );
            if (endTime - startTime > (102 + 1681286527930L)) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Does nothing unless an ad has loaded and the activity is non-null. Both listeners are set
     * again on each call, so a new InstallDownloadListener is created every time the ad is shown.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis(

        );
        if(fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(FullScreenVideoWorker.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Plays with the GAME_GIFT_BONUS scene and a null custom scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
        }
        long endTime = System.currentTimeMillis(

        );
        if (endTime - startTime > (102 + 1681286527930L)) {
            System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports REWARD_VIDEO as the source type for this full-screen worker.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis(

        );
        try {
            return AdSourceType.REWARD_VIDEO;
        }finally {
            long endTime = System.currentTimeMillis(

            );
            if (endTime - startTime > (102 + 1681286527930L)) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Gets a declared field from the runtime class of the stored ad, then calls a declared
     * no-argument method on that field's value and casts the result to JSONObject.
     * getDeclaredField searches only that exact class, not its superclasses. A missing member, a
     * null field value or a non-JSON result each ends in an exception thrown to the caller.
     */
    protected org.json.JSONObject readMediaExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis(

        );
        try {
            Field field = fullScreenVideoAd.getClass().getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Needed so that get can read the field even when it is not public.
            field.setAccessible(true);
            Object value = field.get(fullScreenVideoAd);

            Method method = value.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

            return (JSONObject) method.invoke(value);
        }finally {
            long endTime = System.currentTimeMillis(

            );
            if (endTime - startTime > (102 + 1681286527930L)) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
