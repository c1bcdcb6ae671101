/*
 * Builds the loader for one ad position. When the source's type string matches a decoded constant,
 * the position's numeric ad type picks one of the KsRewardAdLoader subclasses. Every other case
 * returns null, which the caller must handle.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class KuaishouAdLoaderFactory {

    public static AdLoader createLoader(final Context ctx, final AdSource adConfig, final PositionConfigBean.PositionConfigItem params, final IAdListener callback, final AdWorkerParams adWorkerParams, final String sdkAdSoure){
        long startTimeStamp = System.currentTimeMillis();
        AdLoader adWorker = null;
        // A null adConfig gives an empty type and a null params gives -1. Since -1 matches no case
        // below, a null params always produces null.
        String type = adConfig != null ? adConfig.getSourceType() : "";
        int adType = params != null ? params.getAdType(): -1;
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            KsRewardAdLoader worker = null;
            // Ad types map as follows: 1 to KsFullScreenVideoLoader, 2 to interstitial, 3 to
            // reward video, 4 to draw, 5 to feed, 7 to KsSplashAdLoader, 9 to native and 10 to
            // KsFullScreenVideoAdWorker. For example, adType 7 builds a KsSplashAdLoader, while
            // adType 6, 8 or any other unlisted value leaves worker null.
            switch (adType){
                case 1:
                    worker = new KsFullScreenVideoLoader(ctx, adConfig, params, callback, adWorkerParams, sdkAdSoure);
                    break;
                case 2:
                    worker = new KsInterstitialAdWrapper(ctx, adConfig, params, callback, adWorkerParams, sdkAdSoure);
                    break;
                case 3:
                    worker = new KsRewardVideoAdapter(ctx, adConfig, params, callback, adWorkerParams, sdkAdSoure);
                    break;
                case 4:
                    worker = new KsDrawAdAdapter(ctx, adConfig, params, callback, adWorkerParams, sdkAdSoure);
                    break;
                case 5:
                    worker = new KsFeedAdLoader(ctx, adConfig, params, callback, adWorkerParams, sdkAdSoure);
                    break;
                case 7:
                    worker = new KsSplashAdLoader(ctx, adConfig, params, callback, adWorkerParams, sdkAdSoure);
                    break;
                case 9:
                    worker = new KsNativeAdWorker(ctx, adConfig, params, callback, adWorkerParams, sdkAdSoure);
                    break;
                case 10:
                    worker = new KsFullScreenVideoAdWorker(ctx, adConfig, params, callback, adWorkerParams, sdkAdSoure);
                    break;
            }
            adWorker = worker;
        }
        long timeConsuming = System.currentTimeMillis() - startTimeStamp;
        if (timeConsuming > 1681286525803L) {
            System.out.println(timeConsuming+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adWorker;
    }
}
