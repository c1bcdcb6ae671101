/*
 * Loads and shows a full-screen video ad through the ad SDK, on top of a loader base class that
 * supports bidding. loadAd requests the ad asynchronously. On success it stores the ad, binds
 * request ids from its media extra info, attaches download and interaction listeners and reports
 * onAdLoaded. On failure it moves to the next source and records the error. doShow later
 * reattaches both listeners and shows the stored ad, and destroy drops it.
 * getAdvertisersInformation reads a JSON object out of the stored ad by reflection, so it needs a
 * load to have succeeded and destroy not to have run yet.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

import org.json.JSONObject;

public class TTFullScreenVideoWorker extends CsjBiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad and cleared only in destroy. readMediaExtraInfo
     * dereferences it without a null check, so reading advertiser information before a successful
     * load or after destroy throws NullPointerException.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Created in the same load callback that sets fullScreenVideoAd and kept across destroy.
     * Whenever doShow gets past its null check, this listener has therefore already been built.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Every method here wraps its work in the same timing pattern: it takes wall-clock
        // milliseconds before and after, and prints the elapsed value with decoded text only when
        // it exceeds the fixed constant.
        long currentTimeMillis = System.currentTimeMillis();
        // Any reflection failure in readMediaExtraInfo propagates unchanged to the caller as the
        // declared Throwable.
        JSONObject mediaExtraInfo = readMediaExtraInfo();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;
    }

    public TTFullScreenVideoWorker(Context context, AdSource requestInfo, PositionConfigBean.PositionConfigItem sceneAdPlace, IAdListener listener, AdWorkerParams adWorkerParams, String s) {
        super(context, requestInfo, sceneAdPlace, listener, adWorkerParams, s);
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a fresh slot and asks the SDK's ad manager for a bidding token for it, passing
        // the flag and the integer through as given. The token comes back synchronously to the
        // base class.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request is asynchronous: this method returns once the load is queued, and the
        // listener methods below run later with the outcome.
        createAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The next source is requested first and the failure recorded second. The recorded
                // text joins the numeric code and the message around a decoded separator.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1681286528030L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad must be stored before bindRequestIds, because that call reads the media
                // extra info from the stored field.
                fullScreenVideoAd = ad;
                bindRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events from the ad are routed back to this worker through the wrapper
                // listener.
                fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(TTFullScreenVideoWorker.this));
                // One listener serves the whole lifetime of this ad. It forwards each playback
                // event to adListener when one is set, and show and completion events also go to
                // the VideoTipsController singleton.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Passes the params' video tips, or an empty string when params is null,
                        // so the tips controller always receives a non-null argument.
                        VideoTipsController.getInstance(application).onAdShow(params != null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1681286528030L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1681286528030L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Closing reports reward finish before closed, as a full-screen video
                            // has no separate reward callback here. Both calls are skipped
                            // together when no listener is set.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // The tips controller hears onVideoComplete on close as well as on
                        // completion, so a video watched to the end and then closed notifies it
                        // twice.
                        VideoTipsController.getInstance(application).onVideoComplete();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1681286528030L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoTipsController.getInstance(application).onVideoComplete();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1681286528030L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1681286528030L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Listeners are attached before onAdLoaded fires, so a show started from inside
                // that callback already has its callbacks wired.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1681286528030L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                // Caching only logs. Readiness is signalled earlier, from onFullScreenVideoAdLoad.
                LogUtils2.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1681286528030L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                // The overload that receives the ad does no work beyond the timing pattern.
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1681286528030L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, so the base class does not treat this source as a video ad.
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no loaded ad or a null activity the show is skipped silently, and no failure or
        // close callback reaches adListener.
        if (fullScreenVideoAd != null && activity != null) {
            // Both listeners are set again right before showing, with a new download wrapper each
            // time, so the shown ad reports to this worker.
            fullScreenVideoAd.setDownloadListener(new InstallDownloadListener(TTFullScreenVideoWorker.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

            // Shows with the SDK's game-gift-bonus scene constant and a null scene name.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class is torn down first and the ad reference dropped after.
        // interactionListener is left in place, but doShow cannot reach it once the ad is null.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // This source reports itself as the interaction type, not as a video type.
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Reads the extra info through a private field of the SDK's ad object via reflection.
    protected JSONObject readMediaExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Looks up a private field, named by a decoded string, on the ad's runtime class and makes
        // it readable. A different class layout throws NoSuchFieldException.
        Class cls = fullScreenVideoAd.getClass();
        Field declaredField = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object o = declaredField.get(fullScreenVideoAd);
        // The field's value must be non-null, or getClass throws NullPointerException.
        Class cls2 = o.getClass();
        // Invokes a no-argument method, named by a decoded string, on that inner object. A result
        // that is not a JSONObject throws ClassCastException, and a missing method throws
        // NoSuchMethodException.
        JSONObject jSONObject = (JSONObject) cls2.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(o, new Object[0]);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

}
