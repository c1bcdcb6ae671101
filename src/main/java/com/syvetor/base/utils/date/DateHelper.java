/*
 * Parses, formats, shifts and reads fields of dates through DateStyle patterns. Each thread has
 * one SimpleDateFormat from threadFormat, which every parse and format call reuses and
 * re-patterns. detectStyle tries each style not marked display-only against a string, requiring
 * the whole string to be consumed, and lets pickClosestDate choose among the matches. The auto and
 * string-based methods all build on that result. Many methods return null instead of throwing when
 * input is null or does not parse.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateHelper {

    private static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * SimpleDateFormat keeps mutable state while parsing and formatting, so each thread keeps its
     * own instance here instead of sharing one.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<SimpleDateFormat>();
    private static final Object formatLock = new Object();

    /**
     * 取当前线程缓存的SimpleDateFormat（不存在则创建），并应用给定格式
     */
    private static SimpleDateFormat threadFormat(String pattern) throws RuntimeException {
        // The instance is created once per thread and made non-lenient. applyPattern then resets
        // it to the requested pattern on every call, so a caller must finish with the returned
        // format before asking for another pattern on the same thread.
        SimpleDateFormat dateFormat = formatCache.get();
        if (dateFormat == null) {
            synchronized (formatLock) {
                dateFormat = new SimpleDateFormat(pattern);
                dateFormat.setLenient(false);
                formatCache.set(dateFormat);
            }
        }
        dateFormat.applyPattern(pattern);
        return dateFormat;
    }

    /**
     * Date 转 Calendar，并取部分选项
     */
    private static int getCalendarField(Date date, int field) {
        // A null date returns 0 without reading the calendar. Calendar.getInstance uses the
        // default time zone and locale.
        int result = 0;
        Calendar c = Calendar.getInstance();
        if (null != date) {
            c.setTime(date);
            result = c.get(field);
        }
        return result;
    }

    /**
     * 解析日期字符串，并改变其中数值
     */
    private static String shiftDateString(String dateString, int field, int value) {
        // Round trip: detect the style, parse, shift, then format back in the same style so the
        // output keeps the input's layout. Calendar.add clamps the day of month when a month shift
        // lands on a shorter month. Returns null when no style is detected.
        DateStyle dateStyle = detectStyle(dateString);
        String invalidString = null;
        if (null != dateStyle) {
            Date date = parseDate(dateString, dateStyle.getValue());
            date = addToDate(date, field, value);
            invalidString = formatDateWithStyle(date, dateStyle);
        }
        return invalidString;
    }

    /**
     * 对Date按字段增减
     */
    private static Date addToDate(Date date, int field, int value) {
        // Calendar.add carries overflow into larger fields; for example, adding 90 minutes moves
        // the hour by 1 and the minute by 30.
        Date invalidDate = null;
        if (null != date) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(field, value);
            invalidDate = c.getTime();
        }
        return invalidDate;
    }

    /**
     * 在时间列表中找出相差最小的一对时间并取其一；只有两个时间时返回null
     */
    private static Date pickClosestDate(List<Long> dateList) {
        // Computes the absolute difference of every pair. The map is keyed by difference, so a
        // later pair with an equal difference replaces an earlier one. The pair with the smallest
        // difference is chosen and its larger-magnitude value is returned. Example: 100, 105 and
        // 300 give differences 5, 200 and 195; the minimum 5 maps to (100, 105), so 105 is
        // returned. One element is returned directly. Exactly two elements leave one difference,
        // so the result becomes 0 and null is returned. A chosen value of 0 also yields null.
        long datemmic = 0;
        Map<Long, long[]> dataMap = new HashMap<Long, long[]>();
        List<Long> countList = new ArrayList<Long>();
        if (null != dateList && dateList.size() > 0) {
            int a, b;
            if (dateList.size() <= 1) {
                datemmic = dateList.get(0);
            } else {
                for (a = 0; a < dateList.size(); a++) {
                    for (b = a + 1; b < dateList.size(); b++) {
                        long time = Math.abs(dateList.get(a) - dateList.get(b));
                        countList.add(time);
                        long[] times = new long[2];
                        times[0] = dateList.get(a);
                        times[1] = dateList.get(b);
                        dataMap.put(time, times);
                    }
                }
                long minDate = -1;
                if (!countList.isEmpty()) {
                    minDate = countList.get(0);
                    for (a = 1; a < countList.size(); a++) {
                        if (minDate > countList.get(a)) {
                            minDate = countList.get(a);
                        }
                    }
                }
                if (minDate != -1) {
                    long[] times = dataMap.get(minDate);
                    datemmic = times[0];
                    if (countList.size() > 1) {
                        if (Math.abs(datemmic) <= Math.abs(times[1])) {
                            datemmic = times[1];
                        }
                    } else {
                        datemmic = 0;
                    }
                }
            }
        }
        return datemmic != 0 ? new Date(datemmic) : null;
    }

    /**
     * 检查是不是合法时间
     */
    public static boolean isValidDate(String dateString) {
        // True only when some style parses the whole string and pickClosestDate picks one. When
        // exactly two styles match, the chooser returns null, so such a string reports false.
        return null != dateString && null != detectStyle(dateString);
    }

    /**
     * 检查时间格式
     */
    public static DateStyle detectStyle(String dateString) {
        Date date = null;
        Map<Long, DateStyle> styleMap = new HashMap<Long, DateStyle>();
        List<Long> dateLongList = new ArrayList<Long>();
        // A parse counts only if ParsePosition reaches the end of the string, so trailing text
        // rejects that style. Results are keyed by epoch millis; when two styles yield the same
        // instant, the later one in enum order replaces the earlier in the map.
        for (DateStyle style : DateStyle.values()) {
            date = null;
            if (style.isShowOnly()) {
                continue;
            }
            if (null != dateString) {
                Date dateTmp = null;
                try {
                    ParsePosition pos = new ParsePosition(0);
                    SimpleDateFormat sdf = threadFormat(style.getValue());
                    dateTmp = sdf.parse(dateString, pos);
                    if (pos.getIndex() == dateString.length()) {
                        date = dateTmp;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    date = dateTmp;
                }
            }
            if (null != date) {
                dateLongList.add(date.getTime());
                styleMap.put(date.getTime(), style);
            }
        }
        // The chosen millis value is mapped back to the style that produced it; null when nothing
        // was chosen.
        date = pickClosestDate(dateLongList);
        return null != date ? styleMap.get(date.getTime()) : null;
    }

    /**
     * 将日期字符串转化为日期。失败返回null。
     */
    public static Date parseDateAuto(String dateString) {
        return parseDateWithStyle(dateString, detectStyle(dateString));
    }

    /**
     * 将日期字符串转化为日期。失败返回null。
     */

    public static Date parseDate(String dateString, String pattern) {
        // Unlike detectStyle, parse(String) accepts trailing text after a valid prefix. On failure
        // it throws ParseException, which is caught here and leaves null. The non-lenient format
        // rejects out-of-range fields such as month 13.
        Date date = null;
        if (null != dateString) {
            try {
                SimpleDateFormat format = threadFormat(pattern);
                date = format.parse(dateString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * 将日期字符串转化为日期。失败返回null。
     */

    public static Date parseDateWithStyle(String dateString, DateStyle dateStyle) {
        return null != dateStyle ? parseDate(dateString, dateStyle.getValue()) : null;
    }

    /**
     * 将日期转化为日期字符串。失败返回null。
     */
    public static String formatDate(Date date, String pattern) {
        // Formatting failures are logged and yield null; for example, applyPattern throws
        // IllegalArgumentException for an invalid pattern.
        String dateString = null;
        if (null != date) {
            try {
                SimpleDateFormat format = threadFormat(pattern);
                dateString = format.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dateString;
    }

    /**
     * 将日期转化为日期字符串。失败返回null。
     */

    public static String formatDateWithStyle(Date date, DateStyle dateStyle) {
        return null != dateStyle ? formatDate(date, dateStyle.getValue()) : null;
    }

    /**
     * 将日期重新格式化
     */
    public static String convertDate(String dateString, String pattern) {
        // The source style is detected from the string itself; null results if no style is chosen.
        return reformatDateFromStyle(dateString, detectStyle(dateString), pattern);
    }

    /**
     * 将日期重新格式化
     */

    public static String convertDateStyle(String dateString, DateStyle dateStyle) {
        return reformatDateBetweenStyles(dateString, detectStyle(dateString), dateStyle);
    }

    /**
     * 将日期字符串按照一种格式格式化为另一种格式。
     */
    public static String reformatDate(String dateString, String oldPattern, String newPattern) {
        // A failed parse gives null, which formatDate turns into a null result.
        return formatDate(parseDate(dateString, oldPattern), newPattern);
    }

    /**
     * 将日期字符串重新格式化
     */
    public static String reformatDateFromStyle(String oldDateString, DateStyle oldDateStyle, String newPattern) {
        return null != oldDateStyle ? reformatDate(oldDateString, oldDateStyle.getValue(), newPattern) : null;
    }

    /**
     * 将日期字符串重新格式化
     */
    public static String reformatDateToStyle(String oldDateString, String oldPattern, DateStyle newDateStyle) {
        return null != newDateStyle ? reformatDate(oldDateString, oldPattern, newDateStyle.getValue()) : null;
    }

    /**
     * 将日期字符串重新格式化
     */
    public static String reformatDateBetweenStyles(String oldDateString, DateStyle oldDateStyle, DateStyle newDateStyle) {
        return null != oldDateStyle && null != newDateStyle ? reformatDate(oldDateString, oldDateStyle.getValue(), newDateStyle.getValue()) : null;
    }

    /**
     * 增加或减少年，并返回日期字符串。
     */
    public static String addYearsToString(String dateString, int value) {
        // The string variants return null when the style cannot be detected. The Date variants
        // below return null for a null date.
        return shiftDateString(dateString, Calendar.YEAR, value);
    }

    /**
     * 增加或减少年
     */
    public static Date addYears(Date date, int value) {
        return addToDate(date, Calendar.YEAR, value);
    }

    /**
     * 增加或减少月，并返回日期字符串。
     */
    public static String addMonthsToString(String dateString, int value) {
        return shiftDateString(dateString, Calendar.MONTH, value);
    }

    /**
     * 增加或减少月
     */
    public static Date addMonths(Date date, int value) {
        return addToDate(date, Calendar.MONTH, value);
    }

    /**
     * 增加或减少天，并返回日期字符串。
     */
    public static String addDaysToString(String dateString, int value) {
        return shiftDateString(dateString, Calendar.DAY_OF_MONTH, value);
    }

    /**
     * 增加或减少天
     */
    public static Date addDays(Date date, int value) {
        return addToDate(date, Calendar.DAY_OF_MONTH, value);
    }

    /**
     * 增加或减少小时，并返回日期字符串。
     */
    public static String addHoursToString(String dateString, int value) {
        return shiftDateString(dateString, Calendar.HOUR_OF_DAY, value);
    }

    /**
     * 增加或减少小时
     */
    public static Date addHours(Date date, int value) {
        return addToDate(date, Calendar.HOUR_OF_DAY, value);
    }

    /**
     * 增加或减少分钟，并返回日期字符串。
     */
    public static String addMinutesToString(String dateString, int value) {
        return shiftDateString(dateString, Calendar.MINUTE, value);
    }

    /**
     * 增加或减少分钟
     */
    public static Date addMinutes(Date date, int value) {
        return addToDate(date, Calendar.MINUTE, value);
    }

    /**
     * 增加或减少秒，并返回日期字符串。
     */
    public static String addSecondsToString(String dateString, int value) {
        return shiftDateString(dateString, Calendar.SECOND, value);
    }

    /**
     * 增加或减少秒
     */
    public static Date addSeconds(Date date, int value) {
        return addToDate(date, Calendar.SECOND, value);
    }

    public static int getYear(String dateString) {
        // The string getters parse with the detected style. Unparsable input reaches the Date
        // overload as null and gives 0, or 1 for getMonth.
        return getYear(parseDateAuto(dateString));
    }

    public static int getYear(Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    public static int getMonth(String dateString) {
        return getMonth(parseDateAuto(dateString));
    }

    public static int getMonth(Date date) {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; a null date gives 1 because the
        // helper returns 0.
        return getCalendarField(date, Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(String dateString) {
        return getDayOfMonth(parseDateAuto(dateString));
    }

    public static int getDayOfMonth(Date date) {
        return getCalendarField(date, Calendar.DAY_OF_MONTH);
    }

    public static int getHourOfDay(String dateString) {
        return getHourOfDay(parseDateAuto(dateString));
    }

    public static int getHourOfDay(Date date) {
        return getCalendarField(date, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(String dateString) {
        return getMinute(parseDateAuto(dateString));
    }

    public static int getMinute(Date date) {
        return getCalendarField(date, Calendar.MINUTE);
    }

    public static int getSecond(String dateString) {
        return getSecond(parseDateAuto(dateString));
    }

    public static int getSecond(Date date) {
        return getCalendarField(date, Calendar.SECOND);
    }

    /**
     * The output is produced only when the input's style can be detected; otherwise the result is
     * null.
     */
    public static String toDateString(String s) {
        return convertDateStyle(s, DateStyle.YYYY_MM_DD);
    }

    public static String toDateString(Date date) {
        return formatDateWithStyle(date, DateStyle.YYYY_MM_DD);
    }

    public static String toTimeString(String s) {
        return convertDateStyle(s, DateStyle.HH_MM_SS);
    }

    public static String toStyledString(String s, DateStyle dateStyle){
        return convertDateStyle(s, dateStyle);
    }

    public static String toTimeString(Date date) {
        return formatDateWithStyle(date, DateStyle.HH_MM_SS);
    }

    public static Week getWeek(String dateString) {
        Week week = null;
        DateStyle dateStyle = detectStyle(dateString);
        Date date = parseDateWithStyle(dateString, dateStyle);
        // parseDateWithStyle already returns null for a null style, so this check keeps
        // getWeek(Date) from receiving that null.
        if (null != dateStyle) {
            week = getWeek(date);
        }
        return week;
    }

    public static Week getWeek(Date date) {
        Week weekDay = null;
        // date must not be null, or setTime throws NullPointerException. DAY_OF_WEEK runs from 1
        // (Sunday) to 7 (Saturday), so subtracting 1 maps it onto cases 0 to 6.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        switch (w) {
            case 0:
                weekDay = Week.SUNDAY;
                break;
            case 1:
                weekDay = Week.MONDAY;
                break;
            case 2:
                weekDay = Week.TUESDAY;
                break;
            case 3:
                weekDay = Week.WEDNESDAY;
                break;
            case 4:
                weekDay = Week.THURSDAY;
                break;
            case 5:
                weekDay = Week.FRIDAY;
                break;
            case 6:
                weekDay = Week.SATURDAY;
                break;
            default:
                break;
        }
        return weekDay;
    }

    public static int daysBetweenStrings(String dateString1, String dateString2) {
        return daysBetween(parseDateAuto(dateString1), parseDateAuto(dateString2));
    }

    public static int daysBetween(Date date1, Date date2) {
        // Each date is formatted to date only and parsed back, dropping the time of day. The
        // difference is then divided by milliseconds per day and rounded, which absorbs 23- or
        // 25-hour days around daylight-saving changes. Example: 10:00 on one day and 09:00 the
        // next both snap to midnight and give 1. The result is absolute, and -1 when either date
        // is null.
        Date stdDate1 = parseDateWithStyle(toDateString(date1), DateStyle.YYYY_MM_DD);
        Date stdDate2 = parseDateWithStyle(toDateString(date2), DateStyle.YYYY_MM_DD);
        return (null != stdDate1 && null != stdDate2) ? (int) Math.round(Math.abs(stdDate1.getTime() - stdDate2.getTime())
                / (1000 * 60 * 60 * 24.0)) : -1;
    }

    /**
     * 将毫秒时间戳按天取整
     */
    public static long millisToDays(long time) {
        // Integer division truncates toward zero and counts whole 24-hour blocks since the epoch,
        // not local calendar days.
        return time / (24L * 3600 * 1000);
    }

    /**
     * 分割天、小时、分钟、秒
     */
    public static long[] splitDuration(long number) {
        // Returns {days, hours, minutes, seconds}, each taken from the remainder of the larger
        // unit. Example: 93,784,000 ms gives {1, 2, 3, 4}.
        long[] time = new long[4];
        time[0] = number / (24L * 3600 * 1000);
        number = number % (24L * 3600 * 1000);
        time[1] = number / (60L * 60 * 1000);
        number = number % (60L * 60 * 1000);
        time[2] = number / (60L * 1000);
        number = number % (60L * 1000);
        time[3] = number / 1000;
        return time;
    }

    /**
     * 按内置格式先格式化再解析时间戳，失败时返回原值
     */
    public static long normalizeDate(long time) {
        try {
            // Formatting and then parsing with a built-in pattern drops any fields that pattern
            // omits, in local time. On any failure the input timestamp is returned unchanged.
            SimpleDateFormat sdf = threadFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Date newD = sdf.parse(sdf.format(new Date(time)));
            return newD.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * 计算两个毫秒时间戳相差天数
     */
    public static int daysBetweenMillis(long time1, long time2) {
        // The result is signed, positive when time1 is later, and truncates toward zero: 47 hours
        // gives 1 and -47 hours gives -1. Unlike daysBetween, this uses raw millisecond division
        // and does not snap to local day boundaries.
        return (int) ((time1 - time2) / (24L * 3600 * 1000));
    }

}
