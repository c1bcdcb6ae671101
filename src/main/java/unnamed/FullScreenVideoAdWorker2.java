/*
 * Loads, tracks and shows a Pangle full-screen video ad for one ad position, as one loader in a
 * bidding chain. loadAd asks the SDK for an ad and keeps the returned ad and its interaction
 * listener in fields. doShow, getAdvertisersInformation and readMediaExtraInfo all read that
 * stored ad, so they only work after a load has succeeded. SDK playback events are forwarded to
 * the shared adListener, and a video tips overlay is shown or dismissed along the way. A failed
 * load hands control to the next loader through loadNext and records the failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 穿山甲全屏视频
 */
public class FullScreenVideoAdWorker2 extends CsjBiddingAdLoader {
    /**
     * The loaded ad is null until onFullScreenVideoAdLoad stores it. doShow skips showing while it
     * is null, but readMediaExtraInfo dereferences it without a check.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * A new listener is built for each loaded ad. doShow attaches it again right before playback.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Returns the extra info JSON that readMediaExtraInfo pulls out of the loaded ad's inner
     * object. Any reflection failure, or a missing ad, is thrown to the caller unchanged.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject info = this.readMediaExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return info;
    }

    /**
     * All arguments go straight to the parent loader, which holds the context, source, position
     * config, listener, params and extra string used by the other methods.
     */
    public FullScreenVideoAdWorker2(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String extra) {
        super(context, source, item, listener, params, extra);
    }

    /**
     * Produces the token sent in a bid request, built from the same ad slot that loadAd later
     * requests with.
     */
    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // A fresh slot is built for each call through the inherited buildAdSlot. The boolean and
        // integer arguments are passed to the SDK as they stand.
        String token = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return token;
    }

    /**
     * Requests an ad asynchronously. The method returns at once, and the result arrives through
     * one of the anonymous listener's callbacks.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        this.createAdNative().loadFullScreenVideoAd(this.buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Logs the error code and message together with the scene ad id and position id,
                // so a failure can be matched to its position.
                LogUtils2.error(FullScreenVideoAdWorker2.this.AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdWorker2.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdWorker2.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Passes control to the next loader first. The failure statistic is recorded only
                // after that.
                FullScreenVideoAdWorker2.this.loadNext();
                // The recorded failure reason joins the numeric code and the message into one
                // string.
                FullScreenVideoAdWorker2.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286528033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(FullScreenVideoAdWorker2.this.AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdWorker2.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdWorker2.this.positionId);
                // The ad has to be stored before anything else, because every following step and
                // the later doShow read it from the field.
                FullScreenVideoAdWorker2.this.fullScreenAd = ad;
                // Request ids come from the SDK's own media extra info on the freshly loaded ad.
                FullScreenVideoAdWorker2.this.bindRequestIds(FullScreenVideoAdWorker2.this.fullScreenAd.getMediaExtraInfo());
                // Download and install events from the ad go to a listener that holds this worker.
                FullScreenVideoAdWorker2.this.fullScreenAd.setDownloadListener(new InstallDownloadListener(FullScreenVideoAdWorker2.this));
                FullScreenVideoAdWorker2.this.interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(FullScreenVideoAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdWorker2.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + FullScreenVideoAdWorker2.this.positionId);
                        // Each forwarded event checks adListener for null, so a worker without a
                        // listener still plays the ad and handles the tips overlay.
                        if (FullScreenVideoAdWorker2.this.adListener != null) {
                            FullScreenVideoAdWorker2.this.adListener.onAdShowed();
                        }

                        // The tips text comes from params when present, or an empty string
                        // otherwise. In either case the overlay is shown when the ad appears.
                        VideoTipsController.getInstance(FullScreenVideoAdWorker2.this.application).show(FullScreenVideoAdWorker2.this.params != null ? FullScreenVideoAdWorker2.this.params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1681286528033L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        // A click on the video bar is reported to the listener as an ordinary ad
                        // click.
                        LogUtils2.info(FullScreenVideoAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdWorker2.this.adListener != null) {
                            FullScreenVideoAdWorker2.this.adListener.onAdClicked();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1681286528033L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    // On close, the listener first gets onRewardFinish and then onAdClosed. The
                    // tips overlay is dismissed whether or not a listener exists.
                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(FullScreenVideoAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdWorker2.this.adListener != null) {
                            FullScreenVideoAdWorker2.this.adListener.onRewardFinish();
                            FullScreenVideoAdWorker2.this.adListener.onAdClosed();
                        }
                        VideoTipsController.getInstance(FullScreenVideoAdWorker2.this.application).dismiss();

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1681286528033L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    // A finished video reports onVideoFinish and removes the tips overlay. The ad
                    // itself stays open until onAdClose.
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(FullScreenVideoAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdWorker2.this.adListener != null) {
                            FullScreenVideoAdWorker2.this.adListener.onVideoFinish();
                        }

                        VideoTipsController.getInstance(FullScreenVideoAdWorker2.this.application).dismiss();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1681286528033L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    // A skip is only forwarded. The tips overlay is left for onAdClose to dismiss.
                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.info(FullScreenVideoAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (FullScreenVideoAdWorker2.this.adListener != null) {
                            FullScreenVideoAdWorker2.this.adListener.onSkippedVideo();
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1681286528033L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                };
                // The listener is attached before onAdLoaded fires, so the ad already forwards its
                // events when the caller reacts to the load.
                FullScreenVideoAdWorker2.this.fullScreenAd.setFullScreenVideoAdInteractionListener(FullScreenVideoAdWorker2.this.interactionListener);
                // onAdLoaded is the last step of a successful load, so by then the ad, request ids
                // and listeners are all set.
                if (FullScreenVideoAdWorker2.this.adListener != null) {
                    FullScreenVideoAdWorker2.this.adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286528033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // The overload without arguments only logs that the video is cached. The load was
            // already reported in onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(FullScreenVideoAdWorker2.this.AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286528033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // The overload that receives the cached ad does nothing with it. Caching does not
            // change the stored ad or notify the listener.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286528033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns true on every call, marking this loader's ads as video ads to the parent loader.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Plays the stored ad on the given activity. The call is a silent no-op if no ad has loaded or
     * the activity is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (this.fullScreenAd != null && activity != null) {
            // The stored listener is attached again just before showing, so playback events reach
            // this worker's callbacks.
            this.fullScreenAd.setFullScreenVideoAdInteractionListener(this.interactionListener);
            this.fullScreenAd.showFullScreenVideoAd(activity);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // Reads the extra info JSON from the ad's wrapped inner object via reflection.
    protected JSONObject readMediaExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField only looks at fields declared on the ad's runtime class itself, not on
        // its superclasses. A missing field throws NoSuchFieldException. If no ad has loaded,
        // fullScreenAd is null and a NullPointerException is thrown here.
        Field innerField = this.fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is made accessible so that get can read it even when it is not public.
        innerField.setAccessible(true);
        Object inner = innerField.get(this.fullScreenAd);
        // The lookup passes no parameter types, so only a method taking no arguments matches. The
        // search is again limited to the inner object's own runtime class.
        Method getter = inner.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A returned value that is not a JSONObject throws ClassCastException. A null return
        // passes through as null.
        JSONObject info = (JSONObject) getter.invoke(inner);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528033L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return info;
    }
}
