/*
 * Keeps app-wide settings and run flags behind one shared instance that is created on first use.
 * Some flags live only in an in-memory map, so they go back to their defaults whenever the process
 * restarts. The rest are read from and written to PreferenceStore or LocalStore, under keys that
 * are decoded again at each call. Several readers build on others: shouldPrompt relies on
 * hasPendingFlag and consumeFirstRun, and consumeFirstRun is in turn gated by isCheckDone. Most
 * PreferenceStore setters finish with apply, while setStoredText finishes with commit.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import com.syvetor.base.utils.date.DateHelper;
import com.syvetor.business.net.NetParams;
import com.syvetor.vipgift.StringDecoder;
import unnamed.ConfigKeys;
import unnamed.RunInterceptor;

/**
 * 全局设置与运行标记管理器。
 * <p>
 * 单例模式，部分标记保存在内存缓存中，其余读写 PreferenceStore / LocalStore。
 * </p>
 */
public class AppSettings {

    /**
     * Unlike the other map keys this one is static, so it is decoded once per class load rather
     * than once per instance.
     */
    private static final String limitKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Marked volatile so that a thread which sees a non-null instance in the unsynchronized first
     * check also sees a fully constructed object.
     */
    private static volatile AppSettings instance;
    private final String pendingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String enabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String activeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Values put here are never persisted, and each getter falls back to its own default when its
     * key is absent.
     */
    private HashMap<String, Object> cache = new HashMap<>();
    /**
     * Held only so that other code can fetch it again through getCallback; nothing in this class
     * invokes it.
     */
    private RunInterceptor callback;

    /**
     * 获取单例实例。
     *
     * @return AppSettings 实例
     */
    public static AppSettings getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer check from each building an
        // instance.
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /**
     * 判断设备标识末位字符的编码是否为偶数。
     *
     * @param context 上下文
     * @return 若标识末位为偶数返回 true
     */
    public static boolean isEvenIdentifier(Context context) {
        String textValue = NetParams.getDeviceId(context);
        if (!TextUtils.isEmpty(textValue)) {
            // charAt returns a char, which widens to its int code, and for digits the parity of
            // the code matches the digit: '7' is 55 (odd, so false) and '8' is 56 (even, so true).
            // A null or empty id returns false below.
            return Integer.valueOf(textValue.charAt(textValue.length() - 1)) % 2 == 0;
        }
        return false;
    }

    /**
     * 获取运行中配置拦截器。
     */
    public RunInterceptor getCallback() {
        return callback;
    }

    /**
     * 设置运行中配置拦截器。
     */
    public void setCallback(RunInterceptor listener) {
        this.callback = listener;
    }

    /**
     * 获取挂起标记，默认 false。
     */
    public boolean isPending() {
        if (cache.containsKey(pendingKey)) {
            return (boolean) cache.get(pendingKey);
        }
        return false;
    }

    /**
     * 读取内存中的开关，默认 true。
     */
    public boolean isEnabledByDefault() {
        // An absent key means the switch has not been set in this process, so it reads as enabled.
        if (cache.containsKey(enabledKey)) {
            return (boolean) cache.get(enabledKey);
        }
        return true;
    }

    /**
     * 设置内存中的开关。
     */
    public void setEnabled(boolean enable) {
        cache.put(enabledKey, enable);
    }

    /**
     * 查询是否启用，默认 true。
     */
    public boolean isActive() {
        if (cache.containsKey(activeKey)) {
            return (boolean) cache.get(activeKey);
        }
        return true;
    }

    /**
     * 保存标记到 PreferenceStore。
     */
    public void saveFlag(boolean value) {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        aliasPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        aliasPrefs.apply();
    }

    /**
     * 仅在 isCheckDone 为 true 时读取首次运行标记（默认 true），否则返回 false。
     */
    public boolean consumeFirstRun() {
        // The first-run flag is read only after the check flag is set. Before that the method
        // reports false whatever is stored, and it never clears the flag it reads.
        if (isCheckDone()) {
            PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
            return aliasPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        return false;
    }

    /**
     * 判断是否需要提示。
     */
    public boolean shouldPrompt() {
        // True only when the flag key exists and consumeFirstRun is false. For example, key
        // present and check not done gives true; key present, check done and stored flag true
        // gives false; a missing key gives false.
        return getInstance().hasPendingFlag() && !getInstance().consumeFirstRun();
    }

    /**
     * 读取存储的数量，为 0 时返回默认值。
     */
    public int getStoredCount() {
        LocalStore aliasStore = LocalStore.getInstance();
        String value = aliasStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Integer.parseInt throws NumberFormatException if the stored or default string is not a
        // plain integer, and that exception reaches the caller.
        int count = Integer.parseInt(value);
        // A stored 0 is treated as unset and replaced by ConfigKeys.cacheLimit, while negative
        // values pass through unchanged.
        if (count == 0) {
            count = ConfigKeys.cacheLimit;
        }
        return count;
    }

    /**
     * 保存数量。
     */
    public void setStoredCount(int count) {
        LocalStore aliasStore = LocalStore.getInstance();
        // Written as a decimal string through String.valueOf, so 12 becomes "12".
        aliasStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(count));
    }

