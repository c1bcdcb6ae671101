/*
 * Adapts the platform's UnifiedInterstitialAD full-screen ad to the RewardVideoAdLoader lifecycle.
 * loadAd creates the SDK object, stores it in interstitialAD and starts a load. The SDK's
 * callbacks are then turned into load statistics, fallback via loadNext, and IAdListener events.
 * Later doShow, the bidding win/loss reports and destroy all act on that same stored object, and
 * each does nothing while it is still null. getAdvertisersInformation reads the raw response JSON
 * out of the SDK object's inner fields by reflection, so it only works once a load has filled
 * those fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Inherits the shared loader state (activity, context, positionId, extraData, sceneAdId,
 * adListener, winPrice, loadSucceed) from RewardVideoAdLoader.
 */
public class GdtInterstitialAd extends RewardVideoAdLoader {
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The elapsed-time check that follows prints only when the measured milliseconds exceed
        // the fixed threshold, so in practice the method just returns the reflected JSON. Any
        // Throwable from the reflection walk reaches the caller unchanged.
        long t = System.currentTimeMillis();
        Object ret = getAdResponseJson();
        long c = System.currentTimeMillis() - t;
        if (c > 1681286528052L) {
            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Null until loadAd passes the activity check. It is replaced on every loadAd call and shared
     * by the callbacks, showing, bidding reports, destroy and the reflection walk.
     */
    private UnifiedInterstitialAD interstitialAD;

    /**
     * Only forwards its arguments to the base loader. No SDK object is created until loadAd runs.
     */
    public GdtInterstitialAd(Context context, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, sdkSupplier, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long t = System.currentTimeMillis();
        // The SDK constructor needs an Activity. Without one the load is failed at once instead of
        // being started.
        if (activity == null) {
            String msg = com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{});
            LogUtils2.info(AD_LOG_TAG, msg);
            // Hands the request on to the next source before the failure is recorded, the same
            // order onNoAD uses.
            loadNext();
            loadFailStat(msg);
            // The toast appears only when this configuration flag is true. It shows the scene id
            // and the same message that was logged and recorded.
            if (com.telmeno.core.adcore.core.j.b().N()) {
                Toast.makeText(context, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long c = System.currentTimeMillis() - t;
            if (c > 1681286528052L) {
                System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The SDK calls this listener for the load result and every later display event. Each
        // override reads the current interstitialAD field.
        UnifiedInterstitialADListener interstitialListener = new UnifiedInterstitialADListener() { // 回调接口
            @Override
            public void onADReceive() {
                long t = System.currentTimeMillis();
                LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                // Price and request id are read from the SDK object before loadSucceed and
                // onAdLoaded. Code reacting to the loaded event therefore already sees the bid
                // price.
                applyEcpmPrice(interstitialAD.getECPM(), interstitialAD.getECPMLevel());
                applyPlacementRequestId(interstitialAD.getExtraInfo());
                // Set only here, so it becomes true only after the SDK reports a received ad.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after a successful receive. Video events
                // before that point are not observed, and the video callbacks below mostly only
                // log.
                interstitialAD.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long t = System.currentTimeMillis();
                        LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        long c = System.currentTimeMillis() - t;
                        if (c > 1681286528052L) {
                            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long t = System.currentTimeMillis();
                        LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        long c = System.currentTimeMillis() - t;
                        if (c > 1681286528052L) {
                            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        long t = System.currentTimeMillis();
                        LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}) + videoDuration);
                        long c = System.currentTimeMillis() - t;
                        if (c > 1681286528052L) {
                            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long t = System.currentTimeMillis();
                        LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        long c = System.currentTimeMillis() - t;
                        if (c > 1681286528052L) {
                            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long t = System.currentTimeMillis();
                        LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        long c = System.currentTimeMillis() - t;
                        if (c > 1681286528052L) {
                            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long t = System.currentTimeMillis();
                        LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        // A finished video is the only video event passed on to adListener.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long c = System.currentTimeMillis() - t;
                        if (c > 1681286528052L) {
                            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long t = System.currentTimeMillis();
                        // The error text and code are appended only when adError is non-null.
                        // Otherwise an empty string is added after the prefix.
                        LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}) + (adError != null ? com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long c = System.currentTimeMillis() - t;
                        if (c > 1681286528052L) {
                            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long t = System.currentTimeMillis();
                        LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        long c = System.currentTimeMillis() - t;
                        if (c > 1681286528052L) {
                            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long t = System.currentTimeMillis();
                        LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        long c = System.currentTimeMillis() - t;
                        if (c > 1681286528052L) {
                            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long c = System.currentTimeMillis() - t;
                if (c > 1681286528052L) {
                    System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long t = System.currentTimeMillis();
                // Reports the failed request with an empty id, price 0 and status code 3 before
                // the failure is logged and passed on.
                sendTrackingRequest("", 0, 3);
                LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                // The failure reason is recorded as the error code, a separator and the error
                // message.
                loadFailStat(adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long c = System.currentTimeMillis() - t;
                if (c > 1681286528052L) {
                    System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long t = System.currentTimeMillis();
                LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                long c = System.currentTimeMillis() - t;
                if (c > 1681286528052L) {
                    System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long t = System.currentTimeMillis();
                LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                long c = System.currentTimeMillis() - t;
                if (c > 1681286528052L) {
                    System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long t = System.currentTimeMillis();
                LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                // Exposure, not opening, is what reports the ad as shown. onADOpened above only
                // logs.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long c = System.currentTimeMillis() - t;
                if (c > 1681286528052L) {
                    System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long t = System.currentTimeMillis();
                LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                // Clicks are passed on directly. Leaving the application (below) produces no
                // callback or log.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long c = System.currentTimeMillis() - t;
                if (c > 1681286528052L) {
                    System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long t = System.currentTimeMillis();
                long c = System.currentTimeMillis() - t;
                if (c > 1681286528052L) {
                    System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long t = System.currentTimeMillis();
                LogUtils2.info(null, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing counts as finishing the reward: onRewardFinish is always sent just
                    // before onAdClosed, whether or not the video completed.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long c = System.currentTimeMillis() - t;
                if (c > 1681286528052L) {
                    System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }

            // Render success and failure are ignored. The load outcome depends only on onADReceive
            // and onNoAD.
            @Override
            public void onRenderSuccess() {
                long t = System.currentTimeMillis();
                long c = System.currentTimeMillis() - t;
                if (c > 1681286528052L) {
                    System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long t = System.currentTimeMillis();
                long c = System.currentTimeMillis() - t;
                if (c > 1681286528052L) {
                    System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
                }
            }
        };
        // When extraData is empty the basic constructor is used. Otherwise the five-argument form
        // passes null in the fourth slot and extraData last.
        if (TextUtils.isEmpty(extraData)) {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, interstitialListener);
        } else {
            interstitialAD = new UnifiedInterstitialAD(activity, positionId, interstitialListener, null, extraData);
        }
        // interstitialAD is assigned before the load starts, so callbacks that read it during the
        // load find the new object.
        interstitialAD.loadFullScreenAD();
        long c = System.currentTimeMillis() - t;
        if (c > 1681286528052L) {
            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long t = System.currentTimeMillis();
        long c = System.currentTimeMillis() - t;
        if (c > 1681286528052L) {
            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long t = System.currentTimeMillis();
        // Skipped when no load was ever started. Otherwise it passes the inherited winPrice to the
        // SDK.
        if (interstitialAD != null) {
            interstitialAD.sendWinNotification(winPrice);
        }
        long c = System.currentTimeMillis() - t;
        if (c > 1681286528052L) {
            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long t = System.currentTimeMillis();
        // Showing before loadAd has created the object does nothing, and no failure is reported
        // back.
        if (interstitialAD != null) {
            interstitialAD.showFullScreenAD(activity);
        }
        long c = System.currentTimeMillis() - t;
        if (c > 1681286528052L) {
            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss(String reason, int price) {
        long t = System.currentTimeMillis();
        if (interstitialAD != null) {
            // Logs the source type, position id, reason and price before the loss is sent.
            LogUtils2.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}) + reason + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}) + price);
            // Passes the given price, a fixed second argument of 1 and the reason string. Nothing
            // is sent when the SDK object was never created.
            interstitialAD.sendLossNotification(price, 1, reason);
        }
        long c = System.currentTimeMillis() - t;
        if (c > 1681286528052L) {
            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long t = System.currentTimeMillis();
        long c = System.currentTimeMillis() - t;
        if (c > 1681286528052L) {
            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long t = System.currentTimeMillis();
        // The base cleanup runs first, then the SDK object is destroyed. The field keeps its
        // reference afterwards, so later calls on it still reach the destroyed object.
        super.destroy();
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
        long c = System.currentTimeMillis() - t;
        if (c > 1681286528052L) {
            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal objects by reflection to reach the raw ad response JSON.
    protected JSONObject getAdResponseJson() throws Throwable {
        // Each step reads one named field. Every later step calls getClass on the previous result,
        // so a null at any level throws a NullPointerException to the caller.
        long t = System.currentTimeMillis();
        // The field is looked up on the grandparent class of the ad object's runtime type, so it
        // depends on the SDK's class hierarchy. Before loadAd the field is null and
        // interstitialAD.getClass() throws.
        Object delegate = ReflectionUtils.getFieldValue(interstitialAD, interstitialAD.getClass().getSuperclass().getSuperclass(), com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
        // For these middle steps the field is looked up on the object's own runtime class, not a
        // superclass.
        Object adapter = ReflectionUtils.getFieldValue(delegate, delegate.getClass(), com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
        Object adData = ReflectionUtils.getFieldValue(adapter, adapter.getClass(), com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
        Object responseHolder = ReflectionUtils.getFieldValue(adData, adData.getClass(), com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
        // The last field is declared on the holder's direct superclass. The cast fails with
        // ClassCastException if that field holds anything other than a JSONObject.
        JSONObject o = (JSONObject) ReflectionUtils.getFieldValue(responseHolder, responseHolder.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
        long c = System.currentTimeMillis() - t;
        if (c > 1681286528052L) {
            System.out.println(c + com.syvetor.vipgift.StringDecoder.a(new byte[]{}, new byte[]{}));
        }
        // May be null if the final field is unset. Callers of getAdvertisersInformation receive
        // that value as is.
        return o;
    }
}
