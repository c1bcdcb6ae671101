/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the app's user id, passed to the ad networks as the reward callback user. */
package com.telmeno.core.adcore.core;

public class AdUserIdHolder {
    private static volatile String userId;

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }
}
