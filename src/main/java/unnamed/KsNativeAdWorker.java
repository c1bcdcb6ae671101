/*
 * Loads one Kuaishou native ad once the SDK is ready. The first returned ad is wrapped in an
 * adapter and success goes to the listener; otherwise loading moves on to the next source and a
 * failure is recorded. startLoad defers the request through runWhenSdkReady, doShow renders the
 * native view, and getAdvertisersInformation reads a declared field of the loaded ad by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手原生广告
 */
public class KsNativeAdWorker extends KsRewardAdLoader{
    /**
     * Set only when a load returns a non-null first ad; getAdvertisersInformation depends on it.
     */
    private KsNativeAd nativeAd;


    public KsNativeAdWorker(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener,
                            AdWorkerParams adWorkerParams, String TAG) {
        super(ctx,adConfig,mPositionConfigItem,adListener,adWorkerParams,TAG);
    }


    private void getBidToken(){
        // Requests native ads using the scene from createSceneBuilder; results arrive through the
        // callback below.
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {

            @Override
            public void onError(int code, String msg) {
                // On error, hand off to the next source and record the code joined with the
                // message.
                DebugLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                // A null list, an empty list or a null first entry all count as failure; entries
                // after the first are ignored.
                if(list == null  || list.isEmpty() || list.get(0) == null){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }else{
                    nativeAd = list.get(0);
                    nativeAdData = new KuaishouAdAdapter(nativeAd,adListener);
                    // The listener may be null, so success is then only kept in nativeAdData.
                    if (adListener != null){
                        adListener.onAdLoaded();
                    }
                    return;
                }
            }
        });
    }


    @Override
    protected void startLoad() {
        runWhenSdkReady(()->getBidToken());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Before a successful load nativeAd is null, so this throws NullPointerException; a
        // missing field throws NoSuchFieldException.
        Field field = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);     //设置一下对象的访问权限
        return  (com.kwad.sdk.core.response.model.AdInfo)field.get(nativeAd);
    }


}
