/*
 * Loads one feed ad through the TTAdSdk TTAdNative feed API and hands it to the shared loader code
 * as a native ad wrapper. buildFeedAdSlot assembles the request for both getBidToken and loadAd,
 * so the bid token and the load use the same slot settings, plus the bid markup once bidAdm is
 * set. On a successful load the first returned ad is kept in feedAd, wrapped in nativeAdData, and
 * the listener is told; errors and empty results pass control to loadNext. doShow renders through
 * renderNativeView, getAdvertisersInformation reads a JSON object out of the loaded ad by
 * reflection, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoFeedAdWorker extends CsjBiddingAdLoader{

    /**
     * The single loaded ad: null before onFeedAdLoad stores it and again after destroy, and
     * getAdJson needs it to be non-null.
     */
    private TTFeedAd feedAd;

    /**
     * Returns whatever getAdJson extracts; any reflection failure propagates to the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time = System.currentTimeMillis();
        JSONObject obj = getAdJson();
        long time_cost = System.currentTimeMillis()-time;
        if (time_cost > 1681286528032L) {
            System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    public ToutiaoFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem posConfig,
                               IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, posConfig, listener, params, sceneAdId);
        // Set for every instance, so buildFeedAdSlot always calls supportRenderControl.
        this.renderControlEnabled = true;

    }


    /**
     * Builds a new slot on each call, asking for one ad at an accepted image size of 640 by 320,
     * with the reward callback user id and extra data attached.
     */
    private AdSlot buildFeedAdSlot() {
        long time = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // Runs after the fixed settings above, so the parent can still adjust the same builder
        // before it is built.
        configureAdSlot(builder);
        if(renderControlEnabled) {
            builder.supportRenderControl();
        }
        // A null or empty bidAdm leaves a plain request; otherwise the bid markup is attached so
        // the load fills that bid.
        if(!TextUtils.isEmpty(this.bidAdm)){
            builder.withBid(this.bidAdm);
        }
        AdSlot adSlot = builder.build();
        long time_cost = System.currentTimeMillis()-time;
        if (time_cost > 1681286528032L) {
            System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected String getBidToken() {
        long time = System.currentTimeMillis();
        // The token is requested for a slot built the same way as the one loadAd later sends.
        String s = TTAdSdk.getAdManager().getBiddingToken(buildFeedAdSlot(),false,5);
        long time_cost = System.currentTimeMillis()-time;
        if (time_cost > 1681286528032L) {
            System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    protected void loadAd() {
        long time = System.currentTimeMillis();
        TTAdNative adNative = createAdNative();
        adNative.loadFeedAd(buildFeedAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long time = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The next source is started before the failure statistic with code and message is
                // recorded.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long time_cost = System.currentTimeMillis()-time;
                if (time_cost > 1681286528032L) {
                    System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                long time = System.currentTimeMillis();
                DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list is treated like a failure and moves to the next source, but
                // no failure statistic is recorded.
                if(list == null || list.isEmpty()){
                    loadNext();
                    long time_cost = System.currentTimeMillis()-time;
                    if (time_cost > 1681286528032L) {
                        System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used; any further ads in the list are ignored.
                feedAd = list.get(0);
                nativeAdData = new TTNativeAdWrapper(feedAd, ToutiaoFeedAdWorker.this.adListener, ToutiaoFeedAdWorker.this);

                // Request ids come from the ad's media extra info and are bound before onAdLoaded,
                // so listeners already see them.
                bindRequestIds(list.get(0).getMediaExtraInfo());
                // With no listener the ad is still stored and can be shown later.
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long time_cost = System.currentTimeMillis()-time;
                if (time_cost > 1681286528032L) {
                    System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time_cost = System.currentTimeMillis()-time;
        if (time_cost > 1681286528032L) {
            System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity act) {
        long time = System.currentTimeMillis();
        // The activity is not used; rendering relies on nativeAdData having been set in
        // onFeedAdLoad.
        renderNativeView();
        long time_cost = System.currentTimeMillis()-time;
        if (time_cost > 1681286528032L) {
            System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected JSONObject getAdJson() throws Throwable {
        long time = System.currentTimeMillis();
        // Walks two superclasses up from the ad's runtime class, reads a private field there, then
        // calls a no-argument declared method on that field's value and casts the result; a null
        // feedAd, a changed class layout or a non-JSONObject result throws.
        Class<?> clazz = feedAd.getClass().getSuperclass().getSuperclass();
        Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object nativeAd = field.get(feedAd);
        Method method = nativeAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject)method.invoke(nativeAd);
        long time_cost = System.currentTimeMillis()-time;
        if (time_cost > 1681286528032L) {
            System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        // The parent is destroyed first; feedAd is then destroyed and cleared so a second destroy
        // call skips it.
        super.destroy();
        if(feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long time_cost = System.currentTimeMillis()-time;
        if (time_cost > 1681286528032L) {
            System.out.println(time_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
