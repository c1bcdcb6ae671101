/*
 * Loads one interstitial-style express ad through the TTAdNative SDK, renders it, and reports
 * load, show, click and close events to the inherited adListener. loadAd builds an AdSlot,
 * requests the ad, keeps the first result in expressAd and calls render(). Only a successful
 * render reports onAdLoaded. Load errors, empty results and render failures fall through to
 * loadNext(). doShow later displays the stored ad on an Activity, so it needs a prior successful
 * load, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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
 * 穿山甲插屏模板广告加载
 */
public class TtNativeExpressAdWorker extends CsjBiddingAdLoader {

    /**
     * First ad from the last successful load; null before loading and after destroy, which doShow
     * checks.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Kept so doShow can reattach the same callbacks that were set at load time.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Style code from the position config, read once in the constructor and used by adaptHeight.
     */
    private int adStyle;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        
        
        // Throws if no ad has loaded yet, because reflectMediaExtraInfo dereferences expressAd.
        return reflectMediaExtraInfo();
    }

    public TtNativeExpressAdWorker(Context ctx, AdSource params,
                                   PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adWorkerListener, AdWorkerParams adWorkerParams,
                                   String adConfigId) {
        super(ctx, params, positionConfigItem, adWorkerListener,adWorkerParams,adConfigId);
        // Must be set before any buildAdSlot call, since adaptHeight reads it to size the slot.
        adStyle = positionConfigItem.getAdStyle();

    }

    @Override
    protected String getBidToken() {
        
        
        // Uses the same AdSlot as loading, so bidAdm and configureAdSlot also shape the token
        // request.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,AdSlot.TYPE_INTERACTION_AD);
    }

    @Override
    protected void loadAd() {
        
        
        AdSlot adSlot = buildAdSlot();
        // The SDK answers asynchronously, and every path ends either in loadNext or in render.
        createAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                
                
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The failure stat joins the code and the message, so both are recorded.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                
                
                // A null or empty list goes straight to loadNext, with no failure stat recorded.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    
                    return;
                }
                // Only the first ad is used, matching the ad count of one requested in
                // buildAdSlot.
                expressAd = ads.get(0);
                bindRequestIds(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new InstallDownloadListener(TtNativeExpressAdWorker.this));
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        
                        
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        
                        
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        
                        
                        LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        
                        
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure is handled like a load failure: the next source is
                        // tried and onAdLoaded is never sent for this ad.
                        loadNext();
                        
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        
                        
                        if (adListener != null) {
                            // Load success is reported only here, after rendering, so listeners
                            // hear onAdLoaded only for an ad that rendered.
                            adListener.onAdLoaded();
                        }
                        
                    }
                };

                expressAd.setExpressInteractionListener(interactionListener);

                // Starts rendering, which ends in onRenderSuccess or onRenderFail above.
                expressAd.render();
                
            }
        });
        
    }

    protected AdSlot buildAdSlot() {
        
        
        // The width is fixed at 350 and the height comes from the style; for example, style 53
        // gives 525.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, adaptHeight(350))
                .setImageAcceptedSize(640, 320);
        // A present bid response is attached so this load serves that bid; a null or empty bidAdm
        // loads without one.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Runs after the defaults are set and before build().
        configureAdSlot(builder);
        return builder.build();
    }

    /**
     * 按广告样式由宽度计算比例高度,未知样式返回 0
     */
    private int adaptHeight(int width) {
        
        
        // Integer division happens before multiplying: 350 gives 175×3=525 for style 53, and
        // 116×2=232 for style 54.
        if (adStyle == 53) {
            return (width / 2) * 3;
        } else if (adStyle == 54) {
            return (width / 3) * 2;
        } else if (adStyle == 52) {
            
            return width;
        }
        
        // A height of 0 goes into setExpressViewAcceptedSize for any other style.
        return 0;
    }

    @Override
    protected void doShow(Activity activity) {
        
        
        // Does nothing if no ad is loaded or the activity is null.
        if (expressAd != null && null != activity) {
            // Listeners are set again just before showing, so the load-time callbacks are in place
            // for this show.
            expressAd.setDownloadListener(new InstallDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
        
    }

    /**
     * 穿山甲原生属性统一反射获取
     */
    protected JSONObject reflectMediaExtraInfo() throws Throwable {
        
        
        // getDeclaredField searches only the concrete class of the ad, not its superclasses, and
        // throws NoSuchFieldException if the field is absent.
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object tempObj = field.get(expressAd);
        // The method is called with no arguments, and the cast throws ClassCastException if it
        // returns something other than a JSONObject.
        Method method = tempObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) method.invoke(tempObj);
    }

    @Override
    public void destroy() {
        
        
        // Clearing the field afterwards turns later doShow and destroy calls into no-ops for the
        // ad.
        super.destroy();
        if (null != expressAd) {
            expressAd.destroy();
            expressAd = null;
        }
        
    }
}
