/*
 * Wraps one interstitial ad from the Baidu mobile ads SDK as an ECPM-aware loader, turning SDK
 * callbacks into calls on the shared ad listener and the base loader. loadAfterInit builds the SDK
 * ad, registers a callback listener and starts the load. The listener is told the ad loaded only
 * after its video downloads, when its ECPM level is also stored as the source price. Failures and
 * no-fill results record stats and hand off through loadNext. The expressAd field is the state all
 * steps share, so doShow and biddingECPMLoss act on the SDK ad only after loadAfterInit has
 * created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class ExpressInterstitial extends AbstractEcpmAdLoader {

    /**
     * Holds the SDK ad created in loadAfterInit; it stays null until then, which doShow and
     * biddingECPMLoss both check for.
     */
    private ExpressInterstitialAd expressAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // The answer comes unchanged from the base loader; the timing around it does not affect
        // the result.
        boolean r = super.isSupportCalculateECPM();
        // Elapsed milliseconds are compared with a fixed threshold and printed only above it, a
        // pattern each method except the constructor repeats without changing its outcome.
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1681286526909L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    public ExpressInterstitial(Context ctx, AdSource klevinSource, PositionConfigBean.PositionConfigItem positionId,
            IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        // Passes every argument straight to the base loader, which supplies the application,
        // positionId, adListener and the stat, price and show-failure helpers used below.
        super(ctx, klevinSource, positionId, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call builds a new SDK ad that replaces any earlier one, so later show and bidding
        // calls use the latest load.
        expressAd = new ExpressInterstitialAd(application, positionId);
        // Callbacks below only log unless noted; the cache and load-complete events do not tell
        // the listener the ad is loaded, the video-download callback does.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1681286526908L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1681286526908L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long currentTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1681286526908L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so each forward to it is guarded.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1681286526908L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long currentTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1681286526908L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Records the SDK code and message, then hands off through loadNext; no onAdLoaded
                // is sent for this attempt.
                loadFailStat(code, msg);
                loadNext();
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1681286526908L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                long currentTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // No-fill is handled exactly like a load failure, with the same stat call and the
                // same hand-off.
                loadFailStat(code, msg);
                loadNext();
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1681286526908L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long currentTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Exposure, not the show call in doShow, is where the listener hears the ad
                    // was shown.
                    adListener.onAdShowed();
                }
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1681286526908L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // A failed exposure goes through the same notifyShowFailed path with code -100
                // that doShow uses when the ad is not ready.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1681286526908L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                // the ad counts as loaded once its video is cached; take its ECPM level first
                if (hasValidEcpm()) {
                    // parseEcpm turns the SDK's ECPM level into the double price stored for this
                    // source, which later bidding compares against.
                    double ecpmPrice = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                if (adListener != null) {
                    DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1681286526908L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                // A download failure is only logged: there is no stat, no loadNext and no
                // onAdLoaded, so the listener hears nothing about this attempt here.
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1681286526908L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - currentTimeMillis;
                if (cost > 1681286526908L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // load runs after the listener is set, so no callback from this load can arrive before it
        // is registered.
        expressAd.load();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1681286526909L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader lossAd) {
        long currentTimeMillis = System.currentTimeMillis();
        // Base bookkeeping runs first; the SDK is then told the bid was lost, with the price text
        // from getEcpmText.
        super.biddingECPMLoss(lossAd);
        // If loadAfterInit never ran, only the base handling happens and the SDK is not notified.
        if (expressAd != null) {
            String ecpm = getEcpmText();
            expressAd.biddingFail(ecpm);
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1681286526909L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // isReady keeps show from running before the SDK has the ad; a missing or unready ad is
        // reported as a show failure with code -100 rather than thrown.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1681286526909L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
