/*
 * Maps the ad type of a position config item to a concrete loader class, all typed as
 * CsjBiddingAdLoader, and returns it as an AdLoader. Every branch passes the same six arguments
 * unchanged, so the factory contributes only the choice of class. A null config item becomes type
 * -1, and any type outside 1 to 17 leaves the loader null.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 穿山甲(Pangle)广告loader生产工厂
 * adType 1-9 同穿山甲 AdSlot 的广告类型(1 banner,2 插屏,3 开屏,5 信息流,7 激励视频,8 全屏视频,9 draw),其余为同类的其他样式
 */
public class PangleAdLoaderFactory {
    /**
     * Builds a fresh loader on every call and caches nothing; constructors run on the calling
     * thread with the given context. For example, an item whose getAdType() returns 7 yields a
     * PangleRewardVideoWorker, while 0 or 18 yields null.
     */
    public static AdLoader createLoader(Context context, AdSource adSource,
                                        PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                        AdWorkerParams adWorkerParams,
                                        String requestId) {
        // Only the config item is null-checked; adSource, adListener and adWorkerParams reach the
        // constructors unchecked.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        // Declared as CsjBiddingAdLoader, so every case must construct a subtype of it; a case
        // with an unrelated class will not compile.
        CsjBiddingAdLoader adLoader = null;
        switch (adType) {
            case 1:
                adLoader = new BannerExpressAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 2:
                adLoader = new InteractionAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 3:
                adLoader = new SplashAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 4:
                adLoader = new SplashBannerWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 5:
                adLoader = new ToutiaoFeedAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 6:
                adLoader = new NativeRenderAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 7:
                adLoader = new PangleRewardVideoWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 8:
                adLoader = new FullScreenVideoAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 9:
                adLoader = new NativeExpressBannerAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 10:
                adLoader = new TTDrawFeedAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 11:
                adLoader = new TTNativeAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 12:
                adLoader = new TTNativeInteractionAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 13:
                adLoader = new TtBannerAd(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 14:
                adLoader = new TtNativeExpressAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            // Types 8, 15, 16 and 17 each pick a different full-screen video worker class, so the
            // type number, not the ad format alone, chooses the implementation.
            case 15:
                adLoader = new FullScreenVideoAdWorker2(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 16:
                adLoader = new FullScreenVideoWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
            case 17:
                adLoader = new TTFullScreenVideoWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
                break;
        }
        // Callers get null both for a null config item and for an unknown type and cannot tell the
        // two apart.
        return adLoader;
    }
}
