/*
 * Wraps a global ad config object, fixed once in the constructor, and derives a frequency-limit
 * flag from it.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.syvetor.vipgift.StringDecoder;

public class AdConfigHolder {
    private final GlobalConfigBean config;

    public AdConfigHolder(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        long timestamp = System.currentTimeMillis();
        GlobalConfigBean result = config;
        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526402L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true only when the config and its adFrequencyConfig are both present and limitSwitch
     * equals 1. A null config, a missing frequency section, or another switch value such as 0 or 2
     * gives false.
     */
    public boolean isFrequencyLimited() {
        long timestamp = System.currentTimeMillis();

        boolean ret = false;
        if (getConfig() != null && getConfig().adFrequencyConfig != null) {
            ret = getConfig().adFrequencyConfig.limitSwitch == 1;
        }

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526402L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
