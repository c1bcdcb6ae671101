/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the id of this app session
   (one per process). */
package com.telmeno.core.base.utils;

import java.util.UUID;

public final class SessionUtils {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private SessionUtils() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}
