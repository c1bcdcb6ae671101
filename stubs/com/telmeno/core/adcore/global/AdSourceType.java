/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the kind of ad a loader shows; its type is the position type the
 * ad reporters compare with (5 reward video, 4 full-screen video). */
package com.telmeno.core.adcore.global;

public enum AdSourceType {
    OTHER(0),
    FEED(1),
    INTERACTION(2),
    SPLASH(3),
    FULL_VIDEO(4),
    REWARD_VIDEO(5);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
