/*
 * Wraps an SDK unified interstitial ad in the RewardVideoAdLoader worker lifecycle. loadAd builds
 * the SDK ad with a callback listener and requests it, the listener turns SDK events into
 * IAdListener calls or load-failure handling, and doShow displays the loaded ad. The
 * interstitialAD field is the shared state: it stays null until loadAd runs with a non-null
 * activity, and bidding reports, show, video options and destroy all skip their work while it is
 * null. Bidding results go back to the SDK as win or loss notifications, and
 * getAdvertisersInformation reads an internal JSON object out of the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class GdtInterstitialAdWorker extends RewardVideoAdLoader {


    /**
     * Assigned by loadAd each time it gets past the activity check; null means no SDK ad has been
     * built yet.
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     * Delegates to getExtraInfoJson, so any reflection failure there reaches the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        return getExtraInfoJson();
    }

    public GdtInterstitialAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * A loss is only sent once an SDK ad exists; winPrice is passed with the constant 1 and the
     * caller's code as the remaining arguments.
     */
    @Override
    protected void reportBiddingLoss(String code, int winPrice) {

        if (interstitialAD != null) {
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            interstitialAD.sendLossNotification(winPrice, 1, code);
        }
    }

    @Override
    protected void loadAd() {
        // The SDK ad needs an activity, so without one the worker moves on to the next source with
        // loadNext, records the failure and shows a toast only in debug mode.
        if (activity == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.info(AD_LOG_TAG, msg);
            loadNext();

            loadFailStat(msg);
            if (AdCoreConfig.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and request id are recorded before loadSucceed is set and before listeners
                // hear onAdLoaded.
                applyEcpmPrice(interstitialAD.getECPM(),interstitialAD.getECPMLevel());
                applyPlacementRequestId(interstitialAD.getExtraInfo());

                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Reports the failed request with an empty string, 0 and 3, then hands over to the
                // next source and records the code and message.
                sendTrackingRequest("", 0, 3);
                // 请求失败
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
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
        // The longer constructor, with null as its fourth argument, is used only when extraData is
        // non-empty.
        if (TextUtils.isEmpty(extraData)) {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, listener, null, extraData);
        }

        // Applied here before loadAD and again in doShow, so the mute setting holds both at load
        // and at display.
        applyVideoOption();
        interstitialAD.loadAD();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // This worker supplies its own ECPM, which onADReceive reads from the SDK and passes to
        // applyEcpmPrice.
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        if (interstitialAD != null) {
            // winPrice here is the inherited field, not a parameter.
            interstitialAD.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing if loadAd never built an ad; otherwise the current mutedConfig is
        // re-applied just before showing.
        if (interstitialAD != null) {
            applyVideoOption();
            interstitialAD.show(activity);
        }
    }

    private void applyVideoOption() {
        // 0 keeps the SDK's default; 1 mutes, any other value plays with sound
        if (interstitialAD != null && mutedConfig != 0) {
            // For example, mutedConfig 1 gives mute true for both autoplay and the detail page,
            // while 2 gives false for both.
            boolean mute = mutedConfig == 1;
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(mute)
                    .setDetailPageMuted(mute)
                    .build();
            interstitialAD.setVideoOption(option);
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK ad is released if one was built.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }

    protected JSONObject getExtraInfoJson() throws Throwable {
        // Follows a chain of private SDK fields by reflection down to a JSONObject

        Object firstHop = ReflectionUtils.getFieldValue(interstitialAD, interstitialAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object secondHop = ReflectionUtils.getFieldValue(firstHop, firstHop.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object thirdHop = ReflectionUtils.getFieldValue(secondHop, secondHop.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object fourthHop = ReflectionUtils.getFieldValue(thirdHop, thirdHop.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object fifthHop = ReflectionUtils.getFieldValue(fourthHop, fourthHop.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object sixthHop = ReflectionUtils.getFieldValue(fifthHop, fifthHop.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject extJson = (JSONObject) ReflectionUtils.getFieldValue(sixthHop, sixthHop.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return extJson;
    }

}
