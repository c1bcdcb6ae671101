/*
 * Picks a concrete ad loader for one placement from its source type and numeric ad type, and
 * returns null when nothing matches. The source must equal one decoded constant string. A switch
 * on the configured ad type then chooses among the worker classes. Every branch assigns to a
 * RewardVideoAdLoader variable, so each worker must be a subtype of it.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class GdtAdLoaderFactory {

    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener itemAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        // A null source becomes the empty string, so the equals call below cannot throw.
        String source = adSource != null ? adSource.getSourceType() : "";
        // A null config gives -1, which matches no case, so the result is null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        RewardVideoAdLoader loader = null;
        // Any other source type skips the switch entirely and the method returns null.
        if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            // Ad types without a case, for example 5, leave loader null. Case order is irrelevant,
            // so 3, 22 and 23 can sit after 13.
            switch (adType) {
                case 6:
                    loader = new GdtRewardVideoWorker(context, adSource, positionConfigItem, itemAdListener, adWorkerParams, sceneAdId);
                    break;
                case 7:
                    loader = new GdtNativeAdWorker(context, adSource, positionConfigItem, itemAdListener, adWorkerParams, sceneAdId);
                    break;
                case 8:
                    loader = new GdtSplashAdWorker(context, adSource, positionConfigItem, itemAdListener, adWorkerParams, sceneAdId);
                    break;
                case 9:
                    loader = new GdtInterstitialAdWorker(context, adSource, positionConfigItem, itemAdListener, adWorkerParams, sceneAdId);
                    break;
                case 10:
                    loader = new BannerAdWorker(context, adSource, positionConfigItem, itemAdListener, adWorkerParams, sceneAdId);
                    break;
                case 11:
                    loader = new NativeAdWorker(context, adSource, positionConfigItem, itemAdListener, adWorkerParams, sceneAdId);
                    break;
                case 12:
                    loader = new GdtInterstitialAd(context, adSource, positionConfigItem, itemAdListener, adWorkerParams, sceneAdId);
                    break;
                case 13:
                    loader = new RewardVideoAdWorker2(context, adSource, positionConfigItem, itemAdListener, adWorkerParams, sceneAdId);
                    break;
                case 3:
                    loader = new GdtNativeBannerWorker(context, adSource, positionConfigItem, itemAdListener, adWorkerParams, sceneAdId);
                    break;
                case 22:
                    loader = new SplashContainerAdWorker(context, adSource, positionConfigItem, itemAdListener, adWorkerParams, sceneAdId);
                    break;
                case 23:
                    loader = new GdtRewardVideoWorker2(context, adSource, positionConfigItem, itemAdListener, adWorkerParams, sceneAdId);
                    break;
            }

        }
        // Unsupported source and type combinations come back as null, so callers must check before
        // using the loader.
        return loader;
    }
}