    /**
     * 获取存储的文本，默认 null。
     */
    public String getStoredText() {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        return aliasPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * 保存文本。
     */
    public void setStoredText(String title) {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        aliasPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        // Unlike the other PreferenceStore setters here, this one finishes with commit instead of
        // apply.
        aliasPrefs.commit();
    }

    /**
     * 获取缓存值。
     */
    public String getValue() {
        if (cache.containsKey(valueKey)) {
            return (String) cache.get(valueKey);
        }
        return "";
    }

    /**
     * 设置缓存值。
     */
    public void setValue(String value) {
        cache.put(valueKey, value);
    }

    /**
     * 判断是否为新用户，默认 true。
     */
    public boolean isNewUser() {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        return aliasPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * 判断标记是否已设置，默认 false。
     */
    public boolean isLegacyFlagSet() {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        return aliasPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * 标记已读。
     */
    public void markRead() {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        aliasPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        aliasPrefs.apply();
    }

    /**
     * 判断是否存在该标记。
     */
    public boolean hasPendingFlag() {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        // Checks only that the key is present, so a stored value of any kind, even false, counts.
        return aliasPrefs.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判定检查是否已完成，默认 false。
     */
    public boolean isCheckDone() {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        return aliasPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * 保存布尔标记。
     */
    public void setBooleanFlag(boolean value) {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        aliasPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        aliasPrefs.apply();
    }

    /**
     * 根据已存储的值写入初始标记。
     */
    public void initializeStorage() {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        String result = aliasPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // There are three cases. If nothing is stored, a first value is written and logged. If the
        // stored value equals one specific decoded string, it is replaced with another and logged.
        // Any other stored value is left as it is.
        if (TextUtils.isEmpty(result)) {
            aliasPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            aliasPrefs.apply();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) {
            aliasPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            aliasPrefs.apply();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查存储的标记是否有效。
     */
    public boolean hasValidMarker() {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        String result = aliasPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Only an exact, case-sensitive match with this one decoded value marks the stored string
        // invalid; any other stored string is valid.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * 保存整数值。
     */
    public void saveCount(int timestamp) {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        // The int is stored unchanged, with no conversion.
        aliasPrefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        aliasPrefs.apply();
    }

    /**
     * 保存整数值（同 saveCount）。
     */
    public void setStoredNumber(int number) {
        saveCount(number);
    }

    /**
     * 获取整数值，默认 0。
     */
    public int getStoredNumber() {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        return aliasPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * 缓存文本。
     */
    public void setCachedText(String ratio) {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        aliasPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), ratio);
        aliasPrefs.apply();
    }

    /**
     * 获取缓存文本。
     */
    public String getCachedText() {
        PreferenceStore aliasPrefs = PreferenceStore.getInstance(AppContextHolder.getContext());
        return aliasPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * 判定存储日期距今是否超过 55 天；日期缺失时视为过期。
     */
    public boolean isExpired() {
        String startDate = PreferenceStore.getInstance(AppContextHolder.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String currentDate = DateHelper.toDateString(new Date());
        // A missing stored date counts as expired, and true is returned without computing a
        // difference.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(currentDate)) {
            return true;
        }
        long days = DateHelper.daysBetweenStrings(currentDate, startDate);
        // The test is strictly greater than 55, so a difference of 55 days is still valid and 56
        // is expired.
        boolean expired = days > 55;
        if (expired) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * 设置缓存上限。
     */
    public void setCacheLimit(int limit) {
        cache.put(limitKey, limit);
    }

    /**
     * 获取缓存上限，默认 600。
     */
    public int getCacheLimit() {
        if (cache.containsKey(limitKey)) {
            // containsKey can be true while the mapped value is null, so the null check is needed
            // before unboxing.
            Object value = cache.get(limitKey);
            if (value != null) {
                try {
                    // Unboxing succeeds only for an Integer. Any other stored type throws
                    // ClassCastException, which is caught and turned into the default of 600.
                    return (int) value;
                } catch (Exception ex) {
                    return 600;
                }
            }
        }
        return 600;
    }

    /**
     * 始终返回 false。
     */
    public boolean isDisabled() {
        return false;
    }
}
