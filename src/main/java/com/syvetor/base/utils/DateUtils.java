/*
 * Formats and parses dates with SimpleDateFormat patterns taken from StringDecoder, and does plain
 * millisecond arithmetic for minutes and day counts. Each method builds its own formatter, so no
 * formatter is shared between calls. The server-time methods read the ServerTime singleton instead
 * of the device clock.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String formatCurrentDate() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(dt);
    }

    public static String formatServerTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(ServerTime.getInstance().getCurrentTime());
    }

    public static String formatServerDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(ServerTime.getInstance().getCurrentTime());
    }

    public static String formatDate(final Date date) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf1.format(date);
    }

    public static String formatDateShort(final Date date) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf1.format(date);
    }

    public static String formatCurrentTime() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(dt);
    }

    public static String formatCurrentDay() {
        Date dt = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(dt);
    }

    public static boolean isSameDay(long current, long target) {
        SimpleDateFormat sdf1 = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Both timestamps are formatted with one pattern in the default time zone and the strings
        // compared, so "same day" means whatever fields that pattern prints.
        String str1 = sdf1.format(current);
        String str2 = sdf1.format(target);
        return str1.equals(str2);
    }

    public static Date parseDate(String strInput) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Parsing with a ParsePosition returns null on failure instead of throwing.
        return formatter.parse(strInput, new ParsePosition(0));
    }

    public static long parseTimeMillis(String strInput) {
        SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the text does not parse, parse gives null and getTime throws a NullPointerException.
        return formatter.parse(strInput, new ParsePosition(0)).getTime();
    }

    public static String formatMillis(long m) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(m));
    }

    public static String getMinutesOfHour(long millis) {
        // Strips whole days and then whole hours from epoch millis, with no time zone applied. For
        // example, 91,800,000 ms minus one day leaves 5,400,000; minus one hour leaves 1,800,000,
        // which gives "30".
        long millisForDay = millis - millis / (24 * 60 * 60 * 1000L) * (24 * 60 * 60 * 1000L);
        long res = millisForDay - millisForDay / (60 * 60 * 1000L) * (60 * 60 * 1000L);
        return res / (60 * 1000L) + "";
    }

    public static int daysBetween(Date smdate, Date bdate) {
        // Integer division truncates toward zero, so a 36-hour gap gives 1 and an earlier bdate
        // gives a negative count.
        long between_days = (bdate.getTime() - smdate.getTime()) / (1000 * 60 * 60 * 24);
        return (int) between_days;
    }
}
