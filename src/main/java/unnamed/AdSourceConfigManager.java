/*
 * Singleton holding a map of ad source configurations keyed by ad unit id, loaded from
 * AdSourceConfigCache. init() or initialize(Context) creates the single instance if it is absent
 * and replaces its map with the cache's current contents, while reset() first empties the existing
 * map and then runs init again. getInstance() throws IllegalStateException until one of those has
 * run; after that, getConfigs() and getConfig() read the shared map. Every public method measures
 * its own elapsed time with System.currentTimeMillis before returning.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdSourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告源配置管理
 * 用于在初始化和配置更新时纪录配置.
 */
public class AdSourceConfigManager {
    public static final String logTag =  StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Null until initialize runs; reset never sets it back to null, so once created the same
     * instance is reused for the life of the process.
     */
    private static AdSourceConfigManager instance;

    /**
     * 按adUnitId索引的广告源配置
     */
    private Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<>();

    /**
     * Never creates the instance itself: callers must run init or initialize first, otherwise the
     * IllegalStateException built here is thrown after the timing check.
     */
    public static AdSourceConfigManager getInstance() {

        long startTime = System.currentTimeMillis();
        if (instance == null) {
            IllegalStateException ex = new IllegalStateException( StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long cost =  endTime - startTime;
            if (cost > 1681286526256L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw ex;
        } else {
            long endTime = System.currentTimeMillis();
            long cost =  endTime - startTime;
            if (cost > 1681286526256L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }

    }

    /**
     * Passes a null Context, which is harmless because initialize never reads its argument.
     */
    public static void init() {
        long startTime = System.currentTimeMillis();
        initialize(null);
        long endTime = System.currentTimeMillis();
        long cost =  endTime - startTime;
        if (cost > 1681286526256L) {
            System.out.println(cost +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Creates the instance only on the first call, but on every call reassigns its map from
     * AdSourceConfigCache, so calling it again refreshes the configuration in place.
     */
    @Deprecated
    public static void initialize(Context context) {
        long startTime = System.currentTimeMillis();
        if (null == instance) {
            instance = new AdSourceConfigManager();
        }
        // The field is reassigned rather than merged into, so entries from an earlier load that
        // the cache no longer returns disappear.
        instance.adSourceConfigs = AdSourceConfigCache.getAdSourceConfigs();

        LogUtils2.debug(logTag,  StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.adSourceConfigs.toString());
        long endTime = System.currentTimeMillis();
        long cost =  endTime - startTime;
        if (cost > 1681286526256L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empties the current map in place before reloading, so a caller still holding the map from
     * getConfigs sees it cleared. When no instance exists yet, this behaves exactly like init.
     */
    public static void reset() {
        long startTime = System.currentTimeMillis();
        if (null != instance) {
            instance.adSourceConfigs.clear();;
        }
        init();
        long endTime = System.currentTimeMillis();
        long cost =  endTime - startTime;
        if (cost > 1681286526256L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private so that initialize is the only way an instance comes into being.
     */
    private AdSourceConfigManager() {

    }

    /**
     * When the field is null, a fresh empty HashMap is returned so callers never receive null.
     * Otherwise the shared map itself is returned, and changes made through it alter what
     * getConfig later sees.
     */
    public Map<String, AdSourceIDConfig> getConfigs() {
        long startTime = System.currentTimeMillis();
        if (null == adSourceConfigs) {
            Map<String, AdSourceIDConfig> map = new HashMap<>();
            long endTime = System.currentTimeMillis();
            long cost =  endTime - startTime;
            if (cost > 1681286526256L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return map;
        }
        long endTime = System.currentTimeMillis();
        long cost =  endTime - startTime;
        if (cost > 1681286526256L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceConfigs;
    }

    /**
     * Returns null in three cases: the map is absent, the id is not a key, or the id is mapped to
     * null. For example, an id absent from the cache's map stops at the containsKey check.
     */
    public AdSourceIDConfig getConfig(String adUnitId) {
        long startTime = System.currentTimeMillis();
        if (null == adSourceConfigs) {
            long endTime = System.currentTimeMillis();
            long cost =  endTime - startTime;
            if (cost > 1681286526256L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        if (!adSourceConfigs.containsKey(adUnitId)) {
            long endTime = System.currentTimeMillis();
            long cost =  endTime - startTime;
            if (cost > 1681286526256L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        AdSourceIDConfig config = adSourceConfigs.get(adUnitId);
        long endTime = System.currentTimeMillis();
        long cost =  endTime - startTime;
        if (cost > 1681286526256L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

}
