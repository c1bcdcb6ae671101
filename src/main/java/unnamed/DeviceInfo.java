/*
 * Gathers device, network, app and locale details for other code through static methods on a class
 * that keeps no instances. Lookups that are slow or meant to stay stable, such as the large-screen
 * flag, IMEI, Android ID, MAC address, first install time and location, are cached in plain static
 * fields without locking, so the first call that stores a value decides what later calls return
 * for the life of the process. getDeviceId and getAndroidId share the androidId cache, and both
 * honour the isDisableAndroidId switch of the service found through ServiceLocator.
 * getWebViewAgent and getSystemPropertyValue return null until initUserAgent has been called and
 * its background task has finished.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetIdentity;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

// Every method prints its own run time when it exceeds a fixed threshold.
public class DeviceInfo {
    /**
     * Set to true before the check runs in isLargeScreen, so every later call returns the cached
     * largeScreen value.
     */
    private static boolean largeScreenChecked = false;
    /**
     * Holds a real answer only once largeScreenChecked is true.
     */
    private static boolean largeScreen = false;
    /**
     * True on API 19 and above; it is evaluated once, when the class loads.
     */
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Shared cache for getAndroidId and getDeviceId, where null means not yet looked up.
     * getAndroidId stores whatever Settings.Secure returned, while getDeviceId stores only a
     * non-empty value.
     */
    private static String androidId = null;
    /**
     * Cache for getImei. Any non-null value, including the empty string, is returned on later
     * calls without another telephony query.
     */
    private static String imei = null;
    /**
     * Cache for getMacAddress. It is set only when a lookup returns non-null, so a null result is
     * retried on the next call, but an empty string is kept.
     */
    private static String macAddress = null;
    /**
     * Holds longitude at index 0 and latitude at index 1, as built in getLocation. It stays null
     * until some provider yields a last known location, and after that it is never refreshed.
     */
    private static double[] location = null;

    /**
     * Written by the background task that initUserAgent starts. It stays null until that task
     * completes, or for good if the task threw.
     */
    private static String webViewAgent = null;
    /**
     * Filled by the same background task as webViewAgent, from a system property read there.
     */
    private static String systemPropertyValue = null;
    /**
     * Set right after the background task is handed off, so a second call returns early even while
     * the task is still running or after it failed.
     */
    private static boolean agentInitStarted = false;
    /**
     * Zero means not cached. A failed package lookup leaves zero here, so the next call repeats
     * the lookup.
     */
    private static long firstInstallTime = 0;

    /**
     * Keeps only the size class of the configuration's screenLayout and compares it with
     * SCREENLAYOUT_SIZE_LARGE. Because the size constants rise with size (small 1, normal 2, large
     * 3, xlarge 4), both large and xlarge screens return true.
     */
    private static boolean checkLargeScreen(Context context) {
        long start = System.currentTimeMillis();
        int screenLayoutSize = context.getResources().getConfiguration().screenLayout;
        // Masking drops the other bits packed into screenLayout, such as long, layout direction
        // and round, which would otherwise inflate the number compared below.
        screenLayoutSize = screenLayoutSize & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean large = screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return large;
    }

    /**
     * Computes the answer once per process and then serves it from the cache. The Context of the
     * first call decides the result for all later calls, whatever Context they pass.
     */
    public static boolean isLargeScreen(Context context) {
        long start = System.currentTimeMillis();

        if (largeScreenChecked) {
            boolean res = largeScreen;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return res;
        } else {
            // The flag is set before the computation runs, so if checkLargeScreen throws, every
            // later call returns the default false instead of retrying.
            largeScreenChecked = true;
            largeScreen = checkLargeScreen(context);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return largeScreen;
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A null
     * context, a missing manager, no active network or any exception all give false.
     */
    public static boolean isNetworkConnected(Context context) {
        long start = System.currentTimeMillis();

        if (context == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        boolean connected = false;
        try {
            // The service object is cast to ConnectivityManager; a ClassCastException or
            // NullPointerException here is caught below and leaves connected false.
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (connManager != null) {
                NetworkInfo mNetworkInfo = connManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    connected = mNetworkInfo.isConnected();
                }
            }
        } catch(Exception e) {
            // The exception is printed and swallowed, and the method carries on to return false.
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return connected;
    }

    /**
     * Reads the device IMEI once and caches it. From Android 10 it yields an empty string without
     * touching telephony; below that, it queries telephony only when the module service is past
     * pre-init and a runtime permission is granted.
     */
    public static String getImei(Context context) {
        long start = System.currentTimeMillis();

        // A cached non-null value, even an empty one, is returned at once; only a non-empty value
        // is logged.
        if (imei != null) {
            if (! TextUtils.isEmpty(imei)) {
                DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            String res = imei;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return res;
        }
        String result = null;
        // The service is looked up before the version check, but it is only used on the pre-Q
        // branch.
        IModuleSceneAdService sceneAdSdk = ServiceLocator.getService(IModuleSceneAdService.class);
        // On Android 10 and later the method returns "" and caches it, so every later call returns
        // "" at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DebugLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = "";
        } else if (!sceneAdSdk.isOnlyPreInit() && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // TelephonyManager.getImei exists only from API 26, so older devices fall back to
            // getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                result = telephonyManager.getImei();
            } else {
                result = telephonyManager.getDeviceId();
            }
            if (result == null) {
                imei = "";
                DebugLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            }
        } else {
            DebugLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Stores the outcome of whichever branch ran. A null result leaves the cache unset, so the
        // next call repeats the whole lookup.
        imei = result;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the cached ID if present. Otherwise it returns "" when the service's
     * isDisableAndroidId switch is on, or reads Settings.Secure. The cache is checked before the
     * switch, so a value cached earlier keeps being returned even after the switch is turned on.
     */
    public static String getAndroidId(Context context) {
        long start = System.currentTimeMillis();
        if (androidId != null) {
            String res = androidId;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return res;
        }
        // The service from ServiceLocator is dereferenced directly here, with no null check on
        // this path.
        boolean result = ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId();
        if (result) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        String str = null;
        // With a null context the method returns null and caches nothing, so a later call with a
        // real context can still fill the cache.
        if (context != null) {
            str = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            androidId = str;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * Resolves an ID in a fixed order: a value from IdFileStore in debug mode, then the shared
     * androidId cache, then "" when the Android ID is disabled, and finally getAndroidId.
     */
    public static String getDeviceId(Context context) {
        long start = System.currentTimeMillis();
        IModuleSceneAdService sceneAdSdk = ServiceLocator.getService(IModuleSceneAdService.class);
        // in debug mode an id looked up for the product id is tried first
        if (sceneAdSdk != null && sceneAdSdk.isDebug()) {
            // An empty result from the store falls through to the Android ID path below rather
            // than being returned.
            String debugId = IdFileStore.getOrCreateValue(context, sceneAdSdk.getPrdId());
            if (!TextUtils.isEmpty(debugId)) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return debugId;
            }
        }
        // This is the same cache that getAndroidId fills, so an ID cached by either method
        // short-circuits here.
        if (androidId != null) {
            String res = androidId;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return res;
        }
        // The switch is checked here so that "" is returned without calling getAndroidId; the
        // debug id above is still preferred when it is non-empty.
        if (sceneAdSdk.isDisableAndroidId()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        // getAndroidId caches any non-null value itself; this line stores the value again only
        // when it is non-empty.
        String str = getAndroidId(context);
        if (!TextUtils.isEmpty(str)) {
            androidId = str;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * Returns true only when the active network is connected and its type is TYPE_WIFI, so a
     * connected mobile network gives false. A null context, a missing manager or an exception also
     * give false.
     */
    public static boolean isWifiConnected(Context context){
        long start = System.currentTimeMillis();

        if (context == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        boolean connected = false;
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (connManager != null) {
                NetworkInfo mNetworkInfo = connManager.getActiveNetworkInfo();
                connected = (mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.getType()==ConnectivityManager.TYPE_WIFI);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return connected;
    }

    /**
     * Starts from a decoded default and replaces it with the SIM operator code from
     * TelephonyManager. A null context keeps the default, and any Throwable, such as a null
     * service, is swallowed and also keeps the default.
     */
    public static String getSimOperator(Context ctx){
        long start = System.currentTimeMillis();

        String simoperator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if(ctx!=null)
        {
            try {
				TelephonyManager mgr = (TelephonyManager)ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                simoperator = mgr.getSimOperator();
            } catch (Throwable e) {
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return simoperator;
    }

    /**
     * Prefers the SIM country ISO code and falls back to the default locale's country in
     * lowercase. For example, with no SIM and a default locale of en_US, it returns "us". A null
     * context throws inside the try, which is swallowed, so the locale fallback is used.
     */
    public static String getSimCountry(Context context) {
        long start = System.currentTimeMillis();
        String simCountry = null;
        try {
            TelephonyManager mgr = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(mgr!=null)
            {
                simCountry = mgr.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        // An empty SIM country is treated the same as a missing one. If the locale has no country
        // either, the result is "".
        if (simCountry == null || simCountry.equals(""))
        {
            simCountry = Locale.getDefault().getCountry().toLowerCase();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return simCountry;
    }

    /**
     * Formats the lowercase language and country with a decoded two-argument pattern, preferring
     * the SIM country over the locale's own country. For example, a default locale of fr_FR with
     * SIM country "BE" formats ("fr", "be"), while without a SIM it formats ("fr", "fr").
     */
    public static String getLocaleString(Context context)
    {
        long start = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String str = null;
        try {
            TelephonyManager mgr = (TelephonyManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(mgr!=null)
            {
                // The SIM country replaces the locale's country only when it is non-empty;
                // otherwise str stays empty or null and the fallback below applies.
                str = mgr.getSimCountryIso();
                if ((str != null) && (!str.equals("")))
                    str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[] { locale.getLanguage().toLowerCase(), str.toLowerCase() });
            }
        } catch (Throwable e) {
        }
        // Also reached when the try failed before str was set, for example with a null context.
        if ((str == null) || (str.equals("")))
            str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[] { locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase() });
        if (str == null) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return str;
    }

    /**
     * Maps the active network to one of several decoded labels: one for Wi-Fi, three buckets plus
     * a default for mobile subtypes, and one for any other type. No active network or any
     * exception, including a null context or a null manager, returns "".
     */
    public static String getNetworkType(Context context) {
        long start = System.currentTimeMillis();
        String type = "";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null manager throws here, and the empty catch at the end returns "".
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // The first bucket covers GPRS and EDGE, the second the UMTS, HSPA, CDMA and
                    // EVDO family, and the third LTE alone. Any subtype not listed, such as NR or
                    // an unknown value, takes the default label.
                    switch (ni.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            type = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case 15://HSPA+
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case 17: //TD_SCDMA
                            type = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            type = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        default:
                            type = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                } else {
                    type = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return type;
    }

    /**
     * Reads versionName from the PackageInfo of the app's own package, fetched with no extra
     * flags. It returns "" if the lookup throws, for example with a null context or when the
     * package is not found.
     */
    public static String getVersionName(Context context)
    {
        long start = System.currentTimeMillis();

        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return versionName;
    }

    /**
     * Reads the int versionCode from the app's own PackageInfo and returns 0 if the lookup throws.
     */
    public static int getVersionCode(Context context)
    {
        long start = System.currentTimeMillis();

        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return versionCode;
    }

    /**
     * Reads the default display's metrics in pixels. These follow the current orientation, so
     * width and height swap when the device rotates. Nothing is caught here, so a null context or
     * a null service throws to the caller.
     */
    public static int getScreenWidth(Context context)
    {
        long start = System.currentTimeMillis();

        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})));
        windowManager.getDefaultDisplay().getMetrics(metric);
        int w = metric.widthPixels;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return w;
    }

    /**
     * Same lookup as getScreenWidth but returns heightPixels, with the same orientation dependence
     * and lack of exception handling.
     */
    public static int getScreenHeight(Context context)
    {
        long start = System.currentTimeMillis();

        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})));
        windowManager.getDefaultDisplay().getMetrics(metric);
        int h = metric.heightPixels;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return h;
    }

    /**
     * Joins width and height with a decoded separator, so 1080 by 2340 gives "1080", then the
     * separator, then "2340", measured in the current orientation.
     */
    public static String getScreenSize(Context context) {
        long start = System.currentTimeMillis();

        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = ((WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})));
        windowManager.getDefaultDisplay().getMetrics(metric);
        int w = metric.widthPixels;
        int h = metric.heightPixels;
        String result = w + StringDecoder.decode(new byte[]{}, new byte[]{}) + h;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Below API 19 AppOpsManager is unavailable and the method returns true. Otherwise it checks
     * an operation for the app's own uid and package, and returns true only for MODE_ALLOWED.
     * MODE_IGNORED, MODE_ERRORED, MODE_DEFAULT or any exception give false.
     */
    public static boolean isOpAllowed(Context context) {
        long start = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else {
            int result;
            try {
                // Uses the uid and package name from ApplicationInfo, because checkOpNoThrow needs
                // them to match each other.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager opsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                opsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
                result = opsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
            } catch (Exception e) {
                e.printStackTrace();
                long cost = System.currentTimeMillis() - start;
                if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result == AppOpsManager.MODE_ALLOWED;
        }
    }

    /**
     * Not cached, since the runtime can report a different processor count over time;
     * availableProcessors never returns less than 1.
     */
    public static int getCpuCount() {
        long start = System.currentTimeMillis();
        int result = Runtime.getRuntime().availableProcessors();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * When the permission is granted, returns the subscriber ID from TelephonyManager, which may
     * be null; otherwise it returns a decoded default. Nothing is cached, and nothing is caught,
     * so anything the telephony call throws, such as a SecurityException, reaches the caller.
     */
    public static String getImsi(Context ctx) {
        long start = System.currentTimeMillis();

        String imsi;
        if (ActivityCompat.checkSelfPermission(ctx, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            imsi = tm.getSubscriberId();
        } else {
            imsi = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imsi;
    }

    /**
     * Chooses the source by API level. Below 23 it uses WifiInfo, on 23 alone (below N, which is
     * 24) it uses the shell command, and from 24 on it walks the network interfaces. The first
     * non-null result is cached for the process.
     */
    public static String getMacAddress(Context context) {
        long start = System.currentTimeMillis();

        if (macAddress != null) {
            String res = macAddress;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return res;
        }
        String result;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            result = getMacFromShell();
        } else {
            result = getMacFromInterfaces();
        }
        // getMacFromInterfaces returns "" on failure, which gets cached, whereas a null from the
        // other two paths is retried on the next call.
        if (result != null) {
            macAddress = result;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Walks the interfaces until one's name matches a decoded name ignoring case, then formats
     * each hardware address byte with a decoded pattern and removes the last character of the
     * joined text. A missing interface, a null address or any exception all give "".
     */
    private static String getMacFromInterfaces() {
        long start = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            NetworkInterface ni;
            do {
                // Enumeration.nextElement throws NoSuchElementException once the list is exhausted
                // rather than returning null, so an unmatched search ends in the catch below with
                // "". A null enumeration likewise throws and is caught.
                ni = en.nextElement();
                if (ni == null) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }
            } while (!ni.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})));
            byte macBytes[] =ni.getHardwareAddress();
            if (macBytes == null) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }
            StringBuilder res1 = new StringBuilder();
            // Each byte is boxed to Byte for String.format, so a six-byte address appends six
            // formatted pieces before the trailing character is removed.
            for (Byte b : macBytes) {
                res1.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
            }
            if (!TextUtils.isEmpty(res1)) {
                res1.deleteCharAt(res1.length() - 1);
            }
            String result  = res1.toString();
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return "";
    }

    /**
     * Returns the MAC address from the Wi-Fi connection info, uppercased. A null context gives "",
     * while missing connection info gives null, which getMacAddress does not cache.
     */
    private static String getWifiMacAddress(Context context) {
        long start = System.currentTimeMillis();

        if (context == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        // Takes the service from the application context. If the service is null, the call inside
        // the try throws, is caught, and the method returns null.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (info == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        String macAddress = info.getMacAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            // Locale.ENGLISH keeps the uppercasing independent of the device locale, since some
            // locales map letters differently.
            macAddress = macAddress.toUpperCase(Locale.ENGLISH);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return macAddress;
    }

    /**
     * Runs a decoded command and returns the first line of its standard output, trimmed. It
     * returns null when the command prints nothing or when starting or reading it throws
     * IOException.
     */
    private static String getMacFromShell() {
        long start = System.currentTimeMillis();
        String res = null;
        try {
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // The loop exits on the first non-null line, or at end of stream, when line becomes
            // null and res stays null.
            while(line != null) {
                line = input.readLine();
                if (line != null) {
                    res = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return res;
    }

    /**
     * Starts at most one background fetch of a system property and the WebView user agent,
     * returning at once if a fetch already started or if either value is already set. Only the
     * Context of the first call that schedules the task is used, and readers see null until the
     * task has stored its results.
     */
    public static void initUserAgent(final Context context) {
        long start = System.currentTimeMillis();

        if (agentInitStarted) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (webViewAgent != null || systemPropertyValue != null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ThreadUtils3.runInBackground(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                try {
                    systemPropertyValue = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // WebSettings.getDefaultUserAgent needs API 17; any Throwable it or the
                    // property read raises is printed, and whatever was assigned before the
                    // failure stays set.
                    webViewAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                long cost = System.currentTimeMillis() - start;
                if (cost > 1681286525924L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // Set only after runInBackground returns, so if scheduling throws the flag stays false and
        // a later call tries again.
        agentInitStarted = true;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the field without any lookup, so it returns null until initUserAgent's task has stored
     * a value.
     */
    public static String getSystemPropertyValue() {
        long start = System.currentTimeMillis();
        String res = systemPropertyValue;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return res;
    }

    /**
     * Same as getSystemPropertyValue; the value comes only from the task started by initUserAgent.
     */
    public static String getWebViewAgent() {
        long start = System.currentTimeMillis();
        String res = webViewAgent;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return res;
    }

    /**
     * Equivalent to computeAppFlag(true). It recomputes on every call, since nothing is cached.
     */
    public static boolean getAppFlag() {
        long start = System.currentTimeMillis();
        boolean flag = computeAppFlag(true);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag;
    }

    /**
     * Derives a flag from the parity of the last character code of the ID that NetIdentity returns
     * for the service's Application. An odd code returns defaultValue and an even code returns its
     * negation: an ID ending in '7' (55) gives defaultValue and one ending in '0' (48) gives
     * !defaultValue. A null Application or an empty ID returns false whatever defaultValue is.
     */
    public static boolean computeAppFlag(boolean defaultValue) {
        long start = System.currentTimeMillis();
        Application app = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
        String id =  app == null ? "" : NetIdentity.getId(app);
        if (TextUtils.isEmpty(id)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        char endChar = id.charAt(id.length()-1);
        // Parity is taken from the char's numeric code, not from a digit value, so letters count
        // too: 'a' is 97, which is odd.
        boolean flag = endChar % 2 == 1 ?  defaultValue : !defaultValue;
        DebugLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + endChar + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return flag;
    }

    /**
     * Returns the app's first install time in milliseconds since the epoch, as given by
     * PackageInfo. Only a positive value is treated as cached, so after a failed lookup the next
     * call queries again.
     */
    public static long getFirstInstallTime(Context context) {
        long start = System.currentTimeMillis();

        if (firstInstallTime > 0) {
            long time = firstInstallTime;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return time;
        }
        long time = 0;
        // A null context throws here, outside the try, because only NameNotFoundException is
        // caught.
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            time = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = time;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return time;
    }

    /**
     * Reads a decoded integer key from Settings.Secure, defaulting to 0 when the key is absent,
     * and treats any nonzero value as enabled. It queries on every call.
     */
    public static boolean isSecureFlagEnabled(Context context) {
        long start = System.currentTimeMillis();
        boolean enabled = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return enabled;
    }

    /**
     * Same pattern as isSecureFlagEnabled with a different decoded key: absent means 0, and any
     * nonzero value means true.
     */
    public static boolean isSecureSettingEnabled(Context context) {
        long start = System.currentTimeMillis();
        boolean enabled = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return enabled;
    }

    /**
     * Returns the cached point if there is one. Otherwise, on API 23 and later, it needs at least
     * one of two runtime permissions, then requires isLocationEnabled, then picks the most
     * accurate last known location among the enabled providers. A result is cached only on
     * success, so every null return is retried on the next call.
     */
    public static double[] getLocation(Context context) {
        long start = System.currentTimeMillis();
        if (location == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The method returns null only when both permissions are denied; either one alone
                // is enough to go on.
                if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return null;
                }
            }
            if (isLocationEnabled(context)) {
                LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getProviders(true) lists only enabled providers, and a provider with no last
                // known fix is skipped by the null check below.
                List<String> providers = locationManager.getProviders(true);
                Location bestLocation = null;
                for (String provider : providers) {
                    Location l = locationManager.getLastKnownLocation(provider);
                    if (l == null) {
                        continue;
                    }
                    // getAccuracy is a radius in metres, so smaller is better: of fixes reporting
                    // 25.0 and 8.0, the 8.0 one wins. A fix without an accuracy reports 0.0 and
                    // wins over any fix that has one.
                    if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                        bestLocation = l;
                    }
                }
                if (bestLocation != null) {
                    // Longitude goes first and latitude second, so callers must read the indexes
                    // in that order.
                    location = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
                } else {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return null;
                }
            } else {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return location;
    }

    /**
     * Returns true if either of two decoded providers is enabled. Both checks always run, since
     * each is evaluated before the OR.
     */
    private static boolean isLocationEnabled(Context context) {
        long start = System.currentTimeMillis();
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean firstProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean secondProviderEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean ret = firstProviderEnabled || secondProviderEnabled;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1681286525925L) System.out.println( cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }
}
