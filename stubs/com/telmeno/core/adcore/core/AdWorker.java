/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: loads and shows the ad of one SDK position through the
 * app's own loaders.
 *
 * The position's config has one source. Its network is the setting "ad_network" in the SharedPreferences "telmeno_adcore" (values "baidu",
 * "gdt", "kuaishou", "pangle"), or else the system property "adcore.network", or else "baidu". Its kind of ad is the setting
 * "ad_kind_<position id>" there (an AdSourceType name: REWARD_VIDEO, FULL_VIDEO, FEED, INTERACTION, SPLASH), or else FEED when the request
 * gives a banner container and REWARD_VIDEO when it does not. The loader its network's factory builds is the setting "ad_type_<position id>"
 * there (an int, the factory's ad type), or else the network's ad type of that kind (adTypeOf). The source bids for its price (property 5, the loader's bidding mode) when
 * the setting "ad_bidding_<position id>" there is true. Its network ad id is the position id when that is a number, else a number
 * derived from it. The loader comes from the app's factory of that network (BaiduAdLoaderFactory,
 * GdtAdLoaderFactory, KuaishouAdLoaderFactory, PangleAdLoaderFactory: see createPangleLoader); its events reach the IAdListener given here, and
 * show() shows what it loaded; each ad shown is handed to the app's unnamed.AdReportManager. Obfuscated names as the callers use them: b = setAdListener, y = load, a = show, K = loader, M = params,
 * R = ad data, N = destroy, S = hide. */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.data.AdData2;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Locale;

public class AdWorker {
    private static final String TAG = "AdWorker";
    private static final String KEY_AD_NETWORK = "ad_network";
    private static final String KEY_AD_KIND_PREFIX = "ad_kind_";
    private static final String KEY_AD_TYPE_PREFIX = "ad_type_";
    private static final String KEY_AD_BIDDING_PREFIX = "ad_bidding_";
    /** The position config's property of a source that bids. */
    private static final int PROPERTY_BIDDING = 5;
    private static final String PROP_AD_NETWORK = "adcore.network";
    private static final String NETWORK_BAIDU = "baidu";
    private static final String NETWORK_GDT = "gdt";
    private static final String NETWORK_KUAISHOU = "kuaishou";
    private static final String NETWORK_PANGLE = "pangle";
    /** The Pangle loader factory, looked up by name (static createLoader with the factories' six arguments). */
    private static final String PANGLE_FACTORY_CLASS = "unnamed.PangleAdLoaderFactory";

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAdListener listener;
    private AdLoader loader;
    private boolean loaded;
    private boolean destroyed;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public void b(IAdListener listener) {
        setAdListener(listener);
    }

    public AdWorkerParams M() {
        return params;
    }

    public AdLoader K() {
        return loader;
    }

    /** The loaded ad's facts, null until an ad is loaded. */
    public AdData2 getAdData() {
        return loaded && loader != null ? loader.getAdInfo() : null;
    }

    public AdData2 R() {
        return getAdData();
    }

    public void y() {
        load();
    }

    /** Loads the position's ad (again): picks the source from the position config and starts the network's loader. */
    public void load() {
        if (destroyed) {
            return;
        }
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
        loaded = false;
        String position = request != null ? request.getPositionId() : null;
        String network = configuredNetwork();
        AdSourceType kind = configuredKind(position);
        SharedPreferences settings = context.getSharedPreferences(j.PREFS_NAME, Context.MODE_PRIVATE);
        int adType = settings.getInt(KEY_AD_TYPE_PREFIX + position, adTypeOf(network, kind));
        String adId = networkAdId(position);
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem(adId, adType, kind);
        if (settings.getBoolean(KEY_AD_BIDDING_PREFIX + position, false)) {
            item.setProperty(PROPERTY_BIDDING);
        }
        AdSourceConfigCache.put(new AdSourceIDConfig(adId, network, adType));
        // the network id the app's factories compare with
        AdSource source = new AdSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IAdListener loaderListener = new WorkerListener();
        AdLoader created = null;
        try {
            created = createLoader(network, source, item, loaderListener, position);
        } catch (Throwable t) {
            Log.w(TAG, "no loader for " + network, t);
        }
        if (created == null) {
            String message = "no " + network + " loader for " + kind + " (ad type " + adType + ")";
            Log.w(TAG, message);
            mainHandler.post(() -> {
                if (listener != null && !destroyed) {
                    listener.onAdFailed(message);
                }
            });
            return;
        }
        loader = created;
        loader.setSceneAdRequest(request);
        loader.executeLoad();
    }

    public void a(Activity activity) {
        show(activity);
    }

    /** Shows the loaded ad; before an ad is loaded the listener hears a show failure. */
    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        if (loader == null || !loaded) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(-1, "no ad loaded"));
            } else if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        if (params.getBannerContainer() != null) {
            params.getBannerContainer().setVisibility(View.VISIBLE);
        }
        loader.show(activity);
    }

    /** Hides the shown ad's view (the request's banner container). */
    public void S() {
        if (params.getBannerContainer() != null) {
            params.getBannerContainer().setVisibility(View.GONE);
        }
    }

    public void N() {
        destroy();
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
    }

    /** Tracks that the page got the position's ad. */
    public void trackMGet() {
        track("ad_m_get");
    }

    /** Tracks that the page prepared the position's ad. */
    public void trackMPrepare() {
        track("ad_m_prepare");
    }

    private void track(String event) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("position", request != null ? request.getPositionId() : null);
            properties.put("loaded", loaded);
        } catch (Exception ignored) {
        }
        StatisticsController.getInstance(context).addEvent(event, properties);
    }

    // ---- the position config ----

    private String configuredNetwork() {
        String network = context.getSharedPreferences(j.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_AD_NETWORK, System.getProperty(PROP_AD_NETWORK, NETWORK_BAIDU));
        return network == null ? NETWORK_BAIDU : network.trim().toLowerCase(Locale.ROOT);
    }

    private AdSourceType configuredKind(String position) {
        String kind = context.getSharedPreferences(j.PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_AD_KIND_PREFIX + position, null);
        if (!TextUtils.isEmpty(kind)) {
            try {
                return AdSourceType.valueOf(kind.trim().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "unknown ad kind " + kind);
            }
        }
        return params.getBannerContainer() != null ? AdSourceType.FEED : AdSourceType.REWARD_VIDEO;
    }

    /** The network's ad unit id of the position: the position id when it is a number, else a number derived from it (Kuaishou's
     * loaders need a numeric id). */
    private static String networkAdId(String position) {
        if (position != null && position.matches("\\d{1,18}")) {
            return position;
        }
        return String.valueOf((position != null ? position.hashCode() : 0) & 0x7fffffff);
    }

    /** The factory's ad type of the network's loader for the kind of ad; -1 when the network has none. */
    private static int adTypeOf(String network, AdSourceType kind) {
        switch (network) {
            case NETWORK_BAIDU:
                switch (kind) {
                    case REWARD_VIDEO: return 10;
                    case FULL_VIDEO: return 6;
                    case FEED: return 4;
                    case INTERACTION: return 9;
                    case SPLASH: return 3;
                    default: return -1;
                }
            case NETWORK_GDT:
                switch (kind) {
                    case REWARD_VIDEO: return 13;
                    case FULL_VIDEO: return 12;
                    case FEED: return 7;
                    case INTERACTION: return 9;
                    case SPLASH: return 8;
                    default: return -1;
                }
            case NETWORK_KUAISHOU:
                switch (kind) {
                    case REWARD_VIDEO: return 3;
                    case FULL_VIDEO: return 1;
                    case FEED: return 5;
                    case INTERACTION: return 2;
                    case SPLASH: return 7;
                    default: return -1;
                }
            case NETWORK_PANGLE:
                switch (kind) {
                    case REWARD_VIDEO: return 7;
                    case FULL_VIDEO: return 8;
                    case FEED: return 5;
                    case INTERACTION: return 2;
                    case SPLASH: return 3;
                    default: return -1;
                }
            default:
                return -1;
        }
    }

    private AdLoader createLoader(String network, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener loaderListener, String position) throws Exception {
        switch (network) {
            case NETWORK_BAIDU:
                return unnamed.BaiduAdLoaderFactory.createLoader(context, source, item, loaderListener, params, position);
            case NETWORK_GDT:
                return unnamed.GdtAdLoaderFactory.createAdLoader(context, source, item, loaderListener, params, position);
            case NETWORK_KUAISHOU:
                return unnamed.KuaishouAdLoaderFactory.createLoader(context, source, item, loaderListener, params, position);
            case NETWORK_PANGLE:
                return createPangleLoader(source, item, loaderListener, position);
            default:
                return null;
        }
    }

    /** The Pangle loader factory is found by its class name (PANGLE_FACTORY_CLASS); null when it is absent. */
    private AdLoader createPangleLoader(AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener loaderListener, String position) throws Exception {
        Class<?> factory;
        try {
            factory = Class.forName(PANGLE_FACTORY_CLASS);
        } catch (ClassNotFoundException e) {
            return null;
        }
        Method create = factory.getMethod("createLoader", Context.class, AdSource.class, PositionConfigBean.PositionConfigItem.class,
                IAdListener.class, AdWorkerParams.class, String.class);
        return (AdLoader) create.invoke(null, context, source, item, loaderListener, params, position);
    }

    /** Hears the loader's events: keeps the loaded state and passes every event on to the worker's listener. */
    private class WorkerListener implements IAdListener2 {
        private boolean current() {
            return !destroyed;
        }

        @Override
        public void onAdLoaded() {
            if (!current()) {
                return;
            }
            loaded = true;
            if (loader != null) {
                loader.onLoaded();
            }
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (current() && listener != null) {
                listener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdClicked() {
            if (current() && listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdShowed() {
            if (!current()) {
                return;
            }
            // the shown ad's revenue and counts go to the app's ad reporters
            if (loader != null) {
                unnamed.AdReportManager.getInstance().dispatchLoad(loader);
            }
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (current() && listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (!current() || listener == null) {
                return;
            }
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClosed() {
            if (current() && listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onVideoFinish() {
            if (current() && listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (current() && listener != null) {
                listener.onStimulateSuccess();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (current() && listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onRewardFinish() {
            if (current() && listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onAdExtraReward(ExtraRewardInfo rewardInfo) {
            if (current() && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(rewardInfo);
            }
        }

        @Override
        public void onAdExtraReward(com.telmeno.core.adcore.core.bean.a reward) {
            if (current() && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(reward);
            }
        }
    }
}
