/*
 * Loads a template-rendered ad from the TTAdSdk and shows it as a banner, as one source in the
 * bidding loader flow of the base class. loadAd builds a one-ad slot sized to the banner
 * container, requests an express draw-feed ad and keeps the first result in expressAd. It then
 * attaches download and interaction listeners and calls render. A successful render reports the ad
 * as loaded, while an SDK error, an empty result or a failed render passes control to loadNext.
 * expressAd is the shared state: the load callback sets it, doShow puts its view into the
 * container, getAdJsonObject reads it by reflection for bidding, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 模板渲染banner广告
 */
public class NativeExpressBannerAdWorker extends CsjBiddingAdLoader {

    /**
     * Holds the first ad of the latest successful load, and is null before any load returns and
     * after destroy.
     */
    TTNativeExpressAd expressAd;


    public NativeExpressBannerAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adAppId) {
        super(ctx, adSource, positionConfigItem, adListener, params, adAppId);
    }

    /**
     * Builds the token from the same slot that loadAd uses, so it carries the same position id and
     * size.
     */
    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();

        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildDrawFeedAdSlot(), true, AdSlot.TYPE_DRAW_FEED);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528025L) System.out.println(elapsed + StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        return biddingToken;
    }

    /**
     * Delegates to getAdJsonObject, so any reflection failure there reaches the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject adJson = getAdJsonObject();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528025L) System.out.println(elapsed + StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        return adJson;
    }

    /**
     * The request is asynchronous: this method returns at once, and every outcome arrives later
     * through the listener below.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildDrawFeedAdSlot();

        TTAdNative adNative = createAdNative();
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long errorStartTime = System.currentTimeMillis();

                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(
                        new byte[]{}, new byte[]{}) + code + StringDecoder.decode(
                        new byte[]{}, new byte[]{}) + message);
                loadFailStat(code + StringDecoder.decode(
                        new byte[]{}, new byte[]{}) + message);
                loadNext();

                long l = System.currentTimeMillis() - errorStartTime;
                if (l > 1681286528025L) System.out.println(l +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long loadStartTime = System.currentTimeMillis();

                // A null or empty list is treated as a failed load and goes straight to loadNext,
                // but unlike onError no failure stat is recorded here.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long emptyElapsed = System.currentTimeMillis() - loadStartTime;
                    if (emptyElapsed > 1681286528025L) System.out.println(emptyElapsed + StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
                    return;
                }



                // Only the first ad is kept, which matches the slot's ad count of 1.
                NativeExpressBannerAdWorker.this.expressAd = ads.get(0);
                bindRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new InstallDownloadListener(NativeExpressBannerAdWorker.this));
                // The interaction listener must be set before render() below, because render
                // success or failure is reported only through it.
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long clickStartTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long clickElapsed = System.currentTimeMillis() - clickStartTime;
                        if (clickElapsed > 1681286528025L) System.out.println(clickElapsed +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long showStartTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long showElapsed = System.currentTimeMillis() - showStartTime;
                        if (showElapsed > 1681286528025L) System.out.println(showElapsed +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        long failStartTime = System.currentTimeMillis();

                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(
                                new byte[]{}, new byte[]{}) + message);
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(
                                new byte[]{}, new byte[]{}) + message);

                        long failElapsed = System.currentTimeMillis() - failStartTime;
                        if (failElapsed > 1681286528025L) System.out.println(failElapsed +
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long renderStartTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long renderElapsed = System.currentTimeMillis() - renderStartTime;
                        if (renderElapsed > 1681286528025L) System.out.println(renderElapsed + StringDecoder.decode(
                                new byte[]{}, new byte[]{}));
                    }
                });
                // Starts rendering; the result comes back later through onRenderSuccess or
                // onRenderFail.
                expressAd.render();

                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if (loadElapsed > 1681286528025L) System.out.println(loadElapsed + StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528025L) System.out.println(elapsed + StringDecoder.decode(
                new byte[]{}, new byte[]{}));
    }


    /**
     * 创建广告位参数
     */
    private AdSlot buildDrawFeedAdSlot() {
        long startTime = System.currentTimeMillis();

        // Defaults to the app screen size. The container's size replaces it only when both sides
        // are positive, which is not yet true before layout. For example, a 1080x300 container
        // gives 1080x300, but a 1080x0 container falls back to the full screen size for both
        // sides.
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                if (containerWidth > 0 && containerHeight > 0) {
                    height = containerHeight;
                    width = containerWidth;
                }
            }
        }

        // The express view size goes through DensityUtils.spToIntPx, while the image size uses the
        // raw width and height.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.spToIntPx(width), DensityUtils.spToIntPx(height))
                .setImageAcceptedSize(width, height)
                .setOrientation(1);
        // When a bid response is present it is attached to the slot, so the load returns the ad
        // that won the bid; TextUtils.isEmpty also skips a null value.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The base class gets the builder after all defaults are set and before build.
        configureAdSlot(builder);
        AdSlot adSlot = builder.build();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528025L) System.out.println(elapsed + StringDecoder.decode(
                new byte[]{}, new byte[]{}));

        return adSlot;
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The view is added only if an ad exists and its view has no parent yet. Calling doShow
        // again therefore does not add the same view twice, which addView would reject. With no
        // container in params, nothing is shown and no error is raised.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                //添加广告view到广告容器
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528025L) System.out.println(elapsed + StringDecoder.decode(
                new byte[]{}, new byte[]{}));
    }

    /**
     * Requires a loaded expressAd. It walks two levels up from the ad's runtime class, reads a
     * named field from the ad, calls a named no-argument method on that field's value and casts
     * the result to JSONObject. If the SDK's class layout differs, the lookups throw
     * NoSuchFieldException or NoSuchMethodException.
     */
    protected JSONObject getAdJsonObject() throws Throwable {
        long startTime = System.currentTimeMillis();

        Field innerField = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        // Lets get() read the field even when it is not public.
        innerField.setAccessible(true);
        Object inner = innerField.get(expressAd);
        // getDeclaredMethod searches only the value's own runtime class, not its superclasses.
        Method jsonMethod = inner.getClass().getDeclaredMethod(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        JSONObject adJson = (JSONObject) jsonMethod.invoke(inner);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528025L) System.out.println(elapsed + StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        return adJson;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286528025L) System.out.println(elapsed + StringDecoder.decode(
                new byte[]{}, new byte[]{}));
    }
}
