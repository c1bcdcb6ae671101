/*
 * Loads a single Baidu express (template-rendered) feed ad for one position, sets its eCPM price
 * for bidding, and adds its view to a banner container when shown. The constructor binds a
 * BaiduNativeManager to positionId. loadAfterInit sends the request, and onNativeLoad keeps the
 * first response in expressResponse, sets the price when valid, attaches an interaction listener
 * and calls render(). The loaded signal only goes out when rendering succeeds. Each failure path
 * records a failure and moves on with loadNext(). Exposure reports a bidding win to Baidu,
 * biddingECPMLoss reports a loss, and doShow depends on a response kept by an earlier load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

/**
 * Uses inherited state from AbstractEcpmAdLoader (positionId, adListener, params, AD_LOG_TAG), so
 * everything here runs after the parent constructor has set that state.
 */
public class BaiduExpressAd extends AbstractEcpmAdLoader {
    /**
     * Made once per loader instance and used for every loadExpressAd request this loader sends.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad gets a non-empty list, and replaced on each later successful load;
     * doShow and biddingECPMLoss check it for null before use.
     */
    private ExpressResponse expressResponse;
    /**
     * Compared with getStyleType() in doShow: only this style is sized to three quarters of the
     * screen width, and every other style fills the container width.
     */
    private static final int EXPRESS_STYLE_TYPE = 41;

    public BaiduExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig,
                          IAdListener listener, AdWorkerParams adWorkerParams, String ecpm) {
        super(context, adSource, adConfig, listener, adWorkerParams, ecpm);
        // positionId is read after super(...) returns, so it must already be set by the parent
        // constructor.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526915L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // No options are set, so the request uses the SDK's default parameters.
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a load failure: it is recorded, the next source
                // is tried, and the early return leaves expressResponse at its previous value.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1681286526914L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first response is used, and any further items in the list are ignored.
                expressResponse = list.get(0);

                // 是否含有有效ecpm
                if (hasValidEcpm()) {
                    // getECPMLevel() returns a string, which parseEcpm turns into the double given
                    // to setCurADSourceEcpmPrice; when hasValidEcpm() is false, no price is set
                    // here.
                    double ecpm = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The listener is attached before render() so that the render success or failure
                // callbacks reach it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // adListener can be null, so each callback that forwards to it checks
                        // first.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1681286526914L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if (expressResponse != null) {
                            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + expressResponse.getECPMLevel());
                            // The bidding win is reported on exposure, not on load, using the
                            // response's own eCPM level as the winning price.
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1681286526914L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1681286526914L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + width +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + height);

                        if (adListener != null) {
                            // The loaded signal goes out only after a successful render, not in
                            // onNativeLoad, so a listener never sees "loaded" for an ad that
                            // cannot be drawn.
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1681286526914L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String reason, int errorCode) {
                        long startTime = System.currentTimeMillis();
                        String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                        LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        // A render failure follows the same path as a load failure: the "code +
                        // separator + reason" message is recorded, then loadNext() tries the next
                        // source.
                        loadFailStat(errorMsg);
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1681286526914L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // Starts rendering, which ends in either onAdRenderSuccess or onAdRenderFail on
                // the listener set above.
                expressResponse.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526914L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String reason) {
                long startTime = System.currentTimeMillis();
                // The message is the numeric code, a separator and the SDK reason, and the same
                // text is logged and passed to loadFailStat.
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526914L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526914L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String reason) {
                long startTime = System.currentTimeMillis();
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason;
                LogUtils2.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526914L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526914L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                LogUtils2.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526914L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526915L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports FEED, whatever style the response has.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526915L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }


    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The parent handles the loss first, then Baidu is told the price this ad lost at, taken
        // from getEcpmText().
        super.biddingECPMLoss(adLoader);

        // If no response was ever loaded, there is nothing to report to Baidu, and only the
        // parent's handling runs.
        if (expressResponse != null) {
            String lossEcpm = getEcpmText();

            LogUtils2.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossEcpm);

            expressResponse.biddingFail(lossEcpm);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526915L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing needs a response from a successful load that the SDK still reports as available;
        // otherwise the show fails with code -100.
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View expressAdView = expressResponse.getExpressAdView();
            // Both the banner container from params and the express view must exist; if either is
            // missing, the show fails with the same code, -100.
            if (params.getBannerContainer() != null && expressAdView != null) {
                // 该样式使用屏幕宽度的 3/4，其余样式铺满
                ViewGroup.LayoutParams layoutParams;
                if (expressResponse.getStyleType() == EXPRESS_STYLE_TYPE) {
                    // The width comes from integer arithmetic with multiplication first: for a
                    // 1080 px screen, 3 * 1080 = 3240 and 3240 / 4 = 810 px, while the height
                    // wraps the content.
                    layoutParams = new ViewGroup.LayoutParams((int) (3 * ScreenUtils.getScreenWidth() / 4),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // The activity is bound before the view is added, so interactions started from the
                // view have the activity available.
                expressResponse.bindInteractionActivity(activity);
                //banner容器
                params.getBannerContainer().addView(expressAdView, layoutParams);
            } else {
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526915L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
