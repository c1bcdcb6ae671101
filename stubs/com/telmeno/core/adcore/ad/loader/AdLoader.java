/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the base of every ad network loader. The AdWorker creates a
 * loader through the app's factory for the network and starts it (executeLoad); the loader answers through the IAdListener it was given:
 * onAdLoaded when its network has an ad, and loadFailStat/loadNext when it has none, which ends in onAdFailed. show(activity) shows the
 * loaded ad through the loader's doShow. The load hooks (startLoad, loadAd, loadBanner, loadBannerAd, load, requestAd, startLoading) each
 * fall through to the next by default, so the one a loader overrides is the one that runs. */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.ad.data.AdData2;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.AppInfoNativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle;
import com.telmeno.core.adcore.ad.view.style.f;
import com.telmeno.core.adcore.ad.view.style.g;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdUserIdHolder;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONObject;

import unnamed.BaseAdPresenter;

public abstract class AdLoader {
    public static final String AD_LOG_TAG = "AdCoreLoader";
    /** A load that has not answered within this time is given up (isTimeOut). */
    private static final long LOAD_TIMEOUT_MS = 30_000L;

    protected final Context context;
    protected final Application application;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    /** The network's ad unit id. */
    protected String positionId;
    /** The SDK position (scene) the ad is loaded for. */
    protected String sceneAdId;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    /** 5: the source bids for its price. */
    protected int property;
    protected volatile boolean isTimeOut;
    /** 0: the network's default sound, 1: muted, 2: with sound. */
    protected int mutedConfig;
    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();
    /** The loaded native ad, for loaders of self-rendered ads. */
    protected BaseAdPresenter<?> nativeAdData;
    protected int adStyle;
    protected boolean loadSucceed;
    /** The shown ad was clicked / its show event was reported (the loaders reset both when an ad shows). */
    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    protected Activity hostActivity;

    // bidding: the token the network's load takes (each loader family reads it under its own name) and the prices
    protected String bidToken;
    protected String biddingToken;
    protected String extraData;
    protected String extraInfo;
    protected String creationParam;
    protected int winPrice;
    protected int winEcpm;
    protected int bidEcpm;
    protected int biddingPrice;
    protected double biddingEcpm;
    protected String bidNoticeUrl;
    protected String winNoticeUrls;
    protected String lossNoticeUrls;
    protected AdLoader winnerLoader;
    protected double winnerPrice;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;

