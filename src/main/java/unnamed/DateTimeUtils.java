/*
 * Turns dates and millisecond times into strings, and checks a time against a date parsed from a
 * fixed string. Every formatter comes from getDateFormat, which keeps one SimpleDateFormat per
 * thread for each pattern and locale. That matters because SimpleDateFormat changes its own state
 * while it formats or parses. The public methods replace an empty pattern with DEFAULT_PATTERN,
 * and return an empty string when there is no formatter or when format throws
 * IllegalArgumentException. Each method also measures its own elapsed time and prints it only when
 * it exceeds a fixed constant.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateTimeUtils {
    public static final String PRESET_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used in place of any null or empty pattern, and as the pattern for parsing the reference
     * string in both comparison methods.
     */
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});
    // Per-thread date formats, cached by pattern and locale
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap();

    /**
     * The method is synchronized so that lookups and inserts into the plain HashMap cannot
     * interleave, but formatting happens later, outside the lock, on an instance owned by the
     * calling thread. The key joins the pattern and the locale's string form: pattern "yyyy" with
     * Locale.US gives "yyyyen_US", and a null locale gives "yyyynull". If the pattern is invalid,
     * the method returns null and stores nothing, so each later call builds and tries the
     * formatter again.
     */
    private static synchronized SimpleDateFormat getDateFormat(final String str, final Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(str + locale);
        if (threadLocal == null) {
            threadLocal = new ThreadLocal<SimpleDateFormat>() {
                @Override // java.lang.ThreadLocal
                protected SimpleDateFormat initialValue() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    SimpleDateFormat format = createFormat();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1681286526496L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }

                // A null locale falls back to the device default. The SimpleDateFormat constructor
                // rejects a bad pattern with an exception, which is swallowed here so the caller
                // sees null instead.
                protected SimpleDateFormat createFormat() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = null;
                    try {
                        if (locale == null) {
                            simpleDateFormat = new SimpleDateFormat(str, Locale.getDefault());
                        } else {
                            simpleDateFormat = new SimpleDateFormat(str, locale);
                        }
                    } catch (Exception unused) {
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1681286526496L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return simpleDateFormat;
                }
            };
            // This first get() builds the current thread's formatter. The entry is cached only
            // when that succeeds, so a pattern that fails is never stored.
            if (threadLocal.get() != null) {
                formatCache.put(str + locale, threadLocal);
            }
        }
        // For a ThreadLocal just created above, this returns the value the check already built,
        // without calling initialValue again. If that value was null, it stays null for this
        // thread.
        SimpleDateFormat simpleDateFormat = threadLocal.get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526496L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simpleDateFormat;
    }

    /**
     * Long.valueOf is needed because DateFormat.format(Object) accepts a Number and reads it as
     * epoch milliseconds; for example, 0 formats the epoch in the default time zone. The device
     * locale is always used here, and there is no parameter to choose another.
     */
    public static String formatMillis(long millis, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat format = getDateFormat(TextUtils.isEmpty(str) ? DEFAULT_PATTERN : str, Locale.getDefault());
        if (format == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1681286526496L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String str2 = "";
        try {
            str2 = format.format(Long.valueOf(millis));
        } catch (IllegalArgumentException unused) {
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1681286526496L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str2;
    }

    /**
     * Delegates through formatDateWithPattern to the three-argument overload, so the result uses
     * DEFAULT_PATTERN and the device locale.
     */
    public static String formatDate(Date date) {
        long currentTimeMillis = System.currentTimeMillis();
        String formatDateWithPattern = formatDateWithPattern(date, DEFAULT_PATTERN);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526496L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDateWithPattern;
    }

    /**
     * Fixes the locale to the device default; an empty pattern is replaced further down the chain.
     */
    public static String formatDateWithPattern(Date date, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String formatDateWithLocale = formatDateWithLocale(date, str, Locale.getDefault());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526496L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDateWithLocale;
    }

    /**
     * Same as the three-argument overload with the pattern fixed to DEFAULT_PATTERN.
     */
    public static String formatDateWithLocale(Date date, Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        String formatDateWithLocale = formatDateWithLocale(date, DEFAULT_PATTERN, locale);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526496L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDateWithLocale;
    }

    /**
     * Every date-formatting overload ends here. Only IllegalArgumentException from format is
     * caught, so any other exception reaches the caller.
     */
    public static String formatDateWithLocale(Date date, String str, Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(str)) {
            str = DEFAULT_PATTERN;
        }
        String str2 = "";
        SimpleDateFormat format = getDateFormat(str, locale);
        if (format == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1681286526496L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            str2 = format.format(date);
        } catch (IllegalArgumentException unused) {
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1681286526496L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str2;
    }

    /**
     * Date.after is strict, so a date equal to the parsed reference gives false. A reference
     * string that does not parse under DEFAULT_PATTERN also gives false rather than an exception.
     */
    public static boolean isAfterReferenceDate(Date date) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            boolean after = date.after(getDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1681286526496L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return after;
        } catch (ParseException unused) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1681286526496L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Returns true only when the parsed reference instant is strictly earlier than millis. For
     * example, if it parses to 1000 ms, then 1000 gives false and 1001 gives true. A parse failure
     * gives false.
     */
    public static boolean isBeforeMillis(long millis) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Date parse = getDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (parse == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1681286526496L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            boolean result = parse.getTime() < millis;
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1681286526496L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (ParseException unused) {
            long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis4 > 1681286526496L) {
                System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
