/*
 * Loads, shows and tears down a banner ad through the SDK's UnifiedBannerView, fitting it into the
 * load, bid and show steps its superclass drives. loadBanner builds the view with a listener that
 * turns SDK callbacks into adListener events. It hands over to the next source with loadNext when
 * there is no host activity or no fill. After a fill, the view's eCPM and extra info go to the
 * base class, and bidding results go back to the same view as win or loss notices. doShow puts the
 * view into the container from params, and extractAdInfo digs a JSONObject out of the SDK objects
 * for getAdvertisersInformation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.BannerViewHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class BannerAdWorker extends RewardVideoAdLoader {

    /**
     * Created in loadBanner and null before it, so the win, loss, show and destroy paths check it
     * first. extractAdInfo does not check it.
     */
    private UnifiedBannerView bannerView;

    /**
     * Set by the first onNoAD and never reset in this class, so repeated no-ad callbacks skip the
     * tracking request, loadNext and failure stats after the first one.
     */
    private boolean loadFailed;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject adInfo = extractAdInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public BannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    protected void loadBanner() {
        long startTime = System.currentTimeMillis();
        // UnifiedBannerView is built from an Activity, so without one the load is abandoned. It
        // logs the message, moves to the next source with loadNext and records the failure, and
        // shows a toast with sceneAdId only in debug mode.
        if (hostActivity == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.info(AD_LOG_TAG, message);
            loadNext();
            loadFailStat(message);
            if (AdCoreConfig.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + message, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286528050L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final UnifiedBannerADListener unifiedBannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(final AdError adError) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                if (!loadFailed) {
                    // Sends a tracking request with an empty string and the codes 0 and 3 before
                    // moving on to the next source.
                    sendTrackingRequest("", 0, 3);
                    loadNext();
                    // The failure stat joins the SDK error code and message so both reach the
                    // statistics.
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    loadFailed = true;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286528050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                // Price and level are stored before onAdLoaded fires, so listeners see the price
                // at load time. bannerView is already assigned here because the view is built
                // before loadAD starts the request.
                applyEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                // Passes the view's extra info on, so the base class can take the request id from
                // it.
                applyPlacementRequestId(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286528050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    // Exposure, close and click callbacks are forwarded one-to-one, and each is
                    // skipped when no adListener is set.
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286528050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286528050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286528050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the app produces no event for adListener.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286528050L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Without a bid token the plain constructor is used. With one, the token goes to the
        // five-argument constructor with null in the fourth slot.
        if (TextUtils.isEmpty(bidToken)) {
            bannerView = new UnifiedBannerView(hostActivity, positionId, unifiedBannerADListener);
        } else {
            bannerView = new UnifiedBannerView(hostActivity, positionId, unifiedBannerADListener, null, bidToken);
        }
        // The refresh setting is applied before loadAD so it holds for the request being made.
        bannerView.setRefresh(0);
        bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            // Sends the biddingPrice kept by the base class; nothing is sent if the load never
            // built a view.
            bannerView.sendWinNotification(biddingPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Attaches only when the view, params and container all exist and the view has no parent
        // yet. A second doShow therefore does not add it again, which would make addView throw
        // IllegalStateException.
        if (!(bannerView == null || params == null || params.getBannerContainer() == null || bannerView.getParent() != null)) {
            params.getBannerContainer().addView(bannerView);
            // Passes this::destroy to the helper as the callback tied to this container and view.
            BannerViewHelper.bindLifecycle(params.getBannerContainer(), bannerView, this::destroy);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss(String str, int i) {
        long startTime = System.currentTimeMillis();
        if (bannerView != null) {
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            bannerView.sendLossNotification(i, 1, str);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        LogUtils2.info((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's JSON data through a chain of private fields inside the SDK's banner objects.
    protected JSONObject extractAdInfo() throws Throwable {
        // Each step reads a field from the object before it, looked up on its class, its
        // superclass or its superclass's superclass depending on the step. Calling this before
        // loadBanner fails because bannerView is still null. A null link in the chain also throws
        // at getClass, and the final cast throws ClassCastException if the last field holds no
        // JSONObject.
        long startTime = System.currentTimeMillis();
        UnifiedBannerView unifiedBannerView = bannerView;
        Object fieldValue = ReflectionUtils.getFieldValue(unifiedBannerView, unifiedBannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue2 = ReflectionUtils.getFieldValue(fieldValue, fieldValue.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = ReflectionUtils.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue4 = ReflectionUtils.getFieldValue(fieldValue3, fieldValue3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue5 = ReflectionUtils.getFieldValue(fieldValue4, fieldValue4.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue6 = ReflectionUtils.getFieldValue(fieldValue5, fieldValue5.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue7 = ReflectionUtils.getFieldValue(fieldValue6, fieldValue6.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue8 = ReflectionUtils.getFieldValue(fieldValue7, fieldValue7.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue9 = ReflectionUtils.getFieldValue(fieldValue8, fieldValue8.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adInfo = (JSONObject) ReflectionUtils.getFieldValue(fieldValue9, fieldValue9.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528050L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
