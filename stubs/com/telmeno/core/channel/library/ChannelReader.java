/* Stand-in for the in-house channel library (com.telmeno.core.channel.library), which is not served: reads the
   install channel that the packaging step writes into the APK, as the comment of its zip archive. Null when the
   APK has none (or there is no APK, as under Robolectric). */
package com.telmeno.core.channel.library;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.zip.ZipFile;

public final class ChannelReader {
    private ChannelReader() {
    }

    public static String readChannel(Context context) {
        String apk = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (apk == null || !new File(apk).isFile()) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return TextUtils.isEmpty(comment) ? null : comment.trim();
        } catch (Exception e) {
            return null;
        }
    }
}
