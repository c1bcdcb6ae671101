/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: where in the app an ad or page was
   entered from (an activity entrance and its source). */
package com.telmeno.core.base.common.ad;

public class SceneAdPath {
    private final String activityEntrance;
    private final String activitySource;

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
