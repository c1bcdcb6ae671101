/*
 * Starts activities from a Context or Activity and reports success as a boolean instead of
 * throwing. Most methods build an Intent whose action, and sometimes a URI prefix or the whole
 * URI, comes from StringDecoder.decode. They then hand it to startIntent, which catches any
 * exception from startActivity and returns false. openStoreOrWeb relies on that boolean to fall
 * back to openUri when its first intent cannot start.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

public class AppLauncher {

    public static boolean launchPackage(Context context, String packageName) {
        try {
            // Any exception thrown while resolving or starting the launch intent is caught below
            // and turned into false.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(launchIntent);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    public static boolean openUri(Context context, String uri) {
        if (context != null && !TextUtils.isEmpty(uri)) {
            // The decoded prefix is put in front of the caller's text before parsing, so callers
            // pass only the part that follows that prefix.
            Uri uriObj = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + uri);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uriObj);
            // NEW_TASK is required when starting an activity from a non-Activity context such as
            // an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startIntent(context, intent);
        }
        return false;
    }

    public static boolean openUrl(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return startIntent(context, intent);
            }
        }
        return false;
    }

    public static void openStoreOrWeb(Context context) {
        String storeUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(storeUrl));
        // Only when the first intent fails to start is the second, decoded target tried through
        // openUri, which adds its own prefix.
        if (!startIntent(context, intent)) {
            openUri(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callers use the boolean to choose fallbacks; no activity matching the intent surfaces as a
     * caught exception and so as false.
     */
    public static boolean startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    public static boolean startIntentForResult(Activity activity, Intent intent, int requestCode) {
        try {
            // The result comes back to this activity's onActivityResult tagged with requestCode.
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    public static void triggerAction() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void triggerAltAction() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void sendTrackingUrl(String value1, String value2,
                                       boolean bool1, boolean bool2, boolean bool3, boolean bool4, boolean bool5) {
        String urlTemplate = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // The charset name is decoded; an unsupported name or a null value1 throws, and the
            // empty catch swallows it. value2 is inserted without URL encoding.
            String encodedValue1 = URLEncoder.encode(value1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The formatted result is not used
            String.format(urlTemplate, encodedValue1, value2, bool1, bool2, bool3, bool4, bool5);
        } catch (Exception exception) {

        }
    }
}
