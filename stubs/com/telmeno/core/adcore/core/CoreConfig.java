/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the SDK's debug settings (the prefix of its lines in the app's debug config file). */
package com.telmeno.core.adcore.core;

public class CoreConfig {
    private static final String KEY_PREFIX = "telmeno_adcore";

    public static String getKeyPrefix() {
        return KEY_PREFIX;
    }
}
