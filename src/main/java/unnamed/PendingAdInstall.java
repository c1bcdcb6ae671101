/*
 * Captures one ad click as an immutable value: the ad's statistics bean, the package name it names
 * and the time it was created. Instances come only from create, which turns away beans that cannot
 * be tracked. AdInstallManager turns this into a persisted AdCacheEntry keyed by the package name.
 */
package unnamed;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public class PendingAdInstall {

    /**
     * The bean is shared, not copied; its state is turned into JSON when AdInstallManager stores
     * the entry.
     */
    public final StatisticsAdBean bean;
    private final long createTime;
    private final String packageName;

    /**
     * Returns null rather than throwing when the bean is null or its package name is null or
     * empty, so callers must accept null. createTime is taken at this call, and the three-day
     * expiry counts from it.
     */
    public static PendingAdInstall create(StatisticsAdBean bean) {
        long currentTimeMillis = System.currentTimeMillis();
        PendingAdInstall result = null;
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                result = new PendingAdInstall(bean, System.currentTimeMillis());
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526257L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The package name is read from the bean once here, so the tracking key stays what the bean
     * reported at creation.
     */
    private PendingAdInstall(StatisticsAdBean bean, long createTime) {
        this.createTime = createTime;
        this.packageName = bean.getAdAppPackageName();
        this.bean = bean;
    }

    public String getPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = packageName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526257L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getCreateTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long result = createTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526257L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
