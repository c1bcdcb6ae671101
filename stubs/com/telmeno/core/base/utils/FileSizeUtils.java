/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: file sizes as text. */
package com.telmeno.core.base.utils;

import java.util.Locale;

public final class FileSizeUtils {
    private FileSizeUtils() {
    }

    /** The size in B, KB, MB or GB, e.g. "1.50MB". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
