/*
 * Opens a settings screen chosen by the device manufacturer, usually so the user can act on this
 * app's launch behaviour. openAutoStartSettings compares getManufacturer against a series of
 * decoded strings and, for the first match, sets either an explicit component or an action on one
 * Intent. If nothing matches, it uses an action plus this app's package URI instead. It then
 * starts the activity and shows a toast. If any step throws, it logs the exception message and
 * starts a second Intent built from a decoded action.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public class AutoStartHelper {
    /**
     * Every log line and manufacturer comparison in this class reads the value through this
     * method, so all branches see the same Build.MANUFACTURER string.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static void openAutoStartSettings(Context context) {
        Intent svcintent = new Intent();
        try {
            // The flag lets the activity start from any Context, including an application or
            // service context, not only from an Activity.
            svcintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{62, -40, 62, -40, 62, -40, 62, -40, 62, -40, 62, -40, 62, -40, 62, -40, 62, -40, -15, 79, -121, 23, -99, 127, -14, 123, -97, 20, -120, 72, -15, 108, -97, 23, -101, 69, -16, 74, -82, 29, -88, 104}, new byte[]{}) + getManufacturer());
            // This stays null in the branches that set only an action, so the setComponent call
            // further down clears the target and Android resolves the intent by its action.
            ComponentName componentName = null;
            // Choose the target screen based on the device manufacturer
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // This builds an explicit target from separate package and class strings rather
                // than from one flattened string.
                componentName = new ComponentName(StringDecoder.decode(new byte[]{77, 119, 67, 54, 67, 113, 91, 113, 0, 107, 75, 123, 91, 106, 71, 108, 87, 123, 75, 118, 90, 125, 92}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // No component is set here, so the system picks whichever activity handles this
                // action.
                svcintent.setAction(StringDecoder.decode(new byte[]{6, -39, 8, -104, 9, -45, 17, -64, 75, -41, 11, -46, 23, -39, 12, -46, 75, -58, 0, -60, 8, -33, 22, -59, 12, -39, 11, -41, 16, -62, 10, -44, 10, -39, 17}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString expects a "package/class" string and returns null when there
                // is no slash, which leaves the intent without a target.
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-107, -46, -101, -109, -123, -36, -101, -50, -125, -45, -111, -109, -105, -45, -110, -49, -103, -44, -110, -109, -123, -48, -39, -109, -105, -51, -122, -109, -110, -36, -123, -43, -108, -46, -105, -49, -110, -109, -91, -48, -105, -49, -126, -16, -105, -45, -105, -38, -109, -49, -78, -36, -123, -43, -76, -46, -105, -49, -110, -4, -107, -55, -97, -53, -97, -55, -113}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{34, -116, 44, -51, 41, -106, 32, -108, 36, -118, 111, -112, 56, -112, 53, -122, 44, -114, 32, -115, 32, -124, 36, -111, 110, -51, 50, -105, 32, -111, 53, -106, 49, -114, 38, -111, 111, -106, 40, -51, 18, -105, 32, -111, 53, -106, 49, -83, 46, -111, 44, -126, 45, -94, 49, -109, 13, -118, 50, -105, 0, -128, 53, -118, 55, -118, 53, -102}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{41, 77, 39, 12, 60, 75, 60, 77, 100, 82, 47, 80, 39, 75, 57, 81, 35, 77, 36, 79, 43, 76, 43, 69, 47, 80, 101, 12, 43, 65, 62, 75, 60, 75, 62, 91, 100, 96, 45, 113, 62, 67, 56, 86, 31, 82, 7, 67, 36, 67, 45, 71, 56, 99, 41, 86, 35, 84, 35, 86, 51}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-31, -55, -17, -120, -17, -61, -21, -36, -9, -120, -15, -57, -28, -61, -83, -120, -14, -61, -16, -53, -21, -43, -15, -49, -19, -56, -84, -11, -17, -57, -16, -46, -64, -31, -61, -59, -10, -49, -12, -49, -10, -33}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{70, 68, 72, 5, 70, 68, 73, 68, 87, 68, 86, 5, 86, 74, 67, 78, 70, 78, 75, 95, 64, 89, 10, 5, 86, 95, 68, 89, 81, 94, 85, 74, 85, 91, 11, 120, 81, 74, 87, 95, 80, 91, 100, 91, 85, 103, 76, 88, 81, 106, 70, 95, 76, 93, 76, 95, 92}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{17, -43, 31, -108, 11, -49, 30, -43, 28, -35, 92, -37, 28, -34, 0, -43, 27, -34, 92, -39, 29, -43, 30, -55, 19, -36, 23}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // This fallback handles every manufacturer that none of the comparisons above
                // matched.
                Log.e(StringDecoder.decode(new byte[]{123, 58, 98, 41, 96, 2, 65, 3, 84, 17, 95, 19}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                svcintent.setAction(StringDecoder.decode(new byte[]{-22, 100, -17, 120, -28, 99, -17, 36, -8, 111, -1, 126, -30, 100, -20, 121, -91, 75, -37, 90, -57, 67, -56, 75, -33, 67, -60, 68, -44, 78, -50, 94, -54, 67, -57, 89, -44, 89, -50, 94, -33, 67, -59, 77, -40}, new byte[]{}));
                // The URI carries this app's own package name, so the opened screen refers to this
                // app rather than to the system as a whole.
                svcintent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
            // This runs for every branch, so the intent gets whatever component was chosen above,
            // including null.
            svcintent.setComponent(componentName);
            // If no installed activity resolves the intent, this throws, and the toast below is
            // skipped.
            context.startActivity(svcintent);
            ToastUtils.show(context, StringDecoder.decode(new byte[]{54, -82, 109, -52, 83, -84, 53, -84, 64, -64, 111, -91, 59, -94, 121, -64, 67, -118, 54, -81, 123, 91}, new byte[]{}));
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            // This second start is not inside a try, so any exception it throws reaches the caller
            // of openAutoStartSettings.
            Intent i = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            context.startActivity(i);
        }
    }
}
