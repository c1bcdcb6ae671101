/*
 * Loads and shows one full-screen video ad through the ad SDK's load manager, as a subclass of
 * KsRewardAdLoader. load() waits until the SDK is ready and then requests ads. The first ad
 * returned is kept, its eCPM is recorded and adListener is told it loaded. An error or an empty
 * result moves on with loadNext and reports the failure. doShow attaches an interaction listener
 * that maps playback events onto adListener and then plays the ad with a portrait config and an
 * optional sound setting. getAdvertisersInformation reads a private field of the loaded ad through
 * reflection. Most methods end with a timing block that prints only when the elapsed time exceeds
 * a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdWorker extends KsRewardAdLoader {

    /**
     * Null until a load succeeds; doShow and getAdvertisersInformation both read it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adWorkerLoadListener, AdWorkerParams adWorkerParams, String pkgAdProvider) {
        super(ctx, adSource, positionConfig, adWorkerLoadListener, adWorkerParams, pkgAdProvider);
    }

    /**
     * Requests full-screen video ads with the scene built by createSceneBuilder; the results
     * arrive later through the listener, not as a return value.
     */
    private void getBidToken() {
        long time1 = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(),
                new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        long time = System.currentTimeMillis();
                        DebugLog.error(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + code
                                + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + msg);
                        // loadNext runs before the failure is reported, so the next source starts
                        // loading first; the reported message is the code, a decoded separator,
                        // then msg.
                        loadNext();
                        loadFailStat(code + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + msg);

                        {
                            long time2 = System.currentTimeMillis();
                            long time3 = time2 - time;
                            // Prints only when the elapsed time exceeds this fixed constant; the
                            // same block ends most methods in this class.
                            if (time3 > 1681286525793L) {
                                System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                        long time = System.currentTimeMillis();
                        {
                            long time2 = System.currentTimeMillis();
                            long time3 = time2 - time;
                            if (time3 > 1681286525793L) {
                                System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                        long time = System.currentTimeMillis();
                        DebugLog.error(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        // Only the first ad is used. A null list, an empty list or a null first
                        // element are all handled as a load failure.
                        if (list != null && list.size() > 0 && list.get(0) != null) {
                            fullScreenVideoAd = list.get(0);
                            // eCPM is divided by 100.0 and only set when positive; for example,
                            // 1500 becomes 15.0.
                            if (fullScreenVideoAd.getECPM() > 0) {
                                setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.0);
                            }
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            loadNext();
                            loadFailStat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        }
                        {
                            long time2 = System.currentTimeMillis();
                            long time3 = time2 - time;
                            if (time3 > 1681286525793L) {
                                System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                });

        {
            long time2 = System.currentTimeMillis();
            long time3 = time2 - time1;
            if (time3 > 1681286525794L) {
                System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void load() {
        long time1 = System.currentTimeMillis();
        // load() returns at once; the request starts only when the SDK reports it is ready.
        runWhenSdkReady(() -> {
            getBidToken();
        });
        {
            long time2 = System.currentTimeMillis();
            long time3 = time2 - time1;
            if (time3 > 1681286525794L) {
                System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long time1 = System.currentTimeMillis();

        {
            long time2 = System.currentTimeMillis();
            long time3 = time2 - time1;
            if (time3 > 1681286525794L) {
                System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
        return true;

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long time1 = System.currentTimeMillis();
        // Reports the reward video type for this full-screen worker.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        {
            long time2 = System.currentTimeMillis();
            long time3 = time2 - time1;
            if (time3 > 1681286525794L) {
                System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
        return adSourceType;

    }

    @Override
    protected void doShow(Activity activity) {
        long time1 = System.currentTimeMillis();
        // The ad must exist, report itself enabled, and have a non-null activity; failing any one
        // of the three calls onAdShowFailed and nothing is shown.
        if (fullScreenVideoAd != null) {
            if (fullScreenVideoAd.isAdEnable()) {
                if (activity != null) {
                    fullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                            new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    long time = System.currentTimeMillis();
                                    DebugLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onAdClicked();
                                    }
                                    {
                                        long time2 = System.currentTimeMillis();
                                        long time3 = time2 - time;
                                        if (time3 > 1681286525794L) {
                                            System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                }

                                @Override
                                public void onPageDismiss() {
                                    // Dismissal calls onRewardFinish before onAdClosed, and it
                                    // does so on every dismissal, including after a skip.
                                    long time = System.currentTimeMillis();
                                    DebugLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onRewardFinish();
                                        adListener.onAdClosed();
                                    }
                                    {
                                        long time2 = System.currentTimeMillis();
                                        long time3 = time2 - time;
                                        if (time3 > 1681286525794L) {
                                            System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                }

                                @Override
                                public void onVideoPlayError(int code, int extra) {
                                    long time = System.currentTimeMillis();
                                    DebugLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + code
                                            + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + extra);
                                    {
                                        long time2 = System.currentTimeMillis();
                                        long time3 = time2 - time;
                                        if (time3 > 1681286525794L) {
                                            System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                }

                                @Override
                                public void onVideoPlayEnd() {
                                    long time = System.currentTimeMillis();
                                    DebugLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onVideoFinish();
                                    }
                                    {
                                        long time2 = System.currentTimeMillis();
                                        long time3 = time2 - time;
                                        if (time3 > 1681286525794L) {
                                            System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                }

                                @Override
                                public void onVideoPlayStart() {
                                    long time = System.currentTimeMillis();
                                    DebugLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onAdShowed();
                                    }
                                    {
                                        long time2 = System.currentTimeMillis();
                                        long time3 = time2 - time;
                                        if (time3 > 1681286525794L) {
                                            System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                }

                                @Override
                                public void onSkippedVideo() {
                                    long time = System.currentTimeMillis();
                                    DebugLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onSkippedVideo();
                                    }
                                    {
                                        long time2 = System.currentTimeMillis();
                                        long time3 = time2 - time;
                                        if (time3 > 1681286525794L) {
                                            System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                }

                            });

                    // The config always uses portrait; sound is decided by mutedConfig below.
                    KsVideoPlayConfig KsVideoPlayConfig = new KsVideoPlayConfig.Builder()
                            .showLandscape(false)
                            .build();
                    {
                        // mutedConfig: 0 keeps the SDK default, 1 mutes, anything else enables sound
                        if (mutedConfig != 0) {
                            if (mutedConfig == 1) {
                                KsVideoPlayConfig.setVideoSoundEnable(false);
                            } else {
                                KsVideoPlayConfig.setVideoSoundEnable(true);
                            }
                        }
                    }
                    // The interaction listener must be set before this call so the start and end
                    // events reach adListener.
                    fullScreenVideoAd.showFullScreenVideoAd(activity, KsVideoPlayConfig);
                } else if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
        {
            long time2 = System.currentTimeMillis();
            long time3 = time2 - time1;
            if (time3 > 1681286525794L) {
                System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time1 = System.currentTimeMillis();
        // reads the ad's private AdInfo field via reflection
        {
            // The field name is decoded at call time. This throws if the field is absent or if no
            // ad has loaded yet, and the method's throws clause passes that to the caller.
            Field field = fullScreenVideoAd.getClass().getDeclaredField(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);

            long time2 = System.currentTimeMillis();
            long time3 = time2 - time1;
            if (time3 > 1681286525794L) {
                System.out.println(time3 + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return adInfo;
        }

    }
}
