/*
 * Stateless singleton that reads the density in dpi from the display metrics of whatever Resources
 * is passed in.
 */
package unnamed;

import android.content.res.Resources;

/**
 * 屏幕信息。
 */
public final class DisplayInfo {

    private static final DisplayInfo INSTANCE = new DisplayInfo();

    private DisplayInfo() {
    }

    public static DisplayInfo getInstance() {
        return INSTANCE;
    }

    /** 屏幕密度（dpi） */
    public int getScreenInfo(Resources resources) {
        return resources.getDisplayMetrics().densityDpi;
    }
}
