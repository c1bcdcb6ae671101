/*
 * Holds one tracked ad install as a flat record that Gson can store as JSON. It keeps the
 * advertised app's package name, the click time in epoch milliseconds and the ad bean already
 * turned into a JSON string. AdInstallManager builds an entry from a PendingAdInstall, persists a
 * map of entries and later reads them back to check for expiry and to report installs. The
 * annotations fix the JSON keys for the first two fields, while beanJson is stored under its field
 * name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AdCacheEntry {

    /**
     * The annotation fixes the JSON key, so maps stored earlier keep loading as long as this key
     * is unchanged.
     */
    @SerializedName("adAppPackageName")
    private String appPackageName;

    /**
     * Epoch milliseconds taken from PendingAdInstall.getCreateTime; isExpired measures the entry's
     * age from this value.
     */
    @SerializedName("clickTime")
    private long clickTime;

    /**
     * Stored as a string rather than an object so the entry stays simple to serialize; stays null
     * unless set, and checkPendingAds then skips the report.
     */
    private String beanJson;

    public String getAppPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = appPackageName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526256L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setAppPackageName(String appPackageName) {
        long currentTimeMillis = System.currentTimeMillis();
        this.appPackageName = appPackageName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526256L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long result = clickTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526256L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setClickTime(long clickTime) {
        long currentTimeMillis = System.currentTimeMillis();
        this.clickTime = clickTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526256L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getBeanJson() {
        long currentTimeMillis = System.currentTimeMillis();
        String result = beanJson;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526256L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setBeanJson(String beanJson) {
        long currentTimeMillis = System.currentTimeMillis();
        this.beanJson = beanJson;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526256L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True once at least 259,200,000 ms (3 days) have passed since clickTime; the product is
     * computed in int arithmetic and fits below Integer.MAX_VALUE (2,147,483,647). An entry whose
     * clickTime was never set stays 0 and so counts as expired at once.
     */
    public boolean isExpired() {
        long currentTimeMillis = System.currentTimeMillis();
        // an entry expires three days after the click
        boolean result = System.currentTimeMillis() - clickTime >= 24 * 60 * 60 * 1000 * 3;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526256L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Includes only the package name and the click time, leaving out beanJson; the manager's debug
     * log prints the map, which calls this for each value.
     */
    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(appPackageName).append("'").append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(clickTime).append("}");
        StringBuilder result = sb;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286526256L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result.toString();
    }
}
