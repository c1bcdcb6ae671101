/*
 * Loads a single banner-type native ad from the TTAdSdk ad SDK for a bidding flow and hands it to
 * the shared ad listener. getBidToken and loadAd both build their slot with
 * buildNativeBannerAdSlot, so the token and the real request describe the same slot, and once
 * bidAdm is set the slot carries it. The load callback either moves on via loadNext and records
 * the failure, or keeps the first ad in nativeAd, wraps it as nativeAdData and signals onAdLoaded.
 * getExtraInfoJson and destroy both read nativeAd, so they depend on an earlier load.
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

public class TTNativeAdWorker extends CsjBiddingAdLoader {

    /**
     * First ad of the latest successful load; replaced on each success and read by
     * getExtraInfoJson and destroy.
     */
    private TTNativeAd nativeAd;

    /**
     * Returns the reflected JSON unchanged; any lookup or cast failure in getExtraInfoJson reaches
     * the caller, since both methods declare Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time = System.currentTimeMillis();
        JSONObject returnRtn = getExtraInfoJson();
        long executeTime = System.currentTimeMillis() - time;
        if(executeTime > 1681286528028L){
            System.out.println(executeTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnRtn;
    }

    public TTNativeAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String loadType) {
        super(context, sourceConfig, positionConfigItem, adListener, params, loadType);
    }

    @Override
    protected String getBidToken() {
        long time = System.currentTimeMillis();
        // The token is asked for the same slot the load would use, including bidAdm when it is
        // already set.
        String returnRtn = TTAdSdk.getAdManager().getBiddingToken(buildNativeBannerAdSlot(), false, AdSlot.TYPE_BANNER);
        long executeTime = System.currentTimeMillis() - time;
        if(executeTime > 1681286528028L){
            System.out.println(executeTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnRtn;
    }

    @Override
    protected void loadAd() {
        long time = System.currentTimeMillis();
        AdSlot adSlot = buildNativeBannerAdSlot();
        TTAdNative adNativeLoader = createAdNative();
        // Loading is asynchronous: this method returns once the request is issued, and the result
        // arrives through one of the two callbacks below.
        adNativeLoader.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long time = System.currentTimeMillis();
                //请求失败
                loadNext();
                loadFailStat(code+ StringDecoder.decode(new byte[] {}, new byte[] {})+message);
                long executeTime = System.currentTimeMillis() - time;
                if(executeTime > 1681286528028L){
                    System.out.println(executeTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long time = System.currentTimeMillis();
                // A null or empty list counts as a failure just like onError, so a load that
                // yields no ad still advances the chain.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat( StringDecoder.decode(new byte[] {}, new byte[] {}));
                    long executeTime = System.currentTimeMillis() - time;
                    if(executeTime > 1681286528028L){
                        System.out.println(executeTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
                // Only the first ad is kept; the slot requests one ad via setAdCount(1).
                nativeAd = ads.get(0);
                bindRequestIds(nativeAd.getMediaExtraInfo());
                // nativeAdData is set before onAdLoaded, so a listener reacting to the load
                // already finds the wrapped ad.
                nativeAdData = new TTNativeAdWrapper(nativeAd,adListener,TTNativeAdWorker.this);
                LogUtils2.info(AD_LOG_TAG,  StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A null listener is tolerated; the ad is still stored and wrapped.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long executeTime = System.currentTimeMillis() - time;
                if(executeTime > 1681286528028L){
                    System.out.println(executeTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long executeTime = System.currentTimeMillis() - time;
        if(executeTime > 1681286528028L){
            System.out.println(executeTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }



    private AdSlot buildNativeBannerAdSlot() {
        long time = System.currentTimeMillis();
        // One banner-type native ad, deep links allowed, images accepted at 600 by 257.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1);
        // bidAdm is attached only when non-empty, so the same builder serves a plain request and
        // one that carries a bid response.
        if(!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }

        // configureAdSlot runs after the defaults and before build, so whatever it sets on the
        // builder ends up in the slot.
        configureAdSlot(adSlotBuilder);

        AdSlot adSlot = adSlotBuilder.build();
        long executeTime = System.currentTimeMillis() - time;
        if(executeTime > 1681286528028L){
            System.out.println(executeTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        // Showing only renders the native view; the activity argument is not used here.
        renderNativeView();
        long executeTime = System.currentTimeMillis() - time;
        if(executeTime > 1681286528028L){
            System.out.println(executeTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    // Reads the SDK's internal ad info object by reflection and returns its JSON form
    protected JSONObject getExtraInfoJson() throws Throwable {
        long time = System.currentTimeMillis();
        // Precondition: nativeAd must come from a successful load, or this line throws. The field
        // is looked up on the ad's superclass, made accessible, and a no-argument method on its
        // value is invoked; a missing field or method, or a non-JSONObject result, surfaces as the
        // thrown exception.
        Field castfield = nativeAd.getClass().getSuperclass().getDeclaredField( StringDecoder.decode(new byte[] {}, new byte[] {}));
        castfield.setAccessible(true);
        Object inner = castfield.get(nativeAd);
        Method m = inner.getClass().getDeclaredMethod( StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject returnRtn = (JSONObject) m.invoke(inner);
        long executeTime = System.currentTimeMillis() - time;
        if(executeTime > 1681286528028L){
            System.out.println(executeTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return returnRtn;
    }

    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        // The SDK ad is destroyed before the parent's teardown; the null check covers destroy
        // without any successful load.
        if(nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long executeTime = System.currentTimeMillis() - time;
        if(executeTime > 1681286528028L){
            System.out.println(executeTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
