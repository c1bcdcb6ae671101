/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: one request for the ad of a
   position; each request gets its own request id, and the ids of one app session share a session id. */
package com.telmeno.core.base.common.ad;

import java.util.UUID;

public class SceneAdRequest {
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private final String positionId;
    private final String requestId = UUID.randomUUID().toString();

    public SceneAdRequest(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    /** The position id (the key the preloader and the ad core use). */
    public String c() {
        return positionId;
    }

    public String getSessionId() {
        return SESSION_ID;
    }

    public String getRequestId() {
        return requestId;
    }
}
