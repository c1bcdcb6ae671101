/*
 * Loads and shows a bytedance CSJ splash ad for one configured ad source, reporting its life cycle
 * to an IAdListener. loadAd builds an AdSlot with createAdSlot and requests the ad with a 5000 ms
 * timeout. A load or render failure moves on with loadNext and records the error. A render success
 * stores the ad in splashAd, reports it loaded and attaches show, click and close callbacks.
 * doShow must come after that success: it puts the splash view into the params' banner container
 * and, when useIcon is set, wires a ClickEyeHandler and the shared AdUtils singleton for the
 * click-eye view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.AdUtils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class SplashAdWorker extends CsjBiddingAdLoader
{

    /**
     * Null until onSplashRenderSuccess stores the rendered ad; doShow, getAdInstance and
     * getExtraInfo all read it.
     */
    private CSJSplashAd splashAd;

    /**
     * Copied from the position config; it chooses between the custom slot in createAdSlot and the
     * default buildAdSlot, and turns on the click-eye setup in doShow.
     */
    private final boolean useIcon;

    public SplashAdWorker(Context ctx, AdSource adSource,
                          PositionConfigBean.PositionConfigItem configItem ,
                          IAdListener adListener,
                          AdWorkerParams params , String bidAdm) {
        super(ctx,adSource,configItem,adListener,params,bidAdm);
        useIcon = configItem.isUseIcon();
    }

    @Override
    protected String getBidToken() {
        // Builds the slot the same way loadAd does, so the bidding token is asked for with the
        // same code id, size and bid settings as the later load.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 3);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = createAdSlot();
        //step3:创建开屏广告请求回调
        TTAdNative.CSJSplashAdListener splashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                //开屏广告加载请求成功
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                //开屏广告加载请求失败
                loadNext();
                // Records the failure as the error code, a decoded string and the SDK message
                // joined in that order; loadNext runs before this, so the next source is already
                // being tried.
                loadFailStat(csjAdError.getCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+csjAdError.getMsg());
                DebugLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                //开屏广告渲染成功，在开屏view上展示开屏广告
                DebugLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Keeps the rendered ad so that doShow can display it later; nothing is shown
                // here.
                SplashAdWorker.this.splashAd = ad;
                bindRequestIds(ad.getMediaExtraInfo());
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                if (ad.getInteractionType() == 4) {
                    //如果是下载类型的广告，为了获取更好的广告体验，开发者可以设置以下下载状态回调监听，非必须
                    ad.setDownloadListener(new InstallDownloadListener(SplashAdWorker.this));
                }
                // These callbacks fire only after doShow has put the view on screen, and each one
                // forwards to adListener only when it is non-null.
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        DebugLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        DebugLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        DebugLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                        showDebugToast();
                        // Close reasons map to listener calls: 1, 3 and any unknown value report
                        // onAdClosed, while 2 and 4 report onVideoFinish instead; for example a
                        // close with i = 2 calls onVideoFinish and never calls onAdClosed.
                        if(i == 1){
                            DebugLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null){
                                adListener.onAdClosed();
                            }
                        }else if(i == 2 || i == 4){
                            DebugLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null){
                                adListener.onVideoFinish();
                            }
                        }else if(i == 3){
                            DebugLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null){
                                adListener.onAdClosed();
                            }
                        }else{
                            if(adListener != null){
                                adListener.onAdClosed();
                            }
                        }
                        // The click-eye flag is set to true only by
                        // ClickEyeHandler.onSplashClickEyeReadyToShow. If it is still false in
                        // icon mode, no small view will follow, so the shared AdUtils state is
                        // cleared here; otherwise the animation end or the click-eye close clears
                        // it.
                        AdUtils utils = AdUtils.getInstance();
                        boolean toBackground = utils.isClickEyeSupported();
                        if(useIcon && !toBackground) {
                            utils.clear();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                //开屏广告渲染失败
                loadNext();
                // A render failure is handled like a load failure: try the next source and record
                // the code and message.
                loadFailStat(csjAdError.getCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+csjAdError.getMsg());
                DebugLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        //step4:请求广告，调用开屏广告异步请求接口，对request进行网络请求
        createAdNative().loadSplashAd(adSlot,splashAdListener,5000);
    }

    private AdSlot createAdSlot() {
        // In icon mode the slot size follows the container. It starts at 1080x1920, is replaced by
        // the container's measured size when both sides are positive (a 720x1280 container gives
        // 720x1280), and falls back to the app screen size when the container has not been laid
        // out yet and reports 0. With no container at all it stays at 1080x1920.
        if(useIcon) {

            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup bannerContainer = params.getBannerContainer();
            if(bannerContainer != null) {
                int viewWidth = bannerContainer.getWidth();
                int viewHeight = bannerContainer.getHeight();
                if ( viewWidth > 0 && viewHeight > 0) {
                    //使用获取到的容器的宽高指定广告位的宽高，单位px
                    builder.setImageAcceptedSize(viewWidth, viewHeight);
                }else{
                    //拿不到就默认手机屏幕尺寸
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // The bid markup is attached only when the bid flow supplied a non-empty one.
            if(!TextUtils.isEmpty(bidAdm))
                builder.withBid(bidAdm);
            // The shared slot settings from the base class are applied last, before build.
            configureAdSlot(builder);
            return builder.build();
        } else {
            return buildAdSlot();
        }
    }

    /**
     * adUtils is only assigned in setupClickEye, so in icon mode nothing is logged until doShow
     * has run. The toast appears only in debug builds, and only when click-eye support was never
     * reported.
     */
    private void showDebugToast() {
        if (useIcon) {
            if (adUtils != null) {
                boolean toBackground = adUtils.isClickEyeSupported();
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + toBackground;
                DebugLog.warn(null, text);
                if (AdCoreConfig.isDebug() && !toBackground) {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            DebugLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing when no ad has rendered yet or when there is no container to show it in.
        if(splashAd != null){
            if(params != null && params.getBannerContainer() != null) {
                splashAd.showSplashView(params.getBannerContainer());
                if(useIcon) {
                    DebugLog.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Passes the ad's own view so that ClickEyeHandler and AdUtils animate the
                    // same view that was just placed in the container.
                    setupClickEye(activity,splashAd,splashAd.getSplashView());
                } else {
                    DebugLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    private AdUtils adUtils;
    private ClickEyeHandler clickEyeListener;

    /**
     * Registers the click-eye listener on the ad before binding the AdUtils singleton to the ad,
     * its view and the activity's decor view. The singleton is what later starts the animation and
     * holds the click-eye flag.
     */
    private void setupClickEye(Activity activity,CSJSplashAd splashAd,View splashView) {
        if (splashAd == null || splashView == null) return;
        clickEyeListener = new ClickEyeHandler(activity, splashAd, params.getBannerContainer(), splashView ,params.isShouldShowTTSplashAnim());
        splashAd.setSplashClickEyeListener(clickEyeListener);
        adUtils = AdUtils.getInstance();
        adUtils.bind(splashAd, splashView, activity.getWindow().getDecorView());
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getExtraInfo();
    }

    // reads a private field of the ad's superclass and invokes a method on its value via reflection
    protected JSONObject getExtraInfo() throws Throwable {
        // The field is looked up on the direct superclass of the ad's runtime class, so a null
        // splashAd, a missing field or a missing method comes back to getAdvertisersInformation's
        // caller as a Throwable.
        Field field = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object fieldValue = field.get(splashAd);
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));

        return (JSONObject)method.invoke(fieldValue);
    }

    @Override
    protected Object getAdInstance() {
        return splashAd;
    }

    /**
     * Receives the SDK's click-eye callbacks for one shown splash ad and keeps the container and
     * view it needs to animate the ad into its small view.
     */
    public static class ClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {

        private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * A SoftReference, so the handler does not keep the activity alive after it is gone; every
         * use checks for null first.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;

        private ViewGroup bannerContainer;
        private View clickEyeView;
        private boolean useAnim = false;



        public ClickEyeHandler(Activity a, CSJSplashAd splashAd,ViewGroup bannerContainer,View clickEyeView,boolean useAnim){
            this.activityRef = new SoftReference<>(a);
            this.splashAd = splashAd;
            this.bannerContainer = bannerContainer;
            this.clickEyeView = clickEyeView;
            this.useAnim = useAnim;
        }

        private void finishActivity(){
            if(activityRef.get() == null) return;
            activityRef.get().finish();
        }

        @Override
        public void onSplashClickEyeReadyToShow(final CSJSplashAd ad) {
            DebugLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Records click-eye support in the singleton; the close callback in loadAd reads this
            // flag to decide whether to clear state itself.
            AdUtils.getInstance().setClickEyeSupported(true);
            //初始化clickeye
            showClickEye(ad);
        }

        @Override
        public void onSplashClickEyeClick() {
            DebugLog.debug(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeClose() {
            DebugLog.debug(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Clears the shared AdUtils binding once the small view has been closed.
            AdUtils utils = AdUtils.getInstance();
            utils.isClickEyeSupported();
            utils.clear();
        }

        private void showClickEye(final CSJSplashAd ad) {
            // Gives up without showing anything when the activity was collected, the ad or
            // container is missing, or the config turned the animation off.
            if(activityRef.get() == null  || splashAd == null || bannerContainer == null) return;
            if(!useAnim){
                return;
            }
            AdUtils.getInstance().startClickEyeAnimation(clickEyeView, bannerContainer, new AdUtils.AnimationCallback () {
                @Override
                public void onAnimationStart(int type) {

                }

                @Override
                public void onAnimationEnd() {
                    // Only once the shrink animation has finished is the ad's click-eye view
                    // placed into the container; the singleton is then cleared, ending the flow
                    // started in setupClickEye.
                    ad.showSplashClickEyeView(bannerContainer);
                    AdUtils.getInstance().clear();
                }
            });
        }
    }

}
