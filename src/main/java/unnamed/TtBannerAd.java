/*
 * Loads, renders and shows one Pangle express banner ad as a loader that can take part in bidding.
 * loadAd builds a slot with createAdSlot, asks the SDK for ads, keeps the first one and calls
 * render. onRenderSuccess stores the rendered View and its pixel size, then reports onAdLoaded.
 * doShow later puts that View inside a new centred FrameLayout in the banner container from
 * params, and sets a dislike callback that removes the ad and reports onAdClosed. A load error, an
 * empty result or a render failure hands control to the next loader through loadNext, and destroy
 * releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public class TtBannerAd extends CsjBiddingAdLoader {
    /**
     * The single ad kept from the last successful load. It is null before loading and after
     * destroy, and getAdJson and doShow both check for that.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Built in onNativeExpressAdLoad and set again in doShow; it stays null until a load returns
     * at least one ad.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressListener;
    
    // 保存广告View和尺寸信息
    private View adView;
    /**
     * Pixel size worked out from the dp size passed to onRenderSuccess. Both values stay 0 until
     * then, which makes doShow add the view without explicit layout params.
     */
    private int adWidth;
    private int adHeight;

    public TtBannerAd(Context context, AdSource adsource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams params,
            String sceneAdId){
        super(context, adsource, positionConfigItem, adListener, params, sceneAdId);
    }

    /**
     * Returns getAdJson's result unchanged. It is null when no ad has loaded yet, and any
     * reflection failure propagates as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = getAdJson();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528024L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Asks the SDK ad manager for a bidding token, describing the request with the same slot that
     * createAdSlot builds for loading.
     */
    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 5);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528024L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * The SDK request is asynchronous, so this method returns before any callback runs; results
     * arrive only through the listener below.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        
        TTAdNative adNative = createAdNative();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                // Records the failure stat as the code joined to the message, logs it, then calls
                // loadNext so the next loader in the chain is tried.
                @Override
                public void onError(int code, String message) {
                    long currentTimeMillis = System.currentTimeMillis();
                    loadFailStat(code + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + message);
                    DebugLog.error(AD_LOG_TAG, 
                        StringDecoder.decrypt(new byte[]{}, new byte[]{}) 
                        + code + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + message);
                    loadNext();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1681286528024L) {
                        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // A null or empty list counts as a failure, but only loadNext runs here; no
                    // loadFailStat is recorded, unlike onError.
                    if (ads == null || ads.isEmpty()) {
                        // load fail之后调loadNext方法load另一个adloader
                        loadNext();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1681286528024L) {
                            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    DebugLog.info(AD_LOG_TAG, 
                        StringDecoder.decrypt(new byte[]{}, new byte[]{}));

                    // Only the first ad is used, which matches the setAdCount(1) request in
                    // createAdSlot.
                    expressAd = ads.get(0);
                    // Passes the ad's media extra info to the inherited bindRequestIds before any
                    // rendering starts.
                    bindRequestIds(expressAd.getMediaExtraInfo());

                    // Sets a download listener tied to this loader; doShow sets a fresh one again
                    // before showing.
                    expressAd.setDownloadListener(new InstallDownloadListener(TtBannerAd.this));

                    // Each callback forwards to adListener only when it is non-null, so a loader
                    // without a listener still loads and renders.
                    expressListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

                        @Override
                        public void onAdClicked(View view, int type) {
                            long currentTimeMillis = System.currentTimeMillis();
                            if(adListener != null){
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1681286528023L) {
                                System.out.println(elapsed
                                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            long currentTimeMillis = System.currentTimeMillis();
                            if(adListener != null){
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1681286528023L) {
                                System.out.println(elapsed
                                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String message, int code) {
                            long currentTimeMillis = System.currentTimeMillis();
                            DebugLog.error(AD_LOG_TAG, 
                                StringDecoder.decrypt(new byte[]{}, new byte[]{}) 
                                + message);
                            loadFailStat(code + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + message);
                            loadNext();
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1681286528023L) {
                                System.out.println(elapsed
                                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // 渲染成功时保存View
                        adView = view;
                        adWidth = DensityUtils.dpToIntPx(width);
                        adHeight = DensityUtils.dpToIntPx(height);
                            DebugLog.info(AD_LOG_TAG, 
                                StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1681286528023L) {
                            System.out.println(elapsed
                                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // The listener must be set before render, or the render success or failure
                // callbacks would have nowhere to go.
                expressAd.setExpressInteractionListener(expressListener);
                // 渲染广告
                expressAd.render();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1681286528024L) {
                    System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                }
            });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528024L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the slot used by both loadAd and getBidToken. The express width defaults to 320 and
     * is replaced by the banner container's inner width when that width is known.
     */
    private AdSlot createAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        int expectWidth = 640;
        int expectHeight = 320;
        int scactWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            // Inner width is the view width minus left and right padding; for example 720 − 16 −
            // 16 = 688. Before layout getWidth returns 0, so the result is not positive and the
            // 320 default stays.
            int width = bannerContainer.getWidth() - bannerContainer.getPaddingLeft()
                    - bannerContainer.getPaddingRight();
            if (width > 0) {
                scactWidth = DensityUtils.spToIntPx(width);
            }
        }


        // The express height is passed as 0; the real height comes back later in onRenderSuccess.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp,代码位是否属于个性化模板广告，请在穿山甲平台查看
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(scactWidth, 0f)
                .setImageAcceptedSize(expectWidth, expectHeight);
        // A bid response is attached only when bidAdm is non-empty, so the same slot serves both a
        // plain request and loading a won bid.
        if(!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        // The inherited configureAdSlot runs after the settings above, so it can override any of
        // them before build.
        configureAdSlot(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528024L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Needs both a loaded ad and a rendered view to display anything. It is meant to run after
     * onRenderSuccess has set adView.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null activity only logs and returns, because the dislike callback below needs an
        // activity.
        if (activity == null) {
            DebugLog.error(AD_LOG_TAG, 
                StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286528024L) {
                System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Listeners are attached again at show time, so callbacks reach this loader even if they
        // were replaced after load.
        if(expressAd != null){
            expressAd.setDownloadListener(new InstallDownloadListener(this));
            expressAd.setExpressInteractionListener(expressListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value,boolean enforce) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Removes the SDK's express view from its parent, then reports onAdClosed, so
                    // the banner disappears once a dislike reason is picked.
                    if(expressAd != null){
                        ViewVisibilityUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if(adListener != null){
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1681286528024L) {
                        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1681286528024L) {
                        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {
                    long currentTimeMillis = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1681286528024L) {
                        System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        
        // 手动将广告View添加到容器中
        if(adView != null && adView.getParent() == null 
                && params != null 
                && params.getBannerContainer() != null){
            // Reached only when the view exists, has no parent and a container is present. The
            // parent check matters because ViewGroup.addView throws IllegalStateException for a
            // view that already has a parent, so a second doShow leaves the first placement as it
            // is.
            ViewGroup bannerContainer = params.getBannerContainer();
            // 设置容器布局参数
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            // 创建FrameLayout作为广告容器
            FrameLayout adContainer = new FrameLayout(activity);
            // 在容器内居中
            containerParams.gravity = android.view.Gravity.CENTER;
            // The wrapper fills the container's width, wraps its height and is centred.
            bannerContainer.addView(adContainer, containerParams);
            
            // 将广告View添加到容器中
            if(adWidth > 0 && adHeight > 0){
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                adParams.gravity = android.view.Gravity.CENTER;
                adContainer.addView(adView, adParams);
            } else {
                adContainer.addView(adView);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528024L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads a private field of the SDK ad by reflection, then calls a declared no-argument method
     * on the object it holds and casts the result to JSONObject. Returns null when nothing is
     * loaded. Otherwise a missing field or method, a null field value or a result of another type
     * throws an exception to the caller.
     */
    protected JSONObject getAdJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        if(expressAd == null){
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1681286528024L) {
                System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object nativeObject = field.get(expressAd);
        Method method = nativeObject.getClass().getDeclaredMethod(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject)method.invoke(nativeObject);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528024L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Runs the parent's cleanup first, then destroys the SDK ad and clears the reference, so a
     * later getAdJson returns null and a later doShow skips the listener setup.
     */
    @Override
    public void destroy(){
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if(expressAd != null){
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528024L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
