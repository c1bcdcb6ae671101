/*
 * Loads one CSJ self-rendered interstitial through the bidding loader base class. loadAd builds an
 * ad slot and asks the SDK for native ads; on the first result it wraps the ad in
 * TTNativeAdWrapper and tells the listener. An error or an empty result moves on to the next
 * source with loadNext and records a failure statistic. getBidToken uses the same slot builder, so
 * the bid token and the load request describe the same slot, and the loaded ad kept in nativeAd is
 * what readMediaExtraInfo and destroy read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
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
 * 功能描述：穿山甲自渲染
 */
public class TTNativeInteractionAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only in onNativeAdLoad; it is null before a successful load, which is why destroy checks
     * it.
     */
    private TTNativeAd nativeAd;

    public TTNativeInteractionAdWorker(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams workerParams, String positionId) {
        super(ctx, loader, positionConfigItem, adListener, workerParams, positionId);
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The slot is built at each load call, so it includes whatever bidAdm holds at that
        // moment.
        createAdNative().loadNativeAd(buildInteractionAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                // On failure the next source is started first, and then the SDK code and its
                // message are recorded as a load failure.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) +  message);
                long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                if(timeMillis>1681286528034L){
                    System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list counts as a failure, just like onError.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                    if(timeMillis>1681286528034L){
                        System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1) in the slot.
                nativeAd = ads.get(0);
                // Request ids are bound from the SDK's media extra info for this ad.
                bindRequestIds(nativeAd.getMediaExtraInfo());
                // The worker itself is passed as the loader, so the wrapper reports this worker's
                // position id as its ad id.
                nativeAdData = new TTNativeAdWrapper(nativeAd, adListener, TTNativeInteractionAdWorker.this);
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The listener may be null; the ad is still stored in nativeAdData for a later
                // show.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                if(timeMillis>1681286528034L){
                    System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if(timeMillis>1681286528034L){
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if(timeMillis>1681286528034L){
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildInteractionAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        // Requests a single interstitial-type native ad for this position, with deep links allowed
        // and an accepted image size of 600 by 257.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(AdSlot.TYPE_INTERACTION_AD)
                .setAdCount(1);
        // When a server bid result is present in bidAdm, the slot carries it through withBid.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Base-class settings are applied after the interstitial defaults, so later builder calls
        // can override them.
        configureAdSlot(builder);
        AdSlot build = builder.build();
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if(timeMillis>1681286528034L){
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    protected JSONObject readMediaExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reflection reads a field declared on the ad's superclass, then calls a no-argument
        // method on that field's value and casts the result to JSONObject; a missing member or a
        // wrong type throws, and the throws clause passes that to the caller.
        Field field = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object native_ = field.get(nativeAd);
        Method method = native_.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject mediaExtrInfo = (JSONObject) method.invoke(native_);
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if(timeMillis>1681286528034L){
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtrInfo;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK ad is released before the base class tears down its own state.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if(timeMillis>1681286528034L){
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the same slot as loading, including bidAdm when it is already set, together with
        // the interstitial ad type.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildInteractionAdSlot(), false, AdSlot.TYPE_INTERACTION_AD);
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if(timeMillis>1681286528034L){
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The advertiser information is the raw media extra JSON read by reflection; any failure
        // propagates to the caller.
        JSONObject jsonObject = readMediaExtraInfo();
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if(timeMillis>1681286528034L){
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
