/*
 * Loads one native express ad from the com.qq.e SDK, sized to the width of the banner container,
 * and passes its events on to adListener. loadAd builds a fresh SDK listener and a
 * NativeExpressAD, then requests one ad. On success, onADLoaded stores the first view in
 * nativeAdView, applies its ECPM and request id, and sets loadSucceed. doShow later renders that
 * view into the banner container. nativeAdView is the shared state: doShow, the bidding reports
 * and destroyAd each check it for null first. fetchExtraInfo and getAdvertisersInformation do not
 * check it, so they need a successful load beforehand.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdViewDestroyHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * Banner 广告加载器
 */
public class GdtNativeBannerWorker extends RewardVideoAdLoader{
    /**
     * The single ad view from the latest successful load. It stays null until onADLoaded receives
     * a non-empty list.
     */
    private NativeExpressADView nativeAdView;
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns whatever fetchExtraInfo reads, so calling this before a load has set
        // nativeAdView throws rather than returning null.
        long TIME_START = System.currentTimeMillis();

        JSONObject jsonObject = fetchExtraInfo();

        long TIME_END = System.currentTimeMillis() - TIME_START;
        if( TIME_END > 1681286528055L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
        
        return jsonObject;
    }

    /**
     * Holds no state of its own; every argument goes to the superclass, which supplies the fields
     * used below.
     */
    public GdtNativeBannerWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdUnitId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdUnitId);
    }
    @Override
    protected void loadAd() {
        long TIME_START = System.currentTimeMillis();

        // A new listener is built on every loadAd call, and the SDK invokes it after loadAD(1).
        NativeExpressAD.NativeExpressADListener mADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                long TIME_START = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode( new byte[]{  }, new byte[]{  } ));
                // A null or empty list counts as a failed load: it calls loadNext, leaves
                // nativeAdView and loadSucceed unchanged and never notifies adListener.
                if(ads == null ||ads.isEmpty()){
                    loadNext();
                }else {
                    // Only the first view is kept, which matches the single ad requested by
                    // loadAD(1).
                    nativeAdView = ads.get(0);
                    AdData adData = nativeAdView.getBoundData();
                    // ECPM is applied only when the view has bound data; otherwise no price is set
                    // here.
                    if(adData != null){
                        applyEcpmPrice(adData.getECPM(),adData.getECPMLevel());
                    }
                    applyPlacementRequestId(nativeAdView.getExtraInfo());
                    // The flag is set before adListener.onAdLoaded runs, so the listener already
                    // sees the loaded state.
                    loadSucceed = true;
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }

                long TIME_END = System.currentTimeMillis() - TIME_START;
                if( TIME_END > 1681286528054L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
                
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                long TIME_START = System.currentTimeMillis();
                // Render failure is only logged here; it neither calls loadNext nor tells
                // adListener.
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode( new byte[]{  }, new byte[]{  } ));

                long TIME_END = System.currentTimeMillis() - TIME_START;
                if( TIME_END > 1681286528054L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
                
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                long TIME_START = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode( new byte[]{  }, new byte[]{  } ));

                long TIME_END = System.currentTimeMillis() - TIME_START;
                if( TIME_END > 1681286528054L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
                
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                long TIME_START = System.currentTimeMillis();
                // Shown is reported at SDK exposure, not at the moment doShow adds the view.
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode( new byte[]{  }, new byte[]{  } ));
                if(adListener != null){
                    adListener.onAdShowed();
                }

                long TIME_END = System.currentTimeMillis() - TIME_START;
                if( TIME_END > 1681286528054L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
                
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                long TIME_START = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode( new byte[]{  }, new byte[]{  } ));
                if(adListener != null){
                    adListener.onAdClicked();
                }

                long TIME_END = System.currentTimeMillis() - TIME_START;
                if( TIME_END > 1681286528054L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
                
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                long TIME_START = System.currentTimeMillis();
                // Closing forwards the event but does not destroy the view; destruction comes
                // through the binding made in doShow.
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode( new byte[]{  }, new byte[]{  } ));
                if(adListener != null){
                    adListener.onAdClosed();
                }

                long TIME_END = System.currentTimeMillis() - TIME_START;
                if( TIME_END > 1681286528054L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
                
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                long TIME_START = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode( new byte[]{  },
                        new byte[]{  } ));

                long TIME_END = System.currentTimeMillis() - TIME_START;
                if( TIME_END > 1681286528054L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
                
            }

            @Override
            public void onNoAD(AdError adError) {
                long TIME_START = System.currentTimeMillis();
                // Failure path order: tracking request first, then loadNext, then loadFailStat
                // with the error code and message joined by a separator. adError is used without a
                // null check.
                LogUtils2.info(AD_LOG_TAG,StringDecoder.decode( new byte[]{  }, new byte[]{  } ));
                sendTrackingRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode()+StringDecoder.decode( new byte[]{  }, new byte[]{  } )+adError.getErrorMsg());

                long TIME_END = System.currentTimeMillis() - TIME_START;
                if( TIME_END > 1681286528054L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
                
            }
        };

        // The activity is preferred as context, and the application context is the fallback when
        // it is absent.
        Context context = activity != null ? activity : application;
        // 320 dp is the default width, kept when there is no container or its inner width is not
        // positive, for example before layout. Example: a container 1080 px wide with 24 px
        // padding on each side gives 1032 px, which px2dp turns into 344 dp at a density of 3.
        int cw = 320;
        if(params != null && params.getBannerContainer() != null){
            ViewGroup container = params.getBannerContainer();
            int viewWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();

            if (viewWidth > 0) {
                cw = SizeUtils.px2dp(viewWidth);
            }
        }
        NativeExpressAD mADManager;
        // A null or empty bidToken uses the plain constructor; otherwise the token is passed to
        // the bidding constructor.
        if(TextUtils.isEmpty(bidToken)){
            mADManager = new NativeExpressAD(context, new ADSize(cw, ADSize.AUTO_HEIGHT), positionId, mADListener);
        }else {
            mADManager = new NativeExpressAD(context, new ADSize(cw, ADSize.AUTO_HEIGHT), positionId, mADListener, bidToken);
        }

        // Video ads autoplay only on Wi-Fi and always start muted.
        mADManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        mADManager.loadAD(1);

        long TIME_END = System.currentTimeMillis() - TIME_START;
        if( TIME_END > 1681286528055L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
        
    }

    @Override
    protected void reportBiddingWin() {
        long TIME_START = System.currentTimeMillis();
        // Does nothing when no ad has loaded; otherwise it reports the superclass's winEcpm to the
        // SDK.
        if(nativeAdView != null){
            
            nativeAdView.sendWinNotification(winEcpm);
        }

        long TIME_END = System.currentTimeMillis() - TIME_START;
        if( TIME_END > 1681286528055L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
        
    }

    /**
     * 是否支持计算 ECPM
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long TIME_START = System.currentTimeMillis();

        long TIME_END = System.currentTimeMillis() - TIME_START;
        if( TIME_END > 1681286528055L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
        
        // Returns true unconditionally, whether or not an ad has loaded or a price was applied.
        return true;
    }

    @Override
    protected void reportBiddingLoss(String winSource, int winPrice) {
        long TIME_START = System.currentTimeMillis();
        // The loss is logged and reported only when an ad view exists, with the winning price and
        // source passed straight through.
        if(nativeAdView != null){
            
            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode( new byte[]{  }, new byte[]{  } ) + getSource().getSourceType() + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) + positionId + StringDecoder.decode( new byte[]{  },
                     new byte[]{  } ) + winSource +StringDecoder.decode( new byte[]{  }, new byte[]{  } ) + winPrice);
            nativeAdView.sendLossNotification(winPrice,1,winSource);
        }

        long TIME_END = System.currentTimeMillis() - TIME_START;
        if( TIME_END > 1681286528055L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
        
    }

    @Override
    protected void doShow(Activity activity) {
        long TIME_START = System.currentTimeMillis();
        // The parent check keeps the same view from being added twice, because Android refuses to
        // add a view that already has a parent. With no params or no container, nothing is shown
        // and no error is raised.
        if(nativeAdView != null && nativeAdView.getParent() == null){
            if(params != null){
                ViewGroup nativeAdContainer = params.getBannerContainer();
                if(nativeAdContainer != null){
                    // The view is rendered before it is attached; the render result arrives later
                    // through onRenderSuccess or onRenderFail.
                    nativeAdView.render();
                    FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The wrapper is built from the activity argument, not from the activity
                    // field. It fills the container's width, wraps its height and is centered.
                    FrameLayout containerLayout = new FrameLayout(activity);
                    containerLp.gravity = Gravity.CENTER;
                    nativeAdContainer.addView(containerLayout, containerLp);

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER;
                    // The ad view is wrap-content and centered inside the wrapper, so an ad
                    // narrower than the container sits in the middle.
                    containerLayout.addView(nativeAdView, layoutParams);
                    
                    // destroy the ad view together with its container
                    AdViewDestroyHelper.bindDestroy(containerLayout,nativeAdView, this::destroyAd);
                }
            }
        }

        long TIME_END = System.currentTimeMillis() - TIME_START;
        if( TIME_END > 1681286528055L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
        
    }

    /**
     * Reached through the binding made in doShow, and safe to call before any load because of the
     * null check.
     */
    private void destroyAd() {
        long TIME_START = System.currentTimeMillis();
        if(nativeAdView != null){
            nativeAdView.destroy();
        }

        long TIME_END = System.currentTimeMillis() - TIME_START;
        if( TIME_END > 1681286528055L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
        
    }

    /**
     * Four reflective reads go down through the SDK's objects to a JSONObject, with each field
     * name produced at runtime by StringDecoder. It throws if nativeAdView is null or if any link
     * in the chain is missing.
     */
    protected JSONObject fetchExtraInfo() throws Throwable {
        long TIME_START = System.currentTimeMillis();

        // walk the SDK's internal fields down to the ad's raw JSON data
        Object activityManager = ReflectionUtils.getFieldValue(this.nativeAdView, this.nativeAdView.getClass(), StringDecoder.decode( new byte[]{  }, new byte[]{  } ));
        // The second field is looked up on the runtime class of the object found first.
        Object szManager = ReflectionUtils.getFieldValue(activityManager, activityManager.getClass(), StringDecoder.decode( new byte[]{  }, new byte[]{  } ));
        // From here on the fields are looked up on the superclass of the runtime class, so any
        // change in the SDK's class hierarchy breaks this chain.
        Object delegate = ReflectionUtils.getFieldValue(szManager, szManager.getClass().getSuperclass(), StringDecoder.decode( new byte[]{  }, new byte[]{  } ));
        Object dataObj = ReflectionUtils.getFieldValue(delegate, delegate.getClass().getSuperclass(), StringDecoder.decode( new byte[]{  }, new byte[]{  } ));
        // The cast throws ClassCastException if the final field holds anything other than a
        // JSONObject, and a null value passes through as null.
        JSONObject data = (JSONObject) dataObj;

        long TIME_END = System.currentTimeMillis() - TIME_START;
        if( TIME_END > 1681286528055L )System.out.println( TIME_END + StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
        
        return data;
    }
}
