/*
 * Loads and shows an interaction (pop-up) ad through the TTAdSdk ad manager as one bidding ad
 * source. getBidToken and loadAd both build their request from buildAdSlot, so the bid token and
 * the load describe the same slot. loadAd is asynchronous: its success callback stores the ad,
 * binds request ids and download handling, builds the listener that forwards click, show and
 * dismiss events to adListener, and only then reports onAdLoaded. doShow depends on that state, so
 * it must follow a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class InteractionAdWorker extends CsjBiddingAdLoader {

    /**
     * Null until onInteractionAdLoad runs; while null, doShow shows nothing.
     */
    private TTInteractionAd interactionAd;
    /**
     * Built in the load callback and kept here so doShow can attach the same listener again before
     * showing.
     */
    private TTInteractionAd.AdInteractionListener adInteractionListener;

    public InteractionAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams params, String configVersion) {
        super(ctx, adSource, positionConfigItem, adListener, params, configVersion);
    }

    @Override
    protected String getBidToken() {
        long start = System.currentTimeMillis();
        // Requests the bidding token from the SDK for an interaction-ad slot built the same way as
        // the one loadAd sends.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, AdSlot.TYPE_INTERACTION_AD);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1681286528022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The request returns at once; exactly one of the callbacks below reports the outcome
        // later, so nothing after this call may assume an ad is loaded.
        createAdNative().loadInteractionAd(buildAdSlot(), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int i, String s) {
                long start = System.currentTimeMillis();
                DebugLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // loadNext runs before the failure is recorded; the statistic joins the error code
                // and message into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1681286528021L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                long start = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored first so every following step, and any later doShow, works on this ad.
                interactionAd = ad;
                // Request ids are taken from the ad's media extra info.
                bindRequestIds(interactionAd.getMediaExtraInfo());
                // Download events are routed to a listener that holds this worker.
                interactionAd.setDownloadListener(new InstallDownloadListener(
                        InteractionAdWorker.this));
                adInteractionListener = new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long start = System.currentTimeMillis();
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Each callback forwards only when an adListener was supplied; with none,
                        // the event is just logged.
                        if(adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1681286528021L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if(adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1681286528021L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        long start = System.currentTimeMillis();
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1681286528021L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                };
                // Attached at load time so events are delivered even if the ad is shown without
                // going through doShow.
                ad.setAdInteractionListener(adInteractionListener);
                // Reported only after the ad, listeners and request ids are set, so a caller that
                // shows from onAdLoaded finds the worker ready.
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1681286528021L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1681286528022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // A show before a successful load, or with a null activity, is skipped silently: no
        // callback fires and adListener hears nothing.
        if(interactionAd != null && activity != null) {
            // Re-attaching the stored listener ensures the forwarding callbacks are in place for
            // this show.
            interactionAd.setAdInteractionListener(adInteractionListener);
            interactionAd.showInteractionAd(activity);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1681286528022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
