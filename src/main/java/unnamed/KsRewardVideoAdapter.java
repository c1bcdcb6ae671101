/*
 * Loads one KsAdSDK rewarded video for the KsRewardAdLoader base class and relays the SDK's events
 * to the shared adListener. startLoad waits for the SDK through runWhenSdkReady, and then
 * getBidToken requests ads for the scene built by createSceneBuilder. The first returned ad is
 * kept in rewardVideoAd, while an error or an empty result falls through to loadNext and
 * loadFailStat. doShow must follow a successful load: it attaches an interaction listener that
 * maps playback, click, close and reward events onto adListener, applies the mute setting and
 * starts playback. getAdvertisersInformation reads the loaded ad's internal AdInfo by reflection,
 * so it also needs a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.List;

public class KsRewardVideoAdapter extends KsRewardAdLoader{

    /**
     * Holds the ad from the latest successful load. Only the load callback writes it, and doShow
     * and getAdvertisersInformation read it, so it stays null until a load succeeds and a later
     * successful load replaces it.
     */
    private KsRewardVideoAd rewardVideoAd;

    /**
     * Passes every argument unchanged to KsRewardAdLoader and adds no setup of its own.
     */
    public KsRewardVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adType);
    }

    /**
     * Requests the reward video asynchronously. The method returns at once, and the outcome
     * arrives in one of the listener callbacks below.
     */
    private void getBidToken() {
        long time = System.currentTimeMillis();
        // The scene comes from the base class's createSceneBuilder, so whatever the request
        // carries is decided there, not here.
        KsScene scene = createSceneBuilder().build();
        KsLoadManager manager = KsAdSDK.getLoadManager();
        manager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            // On an SDK failure the error is logged, loadNext tries the next source, and then
            // loadFailStat records the code and message joined by a separator. For example, code
            // 40003 with message "no fill" gives a reason that starts with 40003 and ends with "no
            // fill".
            @Override
            public void onError(int code, String msg) {
                long time = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                loadNext();
                loadFailStat(code +StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                if (System.currentTimeMillis() - time > 1681286525792L) {
                    System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // Sets no state; only onRewardVideoAdLoad below stores the ad and reports success.
            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                long time = System.currentTimeMillis();
                if (System.currentTimeMillis() - time > 1681286525792L) {
                    System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            // Accepts only a non-null, non-empty list whose first element is non-null, and keeps
            // just that first ad; from a list of three ads, index 0 is kept and the other two are
            // dropped. Any other list, including an empty one, is treated as a failure and goes to
            // loadNext and loadFailStat, the same as an error.
            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                long time = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    // The field is set before onAdLoaded fires, so a listener that shows right
                    // away finds the ad ready.
                    rewardVideoAd = list.get(0);
                    // 广告加载成功
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                if (System.currentTimeMillis() - time > 1681286525792L) {
                    System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });

        if (System.currentTimeMillis() - time > 1681286525793L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void startLoad() {
        long time = System.currentTimeMillis();
        // Defers the request until the base class reports the SDK ready, so getBidToken may run
        // after startLoad has returned.
        runWhenSdkReady(()->{
            getBidToken();
        });
        if (System.currentTimeMillis() - time > 1681286525792L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Returns true unconditionally, telling the base class this adapter takes part in eCPM
     * calculation. getAdvertisersInformation below is the only method here that exposes the ad's
     * internal details.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() - time > 1681286525792L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    /**
     * Always true, marking this source as video for the base class.
     */
    @Override
    protected boolean isVideo() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() - time > 1681286525793L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    /**
     * Shows only when an ad is loaded, the SDK still reports it usable through isAdEnable, and an
     * activity is given. Otherwise listeners get a show failure with code -100 and the SDK is
     * never called.
     */
    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null ) {
            // The interaction listener is attached before showRewardVideoAd, so callbacks fired as
            // playback begins are not lost.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                // Clicks are logged and forwarded unchanged.
                @Override
                public void onAdClicked() {
                    long time = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    if (System.currentTimeMillis() - time > 1681286525792L) {
                        System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // Closing the page reports onRewardFinish before onAdClosed, in that fixed order,
                // whether or not a reward was verified. onRewardFinish is therefore no proof of
                // reward; onStimulateSuccess from onRewardVerify is the reward signal.
                @Override
                public void onPageDismiss() {
                    long time = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    if (System.currentTimeMillis() - time > 1681286525792L) {
                        System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // A playback error is first counted through showFailStat and then reported through
                // notifyShowFailed, with errorNo as the code and extra appended to the message.
                // For example, errorNo 3 and extra 5 yield code 3 and a message ending in 5.
                @Override
                public void onVideoPlayError(int errorNo, int extra) {
                    long time = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + errorNo + StringDecoder.decode(new byte[]{},new byte[]{}) + extra);
                    // 广告展示失败
                    showFailStat(errorNo + StringDecoder.decode(new byte[]{},new byte[]{}) + extra);
                    notifyShowFailed(errorNo, StringDecoder.decode(new byte[]{},new byte[]{}) + extra);
                    if (System.currentTimeMillis() - time > 1681286525792L) {
                        System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // Fires on natural completion only. A skip goes to onVideoSkipToEnd instead, which
                // reports onSkippedVideo and not onVideoFinish.
                @Override
                public void onVideoPlayEnd() {
                    long time = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    // 视频播放完成
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    if (System.currentTimeMillis() - time > 1681286525792L) {
                        System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    long time = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    // 跳过广告
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    if (System.currentTimeMillis() - time > 1681286525792L) {
                        System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // Listeners get onAdShowed when playback actually starts, not when doShow is
                // called.
                @Override
                public void onVideoPlayStart() {
                    long time = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    if (System.currentTimeMillis() - time > 1681286525792L) {
                        System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onRewardVerify() {
                    long time = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (adListener != null) {
                        adListener.onStimulateSuccess();
                    }
                    if (System.currentTimeMillis() - time > 1681286525792L) {
                        System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // Step rewards are ignored, and nothing reaches adListener.
                @Override
                public void onRewardStepVerify(int i, int i1) {
                    long time = System.currentTimeMillis();
                    if (System.currentTimeMillis() - time > 1681286525792L) {
                        System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                // Only skType 1 is forwarded, and only to listeners that implement IAdListener2,
                // so a plain IAdListener gets nothing. Any other value is just logged as a
                // warning.
                @Override
                public void onExtraRewardVerify(int skType) {
                    long time = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + skType);
                    if (skType == 1) {
                        if (adListener != null && adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdExtraReward(new com.telmeno.core.adcore.core.bean.a());
                        }
                    } else {
                        LogUtils2.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + skType + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    if (System.currentTimeMillis() - time > 1681286525792L) {
                        System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });

            boolean muteOn;
            // Playback is fixed to portrait. Sound stays at the SDK default unless mutedConfig
            // overrides it below.
            KsVideoPlayConfig config =
                    new KsVideoPlayConfig.Builder()
                            // 设置播放页是否为横屏
                            .showLandscape(false)
                            .build();
            // mutedConfig 0 keeps the SDK default, 1 disables sound, and any other nonzero value
            // enables it. For example, 2 gives muteOn false and so setVideoSoundEnable(true).
            if(mutedConfig != 0){
                if (mutedConfig == 1) {
                    muteOn = true;
                } else {
                    muteOn = false;
                }
                config.setVideoSoundEnable(!muteOn);
            }
            rewardVideoAd.showRewardVideoAd(activity, config);
        } else {
            // -100 is this adapter's own code for an ad that is missing or disabled, or for a call
            // with no activity; it does not come from the SDK.
            notifyShowFailed(-100, "reward video not ready to show");
        }

        if (System.currentTimeMillis() - time > 1681286525793L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Listeners that implement IAdListener2 receive the code and message inside an ErrorInfo. A
     * plain IAdListener gets only the no-argument onAdShowFailed, so the details are dropped, and
     * a null listener gets nothing.
     */
    protected void notifyShowFailed(int errorCode, String errorMessage) {
        long time = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
            } else {
                adListener.onAdShowFailed();
            }
        }
        if (System.currentTimeMillis() - time > 1681286525793L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Reads a private field of the loaded ad's concrete class by reflection and casts it to
     * AdInfo. A successful load must come first, since a null rewardVideoAd throws. A missing
     * field or a value of another type also throws, and the throws Throwable clause passes that to
     * the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time = System.currentTimeMillis();
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        AdInfo info = (AdInfo) field.get(rewardVideoAd);
        if (System.currentTimeMillis() - time > 1681286525793L) {
            System.out.println((System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return info;
    }
}
