/* Stand-in for Umeng analytics (com.umeng.analytics), which is not served: keeps the page collection
   mode it is given and notes a process kill; nothing is sent anywhere. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * Only AUTO; Umeng's PageMode also has MANUAL and legacy modes.
     */
    public enum PageMode {
        AUTO
    }

    private static PageMode pageMode;
    private static boolean processKilled;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /** Called before the app kills its own process: the stand-in has no pending data to save. */
    public static void onKillProcess(Context context) {
        processKilled = true;
    }
}
