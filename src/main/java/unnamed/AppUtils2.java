/*
 * Wraps common PackageManager, Intent and process queries in static helpers. They check whether
 * packages or activities exist, read version, label and icon data, launch apps, URLs, store pages,
 * settings screens and APK installs, and find the current process name. Each method records
 * System.currentTimeMillis() on entry and, before every return, prints the elapsed time only when
 * it exceeds a fixed threshold; this never changes a result. Most lookups catch exceptions and
 * return a default (false, 0, "" or null) instead of throwing. Several launchers route through
 * startIntentSafely, and getProcessName can fall back to getProcessNameReflective; the only shared
 * state is the cached first-install time.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils2 {

    /**
     * Cache for getFirstInstallTime, shared by every caller in the process. A value of 0 means not
     * yet read, so a failed lookup leaves it at 0 and the next call queries PackageManager again.
     */
    private static long firstInstallTime = 0;

    /**
     * Reports whether any installed activity can handle an Intent built from the action and URI
     * strings returned by StringDecoder.decode. resolveActivity returns null when nothing matches,
     * which gives false; nothing is started.
     */
    public static boolean hasBrowserApp(Context context) {
        long l_ = System.currentTimeMillis();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        Uri uri = Uri.parse(url);

        String action = StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent view = new Intent(action, uri);
        boolean res = view.resolveActivity(context.getPackageManager()) != null;

        // Elapsed milliseconds since entry. The println below runs only when this exceeds the
        // fixed threshold, and the same pattern precedes every return in this class.
        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525923l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Returns true only when getPackageInfo finds the package. PackageManager throws for an
     * unknown name, and the empty catch turns that into false. A null context or name returns
     * false without any lookup.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        long l_ = System.currentTimeMillis();
        boolean res_ = false;

        if (context == null || pkgName == null) {
            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525923l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
        }
        if (packageInfo != null) res_ = true;

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525923l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res_;
    }

    /**
     * Starts an activity for the URL using the action from StringDecoder.decode and returns
     * whether startActivity returned without throwing. No handler check is made beforehand, so a
     * missing handler shows up as a caught exception and false.
     */
    public static boolean openUrl(Context context, String url) {
        long l_ = System.currentTimeMillis();
        boolean res = false;

        if (url == null) {
            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525923l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            // FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context such as the
            // Application; without it Android rejects startActivity from outside an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                res = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525923l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Returns the package's versionCode, or 0 when the package is missing or the context is null,
     * since both failures happen inside the try.
     */
    public static int getVersionCode(Context context, String packageName) {
        long l_ = System.currentTimeMillis();
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(packageName, 0)
                    .versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525923l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    /**
     * Returns versionName, or "" when the lookup throws. The field itself can be null when the
     * package declares no version name, and that null is passed through to the caller.
     */
    public static String getVersionName(Context context, String pkgName) {
        long l_ = System.currentTimeMillis();
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525923l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * Returns false instead of throwing when startActivity fails, for example when no activity
     * matches. The intent is used exactly as given, so callers starting from a non-Activity
     * context must have set FLAG_ACTIVITY_NEW_TASK already.
     */
    public static boolean startIntentSafely(Context context, Intent intent) {
        long l_ = System.currentTimeMillis();

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525923l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long tm1= System.currentTimeMillis() - l_;
        if (tm1 > 1681286525923l) {
            System.out.println(tm1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Finds the current process name in up to four steps and returns the first that yields a name.
     * These are Application.getProcessName on API 28+, the first line of a file whose path is
     * built around the pid, and a pid match in ActivityManager's running-process list.
     * getProcessNameReflective is used only when that list is null. Returns null when the list
     * exists but has no entry for this pid.
     */
    public static String getProcessName(Context context) {
        long l_ = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long tm = System.currentTimeMillis() - l_;
                if (tm > 1681286525923l) {
                    System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }

        try {
            String fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{});
            BufferedReader reader = new BufferedReader(new FileReader(new File(fileName)));
            // readLine returns null on an empty file. The NullPointerException from trim is then
            // caught below, sending control on to the ActivityManager step.
            String process = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(process)) {
                long tm = System.currentTimeMillis() - l_;
                if (tm > 1681286525923l) {
                    System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return process;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager =
                (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> runningProcessList = mActivityManager.getRunningAppProcesses();
        // A null list, rather than an empty one, is the only case that reaches the reflective
        // lookup; an empty list falls through to return null.
        if (runningProcessList == null) {
            String pn = getProcessNameReflective();
            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525923l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return pn;
        }

        // The list can hold more than one process, so the entry must match this pid exactly.
        for (ActivityManager.RunningAppProcessInfo proc : runningProcessList) {
            if (proc.pid == pid) {
                String processName = proc.processName;
                long tm = System.currentTimeMillis() - l_;
                if (tm > 1681286525923l) {
                    System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }


    /**
     * Loads a class and invokes a static no-argument method, both named by StringDecoder.decode,
     * through reflection. The result is returned only when it is a String. Any failure, including
     * a missing class or method, is swallowed by catching Throwable and gives null.
     */
    public static String getProcessNameReflective() {
        long l_ = System.currentTimeMillis();
        String res_ = null;

        try {
            // Passing false for initialize loads the class without running its static initialiser.
            Class cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                    Application.class.getClassLoader());

            Method method = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // setAccessible lets the method from getDeclaredMethod be called even when it is not
            // public; if the platform refuses, the Throwable catch returns null.
            method.setAccessible(true);

            Object returnValue = method.invoke(null);

            if (returnValue instanceof String) {
                res_ = (String)returnValue;
            }
        } catch (Throwable throwable) {
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res_;
    }

    /**
     * Returns the external storage directory path only when getExternalStorageState matches,
     * ignoring case, the string from StringDecoder.decode; otherwise returns null, which callers
     * must handle.
     */
    public static String getExternalStorageRoot() {
        long l_ = System.currentTimeMillis();
        boolean sdCardExist = Environment.getExternalStorageState()
                .equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sdCardExist) {
            String res = Environment.getExternalStorageDirectory().toString();
            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        } else {
            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    /**
     * Opens a store detail page for pkgName. The first URI prefix is tried, and the second prefix
     * only when no activity resolves the first. If neither resolves, nothing is started and the
     * caller gets no signal, since the method returns void.
     */
    public static void openMarketDetail(Context context, String pkgName) {
        long l_ = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            AppUtils2.startIntentSafely(context, intent);
        } else {
            // nothing handles the first address, try the fallback one
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                AppUtils2.startIntentSafely(context, intent);
            }
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same two-step lookup as openMarketDetail, using this app's own package name in place of
     * pkgName.
     */
    public static void openOwnMarketPage(Context context) {
        long l_ = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            AppUtils2.startIntentSafely(context, intent);
        } else {
            // nothing handles the first address, try the fallback one
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                AppUtils2.startIntentSafely(context, intent);
            }
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is missing or has no launcher entry.
     * That null goes to startActivity, and any exception from it or the lookup is printed and
     * gives false.
     */
    public static boolean launchApp(Context ctx, String pkgName) {
        long l_ = System.currentTimeMillis();

        try {
            PackageManager pm = ctx.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(pkgName);
            ctx.startActivity(intent);

            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Builds an explicit intent targeting the component and asks queryIntentActivities for
     * matches. A non-empty result means the component can be resolved and gives true; null
     * arguments, no match or an exception give false.
     */
    public static boolean isActivityResolvable(Context context, ComponentName act) {
        long l_ = System.currentTimeMillis();

        if (context == null || act == null) {
            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(act);
            List<ResolveInfo> acts  = pm.queryIntentActivities(intent, 0);
            if (acts != null && !acts.isEmpty()) {
                long tm = System.currentTimeMillis() - l_;
                if (tm > 1681286525924l) {
                    System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Loads the package icon through ApplicationInfo.loadIcon. An unknown package, or an
     * OutOfMemoryError while loading the drawable, yields null instead of ending the process.
     */
    public static Drawable getAppIcon(Context ctx, String pkgName) {
        long l_ = System.currentTimeMillis();

        if (ctx == null || pkgName == null) {
            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        try {
            PackageManager pm = ctx.getPackageManager();
            Drawable icon = pm.getApplicationInfo(pkgName, 0).loadIcon(pm);

            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch(OutOfMemoryError error) {
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Same null-on-failure contract as getAppIcon, but takes the icon of a single activity
     * component rather than of the whole application.
     */
    public static Drawable getActivityIcon(Context ctx, ComponentName act) {
        long l_ = System.currentTimeMillis();

        if (ctx == null || act == null) {
            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        try {
            PackageManager pm = ctx.getPackageManager();
            Drawable icon = pm.getActivityIcon(act);

            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch(OutOfMemoryError error) {
        }
        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the icon's resource id from ApplicationInfo rather than a drawable. The result 0
     * covers null arguments, a failed lookup and an app whose icon field is 0, so callers cannot
     * tell these cases apart.
     */
    public static int getAppIconResId(Context ctx, String pkgName) {
        long l_ = System.currentTimeMillis();

        if (ctx == null || pkgName == null) {
            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        try {
            PackageManager pm = ctx.getPackageManager();
            int resId = pm.getApplicationInfo(pkgName, 0).icon;

            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resId;
        } catch (Exception e) {
            e.printStackTrace();
        } catch(OutOfMemoryError error) {
        }
        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * This overload has no null check: a null ctx throws inside the try and so returns "", the
     * same result as an unknown package.
     */
    public static String getAppLabel(Context ctx, String pkgName) {
        long l_ = System.currentTimeMillis();

        String res = "";
        try {
            PackageManager pm = ctx.getPackageManager();
            res = pm.getApplicationLabel(pm.getApplicationInfo(pkgName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Returns null for null arguments and also when PackageManager has no launch intent for the
     * package. Unlike launchApp, it neither starts anything nor catches exceptions.
     */
    public static Intent getLaunchIntent(String pkgName, Context context) {
        long l_ = System.currentTimeMillis();

        if (pkgName == null || context == null) {
            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launchIntent;
    }

    /**
     * Fires an intent with the action from StringDecoder.decode through startIntentSafely, so a
     * missing handler is printed rather than thrown; the boolean result is discarded.
     */
    public static void openSettingsPage(Context context) {
        long l_ = System.currentTimeMillis();

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils2.startIntentSafely(context, intent);

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns this app's first install time in milliseconds since the epoch, read once and cached
     * in firstInstallTime. Later calls return the cache without using context. If the lookup
     * fails, the result is 0 and the next call tries again.
     */
    public static long getFirstInstallTime(Context context) {
        long l_ = System.currentTimeMillis();

        if (firstInstallTime != 0) {
            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long _firstInstallTime = packageInfo.firstInstallTime;
            long _lastUpdateTime = packageInfo.lastUpdateTime;

            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(_firstInstallTime).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(_lastUpdateTime);
            // Both the install time and the last update time are logged through DebugLog, but only
            // the first-install value is cached.
            DebugLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),sb.toString());

            firstInstallTime = _firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return firstInstallTime;
    }

    /**
     * Overload taking an ApplicationInfo directly, so no package lookup can fail here. Null
     * arguments give "", and a null label also leaves "".
     */
    public static String getAppLabel(Context context, ApplicationInfo packageInfo) {
        long l_ = System.currentTimeMillis();

        String res = "";
        if (context == null || packageInfo == null) {
            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        CharSequence seq = packageInfo.loadLabel(context.getPackageManager());
        if (seq != null) {
            res = seq.toString();
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Overload for an ApplicationInfo that has already been fetched. Unlike the String version, it
     * catches nothing, so an error from loadIcon, including OutOfMemoryError, reaches the caller.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo packageInfo) {
        long l_ = System.currentTimeMillis();

        if (context == null || packageInfo == null) {
            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Drawable icon = packageInfo.loadIcon(context.getPackageManager());

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }


    /**
     * Lists installed packages and keeps those whose ApplicationInfo lacks FLAG_SYSTEM. For
     * example, flags 0x1 & FLAG_SYSTEM (0x1) is nonzero, so that package is skipped, while flags
     * 0x0 is kept. Updated system apps still carry FLAG_SYSTEM and are skipped too. A null context
     * returns null, not an empty list.
     */
    public static List<String> getUserAppPackageNames(Context context) {
        long l_ = System.currentTimeMillis();

        if (context == null) {
            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        List<PackageInfo> apps = context.getPackageManager().getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        for (PackageInfo app : apps) {
            //filter out system apps
            if ((app.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packageNames.add(app.packageName);
            }
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageNames;
    }

    /**
     * Always returns an intent with the action from StringDecoder.decode and the NEW_TASK and
     * read-URI grant flags. Data and type are attached only when ctx is non-null and apk is an
     * existing regular file; otherwise the intent has no data. Because ctx is tested first, apk is
     * not dereferenced when ctx is null.
     */
    public static Intent buildInstallIntent(Context ctx, File apk) {
        long l_ = System.currentTimeMillis();

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving activity read the content URI that
        // FileProvider produces below.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (ctx != null && apk.exists() && apk.isFile()) {
            Uri uri;
            if (ctx.getApplicationInfo().targetSdkVersion >=24 && Build.VERSION.SDK_INT>=24) {
                String authoritySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
                uri = FileProvider.getUriForFile(ctx, ctx.getPackageName()+authoritySuffix, apk);
            } else {
                uri = Uri.fromFile(apk);
            }

            intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long tm = System.currentTimeMillis() - l_;
            if (tm > 1681286525924l) {
                System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * ctx must be non-null: buildInstallIntent tolerates a null ctx, but getApplicationContext
     * here would throw. The result says whether the install screen was started, not whether the
     * installation succeeded.
     */
    public static boolean installApk(Context ctx, File apk) {
        long l_ = System.currentTimeMillis();

        Intent intent = buildInstallIntent(ctx, apk);
        boolean res = AppUtils2.startIntentSafely(ctx.getApplicationContext(), intent);

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * Unlike openSettingsPage, this calls startActivity directly, so a missing handler throws to
     * the caller.
     */
    public static void openDeviceSettings(Context context) {
        long l_ = System.currentTimeMillis();

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks the permission named by StringDecoder.decode. If it is missing, a request is made
     * only when context is an Activity, since requestPermissions needs one; any other context does
     * nothing. If it is already granted, the screen opens directly with NEW_TASK, and a start
     * failure propagates to the caller.
     */
    public static void checkPermissionOrRequest(Context context) {
        long l_ = System.currentTimeMillis();

        int permissionState = ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                // 1001 is the request code that the Activity receives back in
                // onRequestPermissionsResult, which lets it match this request there.
                ActivityCompat.requestPermissions(
                        (Activity)context, new String[]{},
                        1001);
            }
        } else {
            // permission already granted, open the screen directly
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        long tm = System.currentTimeMillis() - l_;
        if (tm > 1681286525924l) {
            System.out.println(tm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
