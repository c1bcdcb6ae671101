/*
 * Static helpers that read device, network, SIM, screen, app-version and network-interface details
 * from Android system services. Most of them return an empty string, null, false or zero when a
 * lookup fails instead of throwing. Two values are cached in static fields: the large-screen
 * result, computed on the first isTablet call, and a channel code that can be set only once.
 * getImei, getScreenSize and getScreenWidth require a non-null context, while most other helpers
 * check for null themselves.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfoUtils {

    /**
     * True on API level 19 and above; evaluated once when the class loads.
     */
    public static final boolean SUPPORTS_KITKAT = Build.VERSION.SDK_INT >= 19;
    private static boolean largeScreen;
    private static boolean screenCheckDone;

    /**
     * Masks out the size bits of screenLayout. Both LARGE and XLARGE pass the check; for example,
     * an xlarge layout yields size 4, which is at least LARGE (3), so the result is true.
     */
    private static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context context) {
        // The first context passed decides the result for the life of the process. Later calls
        // ignore their context.
        if (!screenCheckDone) {
            screenCheckDone = true;
            largeScreen = isLargeScreen(context);
        }
        return largeScreen;
    }

    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        try {
            if (context != null) {
                // Gives false for a null context, a missing manager or no active network. Only
                // NoSuchFieldError is caught, so other exceptions reach the caller.
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (conn != null) {
                    NetworkInfo info = conn.getActiveNetworkInfo();

                    if (info != null && info.isConnected()) {
                        isConnected = true;
                    }
                }
            }
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        }
        return isConnected;
    }

    /**
     * 获取设备id
     */
    public static String getImei(Context context) {
        // Nothing here is checked for null, so a null context or a null service result throws.
        return ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDeviceId();
    }

    public static String getAndroidId(Context context) {
        // A null context yields null rather than an empty string.
        String device_id = context != null ? Settings.Secure.getString(context.getContentResolver(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
        return device_id;
    }

    public static boolean isWifiConnected(Context context) {
        try {
            if (context != null) {
                ConnectivityManager conn = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (conn != null) {
                    NetworkInfo info = conn.getActiveNetworkInfo();

                    // True only when the active network is connected and is of Wi-Fi type. A
                    // connected mobile network gives false.
                    return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取运营商
     */
    public static String getSimOperator(Context context) {
        // This initial value remains the result when the context is null or the telephony lookup
        // throws.
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                ret = ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            } catch (Throwable e) {

            }
        }
        return ret;
    }

    // 国家编号
    public static String getSimCountry(Context context) {
        String ret = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) ret = tm.getSimCountryIso();
        } catch (Throwable e) {

        }
        // Falls back to the default locale's country, lowercased, when the SIM gives no country
        // code or the lookup fails.
        if (ret == null || ret.equals(""))
            ret = Locale.getDefault().getCountry().toLowerCase();
        return ret;
    }

    //语言
    public static String getLocale(Context context) {
        // First formats the default locale's language with the SIM country. If the SIM gives
        // nothing, the same format is used with the locale's own country, so the language part
        // always comes from the default locale.
        Locale locale = Locale.getDefault();
        String ret = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                ret = tm.getSimCountryIso();
                if (ret != null && !ret.equals(""))
                    ret = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), ret.toLowerCase());
            }
        } catch (Throwable e) {

        }
        if (ret == null || ret.equals(""))
            ret = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        if (ret == null) ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        return ret;
    }

    /**
     * 获取网络
     */
    public static String getNetworkType(Context context) {
        // Returns an empty string when there is no active network. The same happens when an
        // exception, such as one from a null manager, is thrown before netType is assigned.
        String netType = "";
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo activeNetInfo = connectMgr.getActiveNetworkInfo();
            if (activeNetInfo == null) return "";
            //判断是否为WIFI
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            //判断是否为2G/3G/4G移动网
            else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped into three listed families, and any unlisted subtype
                // falls into the default value. Active networks that are neither Wi-Fi nor mobile
                // get a separate value in the outer else.
                switch (activeNetInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    {
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    }
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    {
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    }
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    {
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    }
                    default: {
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    }
                }
            } else {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return netType;
    }

    /**
     * 获取appVersionName
     */
    public static String getVersionName(Context context) {
        // Remains an empty string if the package info cannot be read.
        String version = "";
        try {
            version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取appVersionCode
     */
    public static int getVersionCode(Context context) {
        // Remains zero if the package info cannot be read.
        int version = 0;
        try {
            version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();

        // Uses the class-based getSystemService lookup. The result is the default display's width
        // and height in pixels, joined by a separator string.
        context.getSystemService(WindowManager.class).getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;

        int height = displayMetrics.heightPixels;

        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }

    public static String getPhoneNumber(Context context) {
        if (context != null) {
            // A null context gives an empty string. Otherwise the telephony value is returned as
            // is and can itself be null.
            return ((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getLine1Number();
        }
        return "";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取设备MAC地址
     */
    public static String getMacAddress() {
        // Writes each hardware-address byte as two uppercase hex digits, joined by colons. For
        // example, bytes 0x0A and 0xFF give "0A:FF". Any failure, including finding no usable
        // local address, leaves the result null.
        String macAddress = null;
        try {
            InetAddress ip = getLocalInetAddress();
            byte[] b = NetworkInterface.getByInetAddress(ip)
                    .getHardwareAddress();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }
                String str = Integer.toHexString(b[i] & 0xFF);
                // `0 + str` is int plus String, which prefixes a zero to a single hex digit; for
                // example, "a" becomes "0a".
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
            macAddress = buffer.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macAddress;
    }

    public static InetAddress getLocalInetAddress() {
        // Walks interfaces in enumeration order and stops at the first address that is not
        // loopback and whose host text does not contain the marker string. A rejected address
        // resets ip to null, so an interface with no match does not pass on its last address.
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface
                    .getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress()
                            && ip.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1)
                        break;
                    else
                        ip = null;
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }


    /**
     * Set-once channel code: the first non-empty value wins for the rest of the process.
     */
    private static String channelCode;

    public static String getChannelCode(Context context) {
        // The context argument is not used. A null or empty code yields an empty string.
        if (TextUtils.isEmpty(channelCode)) {
            return "";
        }
        return channelCode;
    }

    public static void setChannelCode(String channelCode) {
        // Once a non-empty code is stored, later calls are ignored even if they pass a different
        // code.
        if (TextUtils.isEmpty(DeviceInfoUtils.channelCode)) {
            DeviceInfoUtils.channelCode = channelCode;
        }
    }
}
