/*
 * Loads and shows one TTAdSdk draw-feed (vertical video) ad for a placement, on top of the bidding
 * loader base class. loadAd sends the request through the slot built by buildAdSlot. A successful
 * callback keeps the first returned ad, wraps it as nativeAdData and notifies the listener. An
 * error or an empty result passes control to loadNext and records a load failure instead. Showing
 * goes through doShow and renderNativeView, where wrapperRender may swap in a DrawVideoAdRender
 * drawn into the host's banner container. Bid tokens and advertiser data are read from the same
 * slot and the loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.DrawVideoAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述：穿山甲自渲染
 */
public class TTDrawFeedAdWorker extends CsjBiddingAdLoader {

    /**
     * Assigned only when a load succeeds and null before that. doShow and readMediaExtraInfo
     * dereference it directly, so they must run only after onDrawFeedAdLoad has stored an ad.
     */
    private TTDrawFeedAd drawFeedAd;


    public TTDrawFeedAdWorker(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String positionId) {
        super(ctx, loader, positionConfigItem, adListener, workerParams, positionId);
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request returns at once. One of the two callbacks below later decides between
        // success and falling through to the next source.
        createAdNative().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // Hands the placement to the next source, then records the failure stat with the
                // SDK error code and message joined together.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                if(timeMillis>1681286528036L){
                    System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list is handled exactly like an SDK error: the next source is
                // tried and a failure is recorded.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if(timeMillis>1681286528036L){
                        System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept. Any further ads in the list are dropped.
                drawFeedAd = ads.get(0);
                // Request ids are bound from the ad's public media-extra map right after load,
                // before the listener is told.
                bindRequestIds(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // The wrapper gets this worker as well as the listener, so that ad events can be
                // routed back through it.
                nativeAdData = new TTNativeAdWrapper(drawFeedAd, adListener, TTDrawFeedAdWorker.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                if(timeMillis>1681286528036L){
                    System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if(timeMillis>1681286528036L){
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender adView) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeAdRender wrapperRender = super.wrapperRender(adView);
        if (wrapperRender instanceof DrawVideoAdRender) {
            long timeMillis = System.currentTimeMillis() - currentTimeMillis;
            if(timeMillis>1681286528036L){
                System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapperRender;
        }
        ViewGroup bannerContainer = (params == null ? null : params.getBannerContainer());
        if (bannerContainer == null) {
            long timeMillis = System.currentTimeMillis() - currentTimeMillis;
            if(timeMillis>1681286528036L){
                System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapperRender;
        }

        DrawVideoAdRender bannerAdView = new DrawVideoAdRender(application, bannerContainer);
        // Button colors are applied only when the params supply them. A null value leaves the
        // render's own defaults in place.
        if (params.getDrawVideoBtnColors() != null) {
            bannerAdView.setBtnColors(params.getDrawVideoBtnColors());
        }
        // A text color of 0 is read as "not set", so a fully transparent value (0x00000000) can
        // never be applied this way.
        if (params.getDrawVideoBtnTextColor() != 0) {
            bannerAdView.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if(timeMillis>1681286528036L){
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerAdView;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if(timeMillis>1681286528036L){
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Goes two superclasses up from the ad's runtime class, reads a declared field from that
     * class, and then calls a no-argument declared method on the field's value. The result is cast
     * to JSONObject. A missing field or method, a null field value or a non-JSON result throws,
     * and the exception reaches the caller.
     */
    protected JSONObject readMediaExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Field field = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object bannerAd = field.get(drawFeedAd);
        Method getMediaExtraInfo = bannerAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject mediaExtrInfo = (JSONObject) getMediaExtraInfo.invoke(bannerAd);
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if(timeMillis>1681286528036L){
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtrInfo;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if(timeMillis>1681286528036L){
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a fresh slot, so the token matches the same placement settings that loadAd
        // requests with, and asks for the draw-feed ad type.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, AdSlot.TYPE_DRAW_FEED);
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if(timeMillis>1681286528036L){
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = readMediaExtraInfo();
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if(timeMillis>1681286528036L){
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
