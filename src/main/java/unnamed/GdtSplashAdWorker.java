/*
 * Wraps a splash ad from the ad SDK as a loader in the shared ad pipeline. loadAd creates the SDK
 * object and only fetches the ad. The listener then reports either a successful load, with price
 * and request id, or a failure. Later the framework calls doShow, which puts the ad into the
 * banner container taken from the worker params. The adLoaded flag turns a later no-ad error into
 * a show failure instead of a load failure, and videoFinished limits the finish event to one;
 * bidding results go back to the SDK object, and the raw ad JSON is pulled from SDK internals by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtSplashAdWorker extends RewardVideoAdLoader {
    /**
     * Created in loadAd and null before that; the bidding notifications check for null before
     * using it.
     */
    private SplashAD splashAd;
    /**
     * Becomes true after the first qualifying countdown tick and is never reset, so onVideoFinish
     * fires at most once per worker.
     */
    private boolean videoFinished;
    /**
     * Set in onADLoaded; onNoAD uses it to tell a show-time error from a load-time error.
     */
    private boolean adLoaded;

    public GdtSplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params,String sid) {
        super(ctx, adSource, positionConfigItem, listener, params,sid);

    }
    /**
     * Returns the JSON produced by fetchSplashInfo; any reflection failure propagates to the
     * caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
            long startTime = System.currentTimeMillis();
            JSONObject jSONObject;
                jSONObject = fetchSplashInfo();
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1681286528057L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jSONObject;

    }

    /**
     * Sends the winning bid id and price to the SDK as a loss notice; does nothing if no SDK ad
     * object exists yet.
     */
    @Override
    protected void reportBiddingLoss(String winBidId,int winBidPrice) {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            DebugLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winBidId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winBidPrice);
            splashAd.sendLossNotification(winBidPrice, 1, winBidId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1681286528057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The listener is built first because the SDK constructor takes it. The request then only
     * fetches, and display waits for doShow.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        SplashADListener splashListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1681286528057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Defaults used when adError is null: code 500 and an empty message.
                int errorCode = 500;
                String errorMsg = "";
                if (adError != null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                DebugLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Clears loadSucceed before either branch reports the failure.
                loadSucceed = false;
                // After a successful load, the error counts as a failed show, so only the
                // show-failure callback and stat run. Before a load, the failure is tracked and
                // recorded, and loadNext moves on to the next source.
                if(adLoaded){
                    notifyShowFailed(errorCode,errorMsg);
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                }else {
                    sendTrackingRequest("",0, 3);
                    loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1681286528057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The SDK's present callback is what the framework receives as onAdShowed.
            @Override
            public void onADPresent() {
                long startTime = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1681286528057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1681286528057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * Reports the video as finished once, when the remaining countdown drops to 900 or less.
             */
            @Override
            public void onADTick(long left) {
                long startTime = System.currentTimeMillis();
                // Example: ticks of 1200, then 800, then 300. The first does nothing, the second
                // sends onVideoFinish and sets the flag, and the third is ignored. With a null
                // listener the flag stays false, so a later tick can still report.
                if(left <= 900 && adListener != null && !videoFinished){
                    DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + left);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1681286528057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1681286528057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long expireTime) {
                long startTime = System.currentTimeMillis();
                // Price and level are applied before any listener hears of the load, so they are
                // in place when onAdLoaded runs.
                applyEcpmPrice(splashAd.getECPM(),splashAd.getECPMLevel());
                // Must be set before onAdLoaded, so a no-ad error raised from then on is treated
                // as a show failure.
                adLoaded = true;
                applyPlacementRequestId(splashAd.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1681286528057L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };
        // An empty or null bid token selects the plain constructor; otherwise the token is passed
        // so this request is tied to the bid. Both paths pass the same 5000 value.
        if (TextUtils.isEmpty(bidToken)) {
            splashAd = new SplashAD(context, getPositionId(), splashListener, 5000);
        }else {
            splashAd = new SplashAD(context, getPositionId(), splashListener, 5000,bidToken);
        }
        // fetchAdOnly loads without displaying; showAd in showInBanner displays the ad later.
        splashAd.fetchAdOnly();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1681286528057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1681286528057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Shows the fetched ad only when the params carry a banner container attached to a window and
     * the activity is non-null and not finishing. Otherwise it reports a show failure with code
     * -500 and a show-fail stat.
     */
    private void showInBanner(Activity activity) {
        long startTime = System.currentTimeMillis();
        boolean canShowAd = false;
        boolean containerCheck = false;
        boolean activityCheck = false;

        if (params != null && params.getBannerContainer() != null) {
            containerCheck = true;
        }
        if (activity != null && !activity.isFinishing()) {
            activityCheck = true;
        }
        // containerCheck is evaluated first, so params and its container are known non-null before
        // isAttachedToWindow is called.
        if(containerCheck && params.getBannerContainer().isAttachedToWindow() && activityCheck) {
            canShowAd = true;
        }
        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + canShowAd);
        if (canShowAd) {
            splashAd.showAd(params.getBannerContainer());
        }else{
            DebugLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1681286528057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Sends winPrice, kept by the base loader, to the SDK as the win notice; skipped when no ad
     * object exists.
     */
    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if(splashAd != null) {
            splashAd.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1681286528057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1681286528057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always renders through showInBanner, into the params' banner container rather than a
     * separate window.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        showInBanner(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1681286528057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal fields by reflection to reach the ad's raw JSON data.
    protected JSONObject fetchSplashInfo() throws Throwable{
        long startTime = System.currentTimeMillis();
        // The first field is read from the class two levels above splashAd's runtime class. Each
        // later step reads from the previous object's own class, and the last step from its
        // superclass.
        Object splashDelegate = ReflectionUtils.getFieldValue(splashAd,splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null value at any step makes the next getClass call throw NullPointerException, which
        // leaves the method through its Throwable clause.
        Object delegateCore = ReflectionUtils.getFieldValue(splashDelegate,splashDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object coreData = ReflectionUtils.getFieldValue(delegateCore,delegateCore.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataHolder = ReflectionUtils.getFieldValue(coreData,coreData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A final value that is not a JSONObject throws ClassCastException; a null value passes
        // the cast and is returned as null.
        JSONObject json = (JSONObject) ReflectionUtils.getFieldValue(dataHolder,dataHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1681286528057L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
}
