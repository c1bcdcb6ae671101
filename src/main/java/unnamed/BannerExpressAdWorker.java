/*
 * Loads one banner express ad through TTAdSdk, renders it and later places its view into the
 * banner container from params. loadBannerAd builds the request with buildBannerAdSlot, which
 * getBidToken also uses. The load callback keeps the first returned ad in expressAd, installs a
 * download listener and the interaction listener, then starts rendering. A render success reports
 * the ad as loaded, and a load error, an empty result or a render failure passes control to
 * loadNext. doShow, getAdvertisersInformation and onDestroy all work on the expressAd and
 * interactionListener fields that the load callback set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

public class BannerExpressAdWorker extends CsjBiddingAdLoader {
    /**
     * Passed as the accepted express view height when the slot is built; it stays 0 unless changed
     * from outside this class.
     */
    protected  int adHeight = 0;
    /**
     * Created in the load callback and set on the ad again in doShow; null until a load returns at
     * least one ad.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    /**
     * First ad of the latest successful load; onDestroy sets it back to null.
     */
    private TTNativeExpressAd expressAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long _ac = System.currentTimeMillis();
        Object ret = getMediaExtraInfoViaReflection();
        if((System.currentTimeMillis()-_ac) > 1681286528027L) {
            System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }

    /**
     * Sets no state of its own; all arguments go to the superclass.
     */
    public BannerExpressAdWorker(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,String requestId) {
        super(context, config, positionConfigItem, adListener, params,requestId);
    }

    @Override
    protected String getBidToken() {
        long _ac = System.currentTimeMillis();
        String ret = TTAdSdk.getAdManager().getBiddingToken(buildBannerAdSlot(),true,AdSlot.TYPE_BANNER);
        if((System.currentTimeMillis()-_ac) > 1681286528027L) {
            System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return ret;
    }

    @Override
    protected void loadBannerAd() {
        long _ac = System.currentTimeMillis();
        AdSlot adSlot = buildBannerAdSlot();
        TTAdNative ttAdNative = createAdNative();
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long _ac = System.currentTimeMillis();
                // The error code and message are combined into one text for loadFailStat, and only
                // then does loadNext move on.
                String errMsg = code + StringDecoder.decode(new byte[]{},new byte[]{}) + message;
                loadFailStat(errMsg);
                loadNext();
                if((System.currentTimeMillis()-_ac) > 1681286528027L) {
                    System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long _ac = System.currentTimeMillis();
                // An empty or null result counts as a failure, but it calls only loadNext and
                // records no failure stat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    if((System.currentTimeMillis()-_ac) > 1681286528027L) {
                        System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                // The slot asks for one ad, so only the first element is kept.
                expressAd = ads.get(0);
                // Request ids are bound from the ad's media extra info before any show happens.
                bindRequestIds(expressAd.getMediaExtraInfo());

                expressAd.setDownloadListener(new InstallDownloadListener(BannerExpressAdWorker.this));

                // 设置广告互动监听回调
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long _ac = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if((System.currentTimeMillis()-_ac) > 1681286528027L) {
                            System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long _ac = System.currentTimeMillis();
                        // Both flags are cleared on every show callback, so each new impression
                        // starts with no click and no pending show notice.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if((System.currentTimeMillis()-_ac) > 1681286528027L) {
                            System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        long _ac = System.currentTimeMillis();
                        // A render failure also falls through to loadNext, and adListener never
                        // receives onAdLoaded for this ad.
                        loadNext();

                        DebugLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if((System.currentTimeMillis()-_ac) > 1681286528027L) {
                            System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long _ac = System.currentTimeMillis();
                        if (adListener != null) {
                            // Loading is reported only after rendering succeeds, not when the ad
                            // data arrives.
                            adListener.onAdLoaded();
                        }
                        DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if((System.currentTimeMillis()-_ac) > 1681286528027L) {
                            System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering runs after the listener is set, so onRenderSuccess or onRenderFail
                // reaches the callbacks above.
                expressAd.render();
                if((System.currentTimeMillis()-_ac) > 1681286528027L) {
                    System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        if((System.currentTimeMillis()-_ac) > 1681286528027L) {
            System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private AdSlot buildBannerAdSlot() {
        long _ac = System.currentTimeMillis();
        // Default width, used when there is no container or the container has not been measured
        // yet and reports width 0.
        int expressViewWidth = 320;

        if(params != null && params.getBannerContainer() != null)  {
            ViewGroup bannerContainer = params.getBannerContainer();
            // Usable width is the container width minus start and end padding, for example 1080 -
            // 24 - 24 = 1032, which spToIntPx converts before use; a result of 0 or less keeps the
            // default of 320.
            int adWidth = bannerContainer.getWidth()-bannerContainer.getPaddingStart()-bannerContainer.getPaddingEnd();
            if (adWidth>0) {
                expressViewWidth = spToIntPx(adWidth);
            }
        }

        // One ad for positionId, deep links allowed, express size from the width above and
        // adHeight, image size 640 by 320.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, adHeight)
                .setImageAcceptedSize(640, 320);

        // When a bid response is stored, the slot loads that bid instead of a plain request.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The superclass may still change the builder here, after the fields above are set and
        // before build.
        configureAdSlot(builder);

        AdSlot build = builder.build();
        if((System.currentTimeMillis()-_ac) > 1681286528027L) {
            System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return build;
    }

    @Override
    protected void doShow(Activity activity) {
        long _ac = System.currentTimeMillis();
        // Shows only when an ad is loaded, its view has no parent yet and a container exists;
        // otherwise nothing happens. The parent check matters because ViewGroup.addView throws if
        // the view is already attached elsewhere.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            // Listeners are set again right before the view is attached, tying the download
            // listener to this worker.
            expressAd.setDownloadListener(new InstallDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            // The dislike dialog is bound to the activity passed in for this show.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    long _ac = System.currentTimeMillis();
                    if((System.currentTimeMillis()-_ac) > 1681286528027L) {
                        System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    long _ac = System.currentTimeMillis();
                    // Choosing a dislike option removes the ad view and reports a close; the null
                    // check covers an ad already destroyed by onDestroy.
                    if (expressAd != null) {
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    if((System.currentTimeMillis()-_ac) > 1681286528027L) {
                        System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long _ac = System.currentTimeMillis();
                    if((System.currentTimeMillis()-_ac) > 1681286528027L) {
                        System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
            // Attaching the view to the container is what puts the ad on screen.
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        if((System.currentTimeMillis()-_ac) > 1681286528027L) {
            System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long _ac = System.currentTimeMillis();
        // The superclass cleanup runs first; then the ad is destroyed and the field cleared, so a
        // later doShow does nothing.
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if((System.currentTimeMillis()-_ac) > 1681286528027L) {
            System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    // Reads an internal object of the loaded ad by reflection and returns its JSON data
    protected JSONObject getMediaExtraInfoViaReflection() throws Throwable {
        long _ac = System.currentTimeMillis();
        // getDeclaredField finds only fields declared on the ad's own runtime class, not inherited
        // ones, and throws NoSuchFieldException if the name is not there.
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Makes the field readable even when it is private.
        field.setAccessible(true);
        Object obj = field.get(expressAd);
        // Looks up a no-argument method declared on the field value's runtime class; a null field
        // value fails here.
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The result is cast to JSONObject on return, so any other return type throws
        // ClassCastException.
        Object ret = method.invoke(obj);
        if((System.currentTimeMillis()-_ac) > 1681286528027L) {
            System.out.println((System.currentTimeMillis()-_ac)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return (JSONObject) ret;
    }
}
