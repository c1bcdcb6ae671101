/* Stand-in for Umeng crash reporting (com.umeng.umcrash), which is not served: keeps the app version
   and the callback it is given, for a report; nothing is uploaded. */
package com.umeng.umcrash;

public class UMCrash {

    private static String versionName;
    private static String subVersion;
    private static String versionCode;
    private static UMCrashCallback callback;

    public static void setAppVersion(String name, String sub, String code) {
        versionName = name;
        subVersion = sub;
        versionCode = code;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        callback = crashCallback;
    }
}
