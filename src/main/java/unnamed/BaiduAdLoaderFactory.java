/*
 * Chooses and builds the ad loader for one ad placement. The ad source's type decides whether this
 * factory handles the request at all, and the placement's ad type code picks the loader class.
 * Every loader gets the same six constructor arguments, so the caller receives either a loader
 * ready to load or null.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import com.syvetor.vipgift.StringDecoder;

/**
 * 广告loader生产工厂
 */
public class BaiduAdLoaderFactory {
    /**
     * Returns null when the source or the config is missing, when the source type does not match
     * the decoded constant, or when the ad type code is outside 2 to 14, so callers must handle a
     * null loader. For example, adType 7 builds a RewardVideoLoader, while adType 1 matches no
     * case and leaves the result null.
     */
    public static AdLoader createLoader(Context context, AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positonConfigItem, IAdListener adListener,
                                        AdWorkerParams adWorkerParams,
                                        String requestId) {
        long startTime = System.currentTimeMillis();
        // Starts as a non-null default so the equals call below still has a receiver when adSource
        // is null.
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        // -1 matches no case, so a missing config always yields a null loader.
        int adType = -1;
        if (positonConfigItem != null) {
            adType = positonConfigItem.getAdType();
        }
        AdLoader adLoader = null;
        // Only one source type is served here; any other type skips the switch and returns null.
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The code alone decides the class. 7 and 10 build two different reward-video loaders,
            // and 4, 11, 13 and 14 build four different feed loaders. There is no default branch.
            switch (adType) {
                case 2:
                    adLoader = new BaiduBannerAdLoader(context, adSource, positonConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 3:
                    adLoader = new SplashAdLoader(context, adSource, positonConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 4:
                    adLoader = new BaiduFeedAdLoader(context, adSource, positonConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 5:
                    adLoader = new BaiduNativeAdWorker(context, adSource, positonConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 6:
                    adLoader = new FullScreenVideoLoader(context, adSource, positonConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 7:
                    adLoader = new RewardVideoLoader(context, adSource, positonConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 8:
                    adLoader = new BaiduExpressAd(context, adSource, positonConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 9:
                    adLoader = new ExpressInterstitial(context, adSource, positonConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 10:
                    adLoader = new RewardVideoAdWorker(context, adSource, positonConfigItem, adListener, adWorkerParams, requestId);
                    break;

                case 11:
                    adLoader = new BaiduFeedAdWorker(context, adSource, positonConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 12:
                    adLoader = new BaiduNativeVideoAdWorker(context, adSource, positonConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 13:
                    adLoader = new BaiduFeedAd2(context, adSource, positonConfigItem, adListener, adWorkerParams, requestId);
                    break;
                case 14:
                    adLoader = new BaiduFeedAd3(context, adSource, positonConfigItem, adListener, adWorkerParams, requestId);
                    break;
            }
        }

        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1681286526918L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null unless one of the cases above ran.
        return adLoader;
    }


}
