/*
 * Builds request URLs and JSON request bodies for network calls. The URL builders start from a
 * base address chosen by getBaseUrl or its variants, which prefer a value saved in
 * LocalPropertyStore when the isExternal or ClientInfoProvider flag is set and otherwise fall back
 * to ConfigKeys defaults. They then append the id, status, flags and the current time in
 * milliseconds. buildDeviceInfoFull gathers device, app, account, time-zone, screen and network
 * details into a JSONObject and ends it with a lowercase MD5 over the app key, the optional device
 * id and the same timestamp stored in the body. The wrap methods nest a body inside an envelope
 * that adds two numeric fields.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.base.orderjson.OrderedJsonObject;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.adcore.core.j;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelUtil;
import unnamed.ClientInfoProvider;
import unnamed.ConfigKeys;
import unnamed.DeviceInfoUtils;
import unnamed.DisplayInfo;
import unnamed.IAccount;
import unnamed.RouterServices;

public class NetParams {

    /**
     * Uses getBaseUrl as the prefix; buildSignedParamWithPrefix sets the layout of the rest.
     */
    public static String buildSignedParam(int status, String id, boolean isExternal) {
        return buildSignedParamWithPrefix(status, id, getBaseUrl(isExternal), isExternal);
    }

    public static String buildSignedParamByDomain(int status, String id, boolean isExternal) {
        return buildSignedParamWithPrefix(status, id, getBaseUrlByDomain(isExternal), isExternal);
    }

    public static String buildSignedParamDefault(int status, String id, boolean isExternal) {
        return buildSignedParamWithPrefix(status, id, getDefaultUrl(isExternal), isExternal);
    }

    /**
     * Appends, in order, the id, decoded separators, the status, a flag digit, a literal 0 and
     * System.currentTimeMillis(), so calls made in different milliseconds give different strings
     * even with equal arguments. Nothing is hashed or signed here. baseUrl is used as given, and a
     * null id or baseUrl is appended as the text null.
     */
    public static String buildSignedParamWithPrefix(int status, String id, String baseUrl, boolean isExternal) {
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append(id);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(status);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flag digit is inverted: isExternal true gives 0 and false gives 1.
        sb.append(isExternal ? 0 : 1);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append("0");
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    public static String buildSignedStringParam(String id, String name, boolean isExternal) {
        return buildSignedStringParamWithPrefix(getBaseUrl(isExternal), id, name, isExternal);
    }

    /**
     * Same layout as buildSignedParamWithPrefix without the status field, but name comes before
     * id, directly after the base URL.
     */
    public static String buildSignedStringParamWithPrefix(String baseUrl, String id, String name, boolean isExternal) {
        return baseUrl + name + id + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (isExternal ? 0 : 1)
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + "0" + StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * Only the external path reads the saved URL. An empty saved value falls back to
     * ConfigKeys.defaultBaseUrl, as does every call with isExternal false. getSavedValue must not
     * return null, because isEmpty is called on it directly.
     */
    public static String getBaseUrl(boolean isExternal) {
        if (isExternal) {
            String url = LocalPropertyStore.getInstance().getSavedValue();
            if (!url.isEmpty()) {
                return url;
            }
        }
        return ConfigKeys.defaultBaseUrl;
    }

    /**
     * Maps the saved URL to a domain through substring tests checked in order, so the first
     * pattern that matches wins when several do. A saved URL matching none of them, an empty one,
     * or isExternal false all give ConfigKeys.defaultDomainUrl.
     */
    public static String getBaseUrlByDomain(boolean isExternal) {
        if (isExternal) {
            String url = LocalPropertyStore.getInstance().getSavedValue();
            if (!url.isEmpty()) {
                if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    return ConfigKeys.defaultDomainUrl;
                }
            }
        }
        return ConfigKeys.defaultDomainUrl;
    }

    /**
     * Works like getBaseUrl, except that one specific saved value is first replaced by another
     * decoded value before the emptiness check.
     */
    public static String getBaseUrlOrFallback(boolean isExternal) {
        if (isExternal) {
            String url = LocalPropertyStore.getInstance().getSavedValue();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(url)) {
                url = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!url.isEmpty()) {
                return url;
            }
        }
        return ConfigKeys.defaultBaseUrl;
    }

    /**
     * Ignores isExternal and returns the same decoded address on every call.
     */
    public static String getDefaultUrl(boolean isExternal) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * No separator is inserted, so path must begin with whatever joiner the base URL needs.
     */
    public static String appendToBaseUrl(String path, boolean isExternal) {
        return getBaseUrl(isExternal) + path;
    }

    /**
     * Returns null instead of throwing when the router has no account service.
     */
    public static String getAccountToken() {
        IAccountService accountService = RouterServices.getInstance().getAccountService();
        return accountService != null ? accountService.getToken() : null;
    }

    // Resolves the account service, but no value is read from it
    public static String queryAccountInfo(Context context) {
        IAccountService accountService = RouterServices.getInstance().getAccountService();
        return null;
    }

    // Resolves the account service, but no value is read from it
    public static String queryAccountStatus(Context context) {
        IAccountService accountService = RouterServices.getInstance().getAccountService();
        return null;
    }

    public static JSONObject getDeviceInfo(Context context) {
        return buildDeviceInfo(context, false);
    }

    public static JSONObject buildDeviceInfo(Context context, boolean masked) {
        return buildDeviceInfoFull(context, masked, true);
    }

    /**
     * A null context yields an empty object. Otherwise fields are added in a fixed order, and a
     * JSONException stops the filling at that point; the partly filled object is then returned.
     * When masked and includeId are both true, the raw device id goes under one key and an
     * AES-encrypted copy under another. With includeId false, neither id is written and the id is
     * also left out of the hash input.
     */
    public static JSONObject buildDeviceInfoFull(Context context, boolean masked, boolean includeId) {
        JSONObject json = new JSONObject();
        if (context == null) {
            return json;
        }
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getConfigValue());
            if (masked && includeId) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
            }
            if (includeId) {
                try {
                    // If encryption throws, the raw id is stored under the encrypted key instead.
                    // getDeviceId is called again rather than reused, so it can run up to three
                    // times per call.
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(getDeviceId(context)));
                } catch (Exception e) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                }
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelUtil.getChannel(context));
            // getUserInfo() must return non-null here, because only JSONException is caught and
            // any other exception leaves this method.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), IAccount.getInstance().getUserInfo().getUserId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
            // Four fields are sent with the constant -1.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.appKey);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getScreenSize(context));
            if (queryAccountStatus(context) != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), queryAccountStatus(context));
            }
            if (queryAccountInfo(context) != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), queryAccountInfo(context));
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountToken());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getNetworkType(context));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getChannelCode(context));
            // The OAID and CDID fields are added only when the ad core returns info and that value
            // is non-null, so the body can lack either one.
            MdidInfo info = j.w();
            if (info != null) {
                if (info.getOaid() != null) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getOaid());
                }
                if (info.getCdid() != null) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getCdid());
                }
            }
            // Reads screen info through the application from AppSystemUtils rather than the passed
            // context, so an application must be available there.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayInfo.getInstance().getScreenInfo(AppSystemUtils.getApplication().getResources()));
            // One timestamp is taken and used both as a field and in the hash input, so the stored
            // value and the hashed value match.
            long timestamp = System.currentTimeMillis();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            StringBuilder hashInput = new StringBuilder();
            hashInput.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashInput.append(ConfigKeys.appKey);
            hashInput.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (includeId) {
                hashInput.append(getDeviceId(context));
            }
            hashInput.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashInput.append(timestamp);
            hashInput.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashInput.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The hash input is decoded constants joined with the app key, the device id when
            // includeId is true, and the timestamp; the MD5 text is lowercased before it is
            // stored.
            String hash = HashUtils.getStringMd5(hashInput.toString()).toLowerCase();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hash);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * When ClientInfoProvider is enabled, a non-empty stored override wins. A missing or empty
     * override, or the flag being off, falls back to the Android ID from DeviceInfo.
     */
    public static String getDeviceId(Context context) {
        if (ClientInfoProvider.isEnabled()) {
            String value = PropertyStore.getInstance().getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return DeviceInfo.getAndroidId(context);
    }

    /**
     * The envelope holds a constant 0, then 0 when masked is true or 1 otherwise, then data under
     * a third key. If any put throws, the unwrapped data is returned, so callers still get a body.
     */
    public static JSONObject wrapJsonResult(JSONObject data, boolean masked) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), masked ? 0 : 1);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }

    /**
     * Mirrors wrapJsonResult for OrderedJsonObject, with the same three fields and the same
     * fallback of returning data itself.
     */
    public static OrderedJsonObject wrapOrderJsonResult(OrderedJsonObject data, boolean masked) {
        OrderedJsonObject result = new OrderedJsonObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), masked ? 0 : 1);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }

    public static JSONObject buildWrappedDeviceInfoDefault(Context context) {
        return buildWrappedDeviceInfo(context, true);
    }

    /**
     * Passes masked as false, so the raw device id field is never added here. includeId still
     * controls the encrypted id and the hash input.
     */
    public static JSONObject buildWrappedDeviceInfo(Context context, boolean includeId) {
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfoFull(context, false, includeId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapper;
    }

    /**
     * Takes the external choice from ClientInfoProvider instead of a parameter. It leaves out the
     * flag digit and literal 0 that buildSignedParamWithPrefix adds, keeping base, id, separators,
     * status and the time.
     */
    public static String buildShortSignedParam(int status, String id) {
        boolean masked = ClientInfoProvider.isEnabled();
        String baseUrl = getBaseUrl(masked);
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append(id);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(status);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(System.currentTimeMillis());
        return sb.toString();
    }

    /**
     * Adds a separator and the current time only when token does not already contain that
     * separator, so calling it again on its own output adds no second timestamp. A null token is
     * returned unchanged.
     */
    public static String appendTimestamp(String token) {
        if (token != null && !token.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return token + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        }
        return token;
    }

    /**
     * Each of the three mode checks compares the current base address, chosen as in getHost, with
     * a different decoded address.
     */
    public static boolean isPrimaryMode() {
        boolean masked = ClientInfoProvider.isEnabled();
        return getBaseUrl(masked).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSecondaryMode() {
        boolean masked = ClientInfoProvider.isEnabled();
        return getBaseUrl(masked).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isTertiaryMode() {
        boolean masked = ClientInfoProvider.isEnabled();
        return getBaseUrl(masked).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the stored count from AppSettings when ClientInfoProvider is enabled, and
     * ConfigKeys.cacheLimit otherwise. It becomes the first field of the device-info body.
     */
    public static int getConfigValue() {
        return ClientInfoProvider.isEnabled() ? AppSettings.getInstance().getStoredCount() : ConfigKeys.cacheLimit;
    }

    /**
     * Ignores context and returns -1.
     */
    public static int getUnknownCode(Context context) {
        return -1;
    }

    /**
     * 当前使用的服务器地址（页面地址也拼在它之后）
     */
    public static String getHost(Context context) {
        // Same result as getBaseUrl with the flag taken from ClientInfoProvider; context is not
        // used.
        return getBaseUrl(ClientInfoProvider.isEnabled());
    }
}
