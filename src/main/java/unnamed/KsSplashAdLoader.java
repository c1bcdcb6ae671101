/*
 * Loads a splash-screen ad through KsAdSDK and shows it by adding the SDK-built view to the
 * container that params supplies. requestAd defers requestSplashAd until runWhenSdkReady lets it
 * run. The load listener keeps the ad in splashAd or, on an error or a null ad, calls loadNext and
 * then loadFailStat. doShow hands the stored ad and container to attachSplashView, whose
 * interaction listener passes click, show start, show error, end and skip events to adListener.
 * getAdvertisersInformation reflects into the stored ad for its template and returns the
 * template's first AdInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * This loader starts its request by overriding requestAd. The request scaffolding and adListener
 * come from KsRewardAdLoader.
 */
public class KsSplashAdLoader extends KsRewardAdLoader {

    /**
     * Null until onSplashScreenAdLoad receives a non-null ad. doShow and getAdvertisersInformation
     * both read it, and a later successful load replaces it.
     */
    private KsSplashScreenAd splashAd;

    public KsSplashAdLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adConfig, IAdListener callback, AdWorkerParams adWorkerParams, String sdkAdSourceId) {
        super(context, sourceConfig, adConfig, callback, adWorkerParams, sdkAdSourceId);
    }

    private void requestSplashAd() {
        long startTimeStamp = System.currentTimeMillis();
        // The scene comes from the inherited createSceneBuilder. The outcome arrives later through
        // onError or onSplashScreenAdLoad, not as a return value.
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTimeStamp = System.currentTimeMillis();
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before the failure is recorded. The text passed to loadFailStat
                // joins the SDK's code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long timeConsuming = System.currentTimeMillis() - startTimeStamp;
                if (timeConsuming > 1681286525800L) {
                    System.out.println(timeConsuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int code) {
                long startTimeStamp = System.currentTimeMillis();
                long timeConsuming = System.currentTimeMillis() - startTimeStamp;
                if (timeConsuming > 1681286525800L) {
                    System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                long startTimeStamp = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +ad);
                // A null ad counts as a load failure, following the same
                // loadNext-then-loadFailStat order as onError. The early return keeps splashAd
                // unchanged.
                if (ad == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long timeConsuming = System.currentTimeMillis() - startTimeStamp;
                    if (timeConsuming > 1681286525800L) {
                        System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The ad is stored before listeners hear onAdLoaded, so a listener that shows the
                // ad right away finds it set.
                splashAd = ad;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long timeConsuming = System.currentTimeMillis() - startTimeStamp;
                if (timeConsuming > 1681286525800L) {
                    System.out.println(timeConsuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeConsuming = System.currentTimeMillis() - startTimeStamp;
        if (timeConsuming > 1681286525801L) {
            System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void requestAd() {
        long startTimeStamp = System.currentTimeMillis();
        // requestAd returns as soon as the lambda is handed to runWhenSdkReady. The load itself
        // starts whenever that method runs it.
        runWhenSdkReady(() -> requestSplashAd());
        long timeConsuming = System.currentTimeMillis() - startTimeStamp;
        if (timeConsuming > 1681286525801L) {
            System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTimeStamp = System.currentTimeMillis();
        long timeConsuming = System.currentTimeMillis() - startTimeStamp;
        if (timeConsuming > 1681286525801L) {
            System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, with no dependence on whether an ad is loaded.
        return true;
    }


    @Override
    protected void doShow(Activity ac) {
        long startTimeStamp = System.currentTimeMillis();
        // With no ad, no params or no banner container, doShow returns without calling any
        // adListener method, so a caller gets neither a show nor a failure event.
        if(splashAd != null){
            // The splash view goes into params.getBannerContainer(). This host is supplied through
            // the worker params, not by the activity passed in.
            if(params != null && params.getBannerContainer() != null){
                attachSplashView(ac, params.getBannerContainer());
            }
        }
        long timeConsuming = System.currentTimeMillis() - startTimeStamp;
        if (timeConsuming > 1681286525801L) {
            System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void attachSplashView(Activity ac, ViewGroup container) {
        long startTimeStamp = System.currentTimeMillis();
        // getView takes the interaction listener together with the activity. All ad events for
        // this show arrive through it, and it may return null.
        View splashView = splashAd.getView(ac, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long startTimeStamp = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long timeConsuming = System.currentTimeMillis() - startTimeStamp;
                if (timeConsuming > 1681286525801L) {
                    System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int i, String s) {
                long startTimeStamp = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                if(adListener != null){
                    // A show error here, unlike a failure in load, is reported to adListener as
                    // onAdShowFailed. Its code and text are only logged.
                    adListener.onAdShowFailed();
                }
                long timeConsuming = System.currentTimeMillis() - startTimeStamp;
                if (timeConsuming > 1681286525801L) {
                    System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long startTimeStamp = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // A normal end of the splash is reported as onAdClosed.
                    adListener.onAdClosed();
                }
                long timeConsuming = System.currentTimeMillis() - startTimeStamp;
                if (timeConsuming > 1681286525801L) {
                    System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long startTimeStamp = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long timeConsuming = System.currentTimeMillis() - startTimeStamp;
                if (timeConsuming > 1681286525801L) {
                    System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long startTimeStamp = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // A skip is also reported as onAdClosed. Callers get the same close event for
                    // a skip as for a normal end, with no separate skip callback.
                    adListener.onAdClosed();
                }
                long timeConsuming = System.currentTimeMillis() - startTimeStamp;
                if (timeConsuming > 1681286525801L) {
                    System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long startTimeStamp = System.currentTimeMillis();
                long timeConsuming = System.currentTimeMillis() - startTimeStamp;
                if (timeConsuming > 1681286525801L) {
                    System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long startTimeStamp = System.currentTimeMillis();
                long timeConsuming = System.currentTimeMillis() - startTimeStamp;
                if (timeConsuming > 1681286525801L) {
                    System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long startTimeStamp = System.currentTimeMillis();
                long timeConsuming = System.currentTimeMillis() - startTimeStamp;
                if (timeConsuming > 1681286525801L) {
                    System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // When getView returns null, nothing is added and no callback fires from this method.
        if(splashView != null){
            // The view is appended after any children the container already has, using the
            // container's default layout params.
            container.addView(splashView);
        }
        long timeConsuming = System.currentTimeMillis() - startTimeStamp;
        if (timeConsuming > 1681286525801L) {
            System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTimeStamp = System.currentTimeMillis();
        // The field named by the decoded string is read off the ad's exact runtime class and cast
        // to AdTemplate. A field kept in a superclass would throw NoSuchFieldException, and a null
        // splashAd fails before that; the method declares Throwable, so these reach the caller.
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd); //获取当前广告位的模板数据
        AdInfo adInfo = null;
        // A null template or an empty adInfoList leaves adInfo null, so callers must accept null
        // here.
        if(adTemplate != null && adTemplate.adInfoList.size() > 0){
            adInfo = adTemplate.adInfoList.get(0); //获取广告位置第一条广告数据
        }
        long timeConsuming = System.currentTimeMillis() - startTimeStamp;
        if (timeConsuming > 1681286525801L) {
            System.out.println(timeConsuming + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }


}
