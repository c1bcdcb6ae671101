/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's clock. */
package com.telmeno.core.base.utils;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
