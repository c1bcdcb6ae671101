/*
 * Loads and shows a full-screen video ad through KsAdSDK, using the request and reporting steps it
 * inherits from KsRewardAdLoader. startLoading defers the request until runWhenSdkReady lets it
 * run. The load listener then either keeps the first ad in fullScreenVideoAd or, on an error or an
 * empty result, calls loadNext and then loadFailStat. doShow later reads that stored ad, attaches
 * a listener that passes playback events to adListener, and starts playback.
 * getAdvertisersInformation reads a private field of the same stored ad by reflection, so both
 * depend on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Members used here but not declared here, such as adListener, loadNext, loadFailStat,
 * createSceneBuilder, runWhenSdkReady and AD_LOG_TAG, come from KsRewardAdLoader. This class
 * supplies only the full-screen load, show and ad-info steps.
 */
public class KsFullScreenVideoLoader extends KsRewardAdLoader {

    /**
     * Null until a load succeeds; then it holds element 0 of the SDK's list. A later successful
     * load replaces it, and doShow and getAdvertisersInformation both read whatever it holds at
     * the time.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public KsFullScreenVideoLoader(Context ctx,
                                  AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams requestParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, requestParams, requestId);
    }

    // Requests a full screen video ad from the Kuaishou SDK
    private void getBidToken() {
        long secs = System.currentTimeMillis();
        // The SDK answers through this listener rather than through a return value. Every failure
        // path calls loadNext first and loadFailStat second, and loadFailStat is given a message
        // built from what the SDK reported.
        Object object = new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long secs = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before the failure is recorded. The text passed to loadFailStat
                // joins the SDK's integer code and its message string.
                KsFullScreenVideoLoader.this.loadNext();
                KsFullScreenVideoLoader.this.loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long cmn = System.currentTimeMillis() - secs;
                if (cmn > 1681286525795L) {
                    System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                long secs = System.currentTimeMillis();
                long cmn = System.currentTimeMillis() - secs;
                if (cmn > 1681286525795L) {
                    System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                long secs = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only index 0 is checked. A null list, an empty list and a null first element all
                // fail, so a list [null, ad] fails even though a usable ad follows.
                if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                    KsFullScreenVideoLoader.this.loadNext();
                    KsFullScreenVideoLoader.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Any ads after the first are dropped. The adListener check that follows means
                    // a load can succeed with nobody told.
                    fullScreenVideoAd = adList.get(0);
                    if (KsFullScreenVideoLoader.this.adListener != null) {
                        adListener.onAdLoaded();
                    }
                }

                long cmn = System.currentTimeMillis() - secs;
                if (cmn > 1681286525795L) {
                    System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The scene comes from the inherited createSceneBuilder. The call returns at once, and the
        // outcome arrives later through one of the callbacks above.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(
                createSceneBuilder().build(),
                (KsLoadManager.FullScreenVideoAdListener) object);
        long cmn = System.currentTimeMillis() - secs;
        if (cmn > 1681286525796L) {
            System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void startLoading() {
        long secs = System.currentTimeMillis();
        // startLoading returns as soon as the request is handed to runWhenSdkReady. When
        // getBidToken actually runs is decided there, not here.
        runWhenSdkReady(new Runnable() {
            @Override
            public void run() {
                getBidToken();
            }
        });
        long cmn = System.currentTimeMillis() - secs;
        if (cmn > 1681286525796L) {
            System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long secs = System.currentTimeMillis();
        long cmn = System.currentTimeMillis() - secs;
        if (cmn > 1681286525796L) {
            System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true for this format, with no dependence on the loaded ad.
        return true;
    }

    @Override
    protected boolean isVideo() {
        long secs = System.currentTimeMillis();
        long cmn = System.currentTimeMillis() - secs;
        if (cmn > 1681286525796L) {
            System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true: this loader reports its ad as a video to the inherited flow.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long secs = System.currentTimeMillis();
        // All three conditions must hold: an ad is stored, the SDK still reports it as enabled,
        // and the activity is non-null. If any one fails, the else branch reports onAdShowFailed,
        // but only when a listener is set; otherwise nothing is reported.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isAdEnable() && activity != null) {
            // showLandscape(false) fixes playback to portrait for every show.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // The listener is attached before showFullScreenVideoAd is called. It maps SDK events
            // onto adListener: play start to onAdShowed, play end to onVideoFinish, skip to
            // onSkippedVideo, click to onAdClicked, and dismiss to two calls.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long secs = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoLoader.this.adListener != null) {
                        adListener.onAdClicked();
                    }
                    long cmn = System.currentTimeMillis() - secs;
                    if (cmn > 1681286525795L) {
                        System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long secs = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoLoader.this.adListener != null) {
                        // On dismiss, onRewardFinish is always sent, then onAdClosed, whether the
                        // video ended or was skipped. A listener therefore sees the reward step
                        // even after onSkippedVideo.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long cmn = System.currentTimeMillis() - secs;
                    if (cmn > 1681286525795L) {
                        System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long secs = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long cmn = System.currentTimeMillis() - secs;
                    if (cmn > 1681286525795L) {
                        System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long secs = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoLoader.this.adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long cmn = System.currentTimeMillis() - secs;
                    if (cmn > 1681286525795L) {
                        System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long secs = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoLoader.this.adListener != null) {
                        // The show is counted when the video starts playing, not when
                        // showFullScreenVideoAd is called.
                        adListener.onAdShowed();
                    }
                    long cmn = System.currentTimeMillis() - secs;
                    if (cmn > 1681286525795L) {
                        System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long secs = System.currentTimeMillis();
                    LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoLoader.this.adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long cmn = System.currentTimeMillis() - secs;
                    if (cmn > 1681286525795L) {
                        System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity, config);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
        long cmn = System.currentTimeMillis() - secs;
        if (cmn > 1681286525796L) {
            System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long secs = System.currentTimeMillis();
        // getDeclaredField looks only at fields declared on the ad's exact runtime class, not
        // inherited ones. A missing field throws NoSuchFieldException, and a null ad or a value of
        // the wrong type also fails; the method declares Throwable, so all of these reach the
        // caller.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed before get() because the field is not public. Without it, reading the field
        // throws IllegalAccessException.
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(fullScreenVideoAd);

        long cmn = System.currentTimeMillis() - secs;
        if (cmn > 1681286525796L) {
            System.out.println(cmn + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
