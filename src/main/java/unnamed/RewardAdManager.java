/*
 * Loads and shows a reward video for a scene, reports the shown ad's slot, type, eCPM and request
 * id, and announces the outcome as an AdEvent on the default EventBus. loadRewardAd either takes a
 * debug shortcut that reports a made-up ad carrying a saved price, or creates an AdWorker whose
 * listener shows the ad on the top activity once it loads. reportAdData sends the data with a
 * signed request only when the account token is empty. Its success, failure and exception paths
 * all end in finishAd or postAdEvent, so subscribers get an event. The single instance holds the
 * current AdWorker, which each load replaces.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.main.debug.DebugMenuFactory;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.AdData2;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RewardAdManager {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static RewardAdManager instance;

    private RewardAdManager() {

    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build only one
     * instance.
     */
    public static RewardAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set by loadRewardAd and nulled by releaseAdWorker; the listener reads this field, so it can
     * be null if the worker was released before the load callback.
     */
    public AdWorker adWorker;

    /**
     * Only acts when debug is enabled and the saved debug value is non-empty and differs from a
     * decoded string. Returning true makes loadRewardAd skip the real load; an unparsable price
     * logs and returns false so a real ad loads instead.
     */
    private boolean tryDebugAd() {
        if (!ClientInfoProvider.isDebugEnabled()) {
            return false;
        }
        String price = DebugMenuFactory.getSavedValue();
        if (!TextUtils.isEmpty(price) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(price)) {
            AdData2 adData = new AdData2();
            adData.setSlotId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            adData.setSourceType(AdSourceType.REWARD_VIDEO);
            adData.setAdType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                adData.setEcpm(Double.parseDouble(price));
            } catch (NumberFormatException ignored) {
                LogUtils.w(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            reportAdData(adData);

            return true;
        }
        return false;
    }

    public void loadRewardAd(String scene) {
        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (tryDebugAd()) {
            return;
        }
        // Destroys the previous worker before a new one is assigned, so only one worker is held at
        // a time.
        releaseAdWorker();

        adWorker = new AdWorker(AppSystemUtils.getApplication(), new SceneAdRequest(scene), null,
                new IAdListener() {
                    @Override
                    public void onAdLoaded() {
                        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Both early exits end the flow with AdEvent(false) rather than leaving
                        // subscribers waiting.
                        if (adWorker == null) {
                            finishAd(true, false);
                            return;
                        }
                        AdData2 adData2 = adWorker.getAdData();
                        if (adData2 == null) {
                            finishAd(true, false);
                            return;
                        }

                        // The ad is shown first and reported afterwards; the report's callbacks
                        // post the final AdEvent.
                        adWorker.show(ActivityUtils.getTopActivity());
                        reportAdData(adData2);
                    }

                    @Override
                    public void onAdFailed(String s) {
                        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        finishAd(true, false);
                    }

                    @Override
                    public void onStimulateSuccess() {
                    }

                    @Override
                    public void onVideoFinish() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onAdShowed() {

                    }

                    @Override
                    public void onAdShowFailed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onRewardFinish() {

                    }
                });
        adWorker.load();
    }

    private void reportAdData(AdData2 adData2) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData2.getSlotId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData2.getAdType());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData2.getEcpm());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData2.getRequestId());

            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());

            // With an empty token, the signed request's callbacks finish the flow. With a token,
            // no request is sent and AdEvent(false) is posted directly, without a statistics
            // report.
            if (TextUtils.isEmpty(RouterServices.getInstance().getAccountService().getToken())) {
                SignedRequester.getInstance().postSignedWithTimeout(params, response -> onReportSucceeded(response), error -> onReportFailed(error));
            } else {
                LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                postAdEvent(false);
            }
        } catch (Exception  exception) {
            exception.printStackTrace();
            // An exception while building the JSON or sending it still ends the flow.
            finishAd(true, false);
        }
    }

    private void onReportSucceeded(JSONObject response) {
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        SpUtils sp = SpUtils.openUserPrefs(AppSystemUtils.getApplication());
        // Persists a flag and commits it before finishAd(true, true), the only call in this class
        // that posts AdEvent(true).
        sp.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        sp.commit2();

        finishAd(true, true);
    }

    private void onReportFailed(VolleyError error) {
        LogUtils.e(TAG, error);

        finishAd(true, false);
    }

    /**
     * uploadServer becomes the AdEvent flag and getRewardSuccess goes to statistics; every call in
     * this class passes true for it.
     */
    public void finishAd(boolean getRewardSuccess, boolean uploadServer) {
        postAdEvent(uploadServer);
        StatisticsReporter.reportToggleFirst(getRewardSuccess);
    }

    public void cancelAd() {
        postAdEvent(false);
        // Same event as a failed load, but reported through the second statistics toggle with
        // false.
        StatisticsReporter.reportToggleSecond(false);
    }

    public void postAdEvent(boolean isComplete) {
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isComplete);
        // MainActivity receives this on the main thread through the entry in SubscriberIndex.
        EventBus.getDefault().post(new AdEvent(isComplete));
    }

    /**
     * Does nothing when no worker is held, so it can be called before any load.
     */
    private void releaseAdWorker() {
        if (adWorker != null) {
            LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWorker.destroy();
            adWorker = null;
        }
    }
}