    private final AdSource source;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SceneAdRequest sceneAdRequest;
    private double ecpm;
    private String lastError;
    private boolean loadFinished;
    private boolean shown;
    private boolean destroyed;
    private NativeAdRender render;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = context != null && context.getApplicationContext() instanceof Application
                ? (Application) context.getApplicationContext() : com.telmeno.core.adcore.core.j.j();
        this.source = adSource;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.positionId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.property = positionConfigItem != null ? positionConfigItem.getProperty() : 0;
        this.hostActivity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setSourceId(adSource != null ? adSource.getSourceType() : null);
    }

    // ---- what the AdWorker uses ----

    /** Starts the load: the loader's loadAfterInit runs, a timeout guards the answer. */
    public final void executeLoad() {
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        mStatisticsAdBean.setAdPositionType(getPositionType());
        watchHostLifecycle();
        mainHandler.postDelayed(this::onLoadTimeout, LOAD_TIMEOUT_MS);
        try {
            loadAfterInit();
        } catch (Throwable t) {
            Log.w(AD_LOG_TAG, "load failed", t);
            loadFailStat(String.valueOf(t));
            loadNext();
        }
    }

    private void onLoadTimeout() {
        if (!loadFinished && !loadSucceed) {
            isTimeOut = true;
            loadFailStat("timeout");
            finishWithFailure();
        }
    }

    /** The loader's network has answered with an ad (the AdWorker's listener calls this when it hears onAdLoaded). */
    public void onLoaded() {
        loadFinished = true;
        loadSucceed = true;
        mainHandler.removeCallbacksAndMessages(null);
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        mStatisticsAdBean.setAdEcpm(ecpm);
        mStatisticsAdBean.setTrueEcpm(ecpm);
        com.telmeno.core.adcore.ad.loader.cache.g.a().a(sceneAdId, mStatisticsAdBean);
    }

    /** Shows the loaded ad in the activity (or the host or top activity). */
    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        Activity target = activity != null ? activity : hostActivity != null ? hostActivity : ActivityUtils.getTopActivity();
        shown = true;
        try {
            setAdvertisersEvent();
        } catch (Throwable ignored) {
        }
        doShow(target);
    }

    public void setSceneAdRequest(SceneAdRequest request) {
        this.sceneAdRequest = request;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    /** The loader as a cache entry (a loaded loader is kept as it is). */
    public AdLoader toCache() {
        return this;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    /** The loader's ad type in its network factory. */
    public int getAdType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : -1;
    }

    /** The kind of ad, as a number (AdSourceType.getType()). */
    public int getPositionType() {
        AdSourceType type = getAdSourceType();
        return type != null ? type.getType() : AdSourceType.OTHER.getType();
    }

    public double getEcpm() {
        return ecpm;
    }

    /** The facts of the loaded ad. */
    public AdData2 getAdInfo() {
        AdData2 data = new AdData2();
        data.setSlotId(sceneAdId);
        data.setSourceType(getAdSourceType());
        data.setAdType(String.valueOf(getAdType()));
        data.setEcpm(ecpm);
        data.setRequestId(sceneAdRequest != null ? sceneAdRequest.getRequestId() : null);
        return data;
    }

    public boolean isShow() {
        return shown;
    }

    public boolean isSupportCache() {
        return true;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        if (lifecycleCallbacks != null && application != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
        if (render != null) {
            render.release();
            render = null;
        }
    }

    // ---- the loader's hooks ----

    /** Loads the ad; by default through the load hooks. */
    protected void loadAfterInit() {
        startLoad();
    }

    protected void startLoad() {
        loadAd();
    }

    protected void loadAd() {
        loadBanner();
    }

    protected void loadBanner() {
        loadBannerAd();
    }

    protected void loadBannerAd() {
        load();
    }

    protected void load() {
        requestAd();
    }

    protected void requestAd() {
        startLoading();
    }

    protected void startLoading() {
        loadFailStat("no load hook for ad type " + getAdType());
        loadNext();
    }

    protected abstract void doShow(Activity activity);

    protected AdSourceType getAdSourceType() {
        return positionConfigItem != null && positionConfigItem.getAdSourceType() != null ? positionConfigItem.getAdSourceType() : AdSourceType.OTHER;
    }

    protected boolean isVideo() {
        return false;
    }

    protected void onResume() {
    }

    /** The load has failed (after loadNext/loadFailStat). */
    protected void onLoadFailed() {
    }

    protected void onDestroy() {
    }

    /** The network's raw description of the loaded ad, for statistics; null when the loader can't read it. */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /** Fills the advertiser's app name etc. into the statistics record before the ad is shown. */
    protected void setAdvertisersEvent() {
    }

    // ---- results ----

    protected void loadFailStat(String message) {
        lastError = message;
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        Log.i(AD_LOG_TAG, "load failed: " + sceneAdId + " " + positionId + " " + message);
    }

    protected void loadFailStat(int code, String message) {
        loadFailStat(code + " " + message);
    }

    protected void showFailStat(String message) {
        Log.i(AD_LOG_TAG, "show failed: " + sceneAdId + " " + positionId + " " + message);
    }

    /** This source has no ad: the request goes on to the next source; this stand-in's positions have one source, so the load fails. */
    protected void loadNext() {
        mainHandler.post(this::finishWithFailure);
    }

    private void finishWithFailure() {
        if (loadFinished || destroyed) {
            return;
        }
        loadFinished = true;
        mainHandler.removeCallbacksAndMessages(null);
        if (adListener != null) {
            adListener.onAdFailed(lastError != null ? lastError : "no ad");
        }
    }

    protected void setCurADSourceEcpmPrice(double price) {
        ecpm = price;
    }

    protected double getEcpmByProperty() {
        return ecpm;
    }

    protected void debugToast(String message) {
        if (AdCoreConfig.isDebug() && context != null) {
            mainHandler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }

    /** Pixels to dp, the unit the networks' express sizes take. */
    protected int spToIntPx(int px) {
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        return Math.round(px / density);
    }

    // ---- reward callback data ----

    protected String makeRewardCallbackUserid() {
        String userId = AdUserIdHolder.getUserId();
        return userId != null ? userId : "";
    }

    protected String makeRewardCallbackExtraData() {
        JSONObject extra = new JSONObject();
        try {
            extra.put("position", sceneAdId);
            extra.put("adId", positionId);
            extra.put("requestId", sceneAdRequest != null ? sceneAdRequest.getRequestId() : null);
        } catch (Exception ignored) {
        }
        return extra.toString();
    }

    // ---- bidding ----

    protected boolean isBiddingMode() {
        return property == 5;
    }

    protected boolean isBiddingModeS2s() {
        return false;
    }

    /** A bid answered (Kuaishou): keep its price and notice URL, then load the ad it won. */
    protected void setBidResult(String bidResponse, Double price, String noticeUrl, String reportUrl) {
        if (price != null) {
            setCurADSourceEcpmPrice(price);
        }
        bidNoticeUrl = noticeUrl;
        startLoad();
    }

    /** A server-to-server bid answered (Pangle): keep price and notice URLs, then load the won ad. */
    protected void handleBidResult(String adm, Double price, String winUrls, String lossUrls) {
        if (price != null) {
            biddingEcpm = price;
            setCurADSourceEcpmPrice(price / 100.0);
        }
        winNoticeUrls = winUrls;
        lossNoticeUrls = lossUrls;
        applyBidPrice();
    }

    protected void applyBidPrice() {
        loadAd();
    }

    /** This loader won the bidding. */
    protected void biddingECPMWin(AdLoader loser) {
        int price = (int) Math.round(ecpm * 100);
        winPrice = price;
        winEcpm = price;
        bidEcpm = price;
        biddingPrice = price;
        loadBiddingUrls();
        sendBidNotice();
    }

    /** Another loader won the bidding. */
    protected void biddingECPMLoss(AdLoader winner) {
        winnerLoader = winner;
        winnerPrice = winner != null ? winner.getEcpm() : 0;
        sendNoticeUrls();
    }

    protected void biddingS2sHadLoadGetNoAD() {
        lastError = "bid won, no ad";
    }

    protected void loadBiddingUrls() {
    }

    protected void sendBidNotice() {
    }

    protected void sendNoticeUrls() {
    }

    // ---- native ad rendering ----

    protected NativeAdRender wrapperRender(NativeAdRender render) {
        return render;
    }

    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    protected g wrapperRender(g render) {
        return render;
    }

    protected f wrapperRender(f render) {
        return render;
    }

    /** Renders the loaded native ad into the request's banner container and makes it clickable. */
    protected void renderNativeView() {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (container == null || nativeAdData == null) {
            Log.w(AD_LOG_TAG, "no container or no native ad to render");
            return;
        }
        NativeAdRender base = TextUtils.isEmpty(nativeAdData.getPackageName())
                ? new NativeAdRender(container.getContext(), container)
                : new AppInfoNativeAdRender(container.getContext(), container);
        render = base;
        NativeAdRender wrapped = wrapperRender(base);
        INativeAdRender render2 = wrapperRender((INativeAdRender) wrapped);
        g style = wrapperRender((g) render2);
        if (style instanceof NativeAdStyle) {
            ((NativeAdStyle) style).bindAd(nativeAdData);
        }
        container.setVisibility(android.view.View.VISIBLE);
    }

    /** Shows the loaded native ad as an interstitial: a dialog with the ad; closing it closes the ad. */
    protected void renderNativeInteraction(Activity activity) {
        Activity target = activity != null ? activity : hostActivity;
        if (target == null || nativeAdData == null) {
            Log.w(AD_LOG_TAG, "no activity or no native ad to show");
            return;
        }
        FrameLayout frame = new FrameLayout(target);
        NativeAdRender base = new NativeAdRender(target, frame);
        f style = wrapperRender((f) base);
        AlertDialog dialog = new AlertDialog.Builder(target).setView(frame).create();
        base.getCloseView().setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
        style.bindAd(nativeAdData);
        dialog.show();
    }

    private void watchHostLifecycle() {
        if (hostActivity == null || application == null || lifecycleCallbacks != null) {
            return;
        }
        final Activity host = hostActivity;
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity == host) {
                    onResume();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == host) {
                    onDestroy();
                }
            }
        };
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}
