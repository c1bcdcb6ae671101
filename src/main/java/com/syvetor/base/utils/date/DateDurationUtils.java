/*
 * Splits a millisecond duration into whole days, hours, minutes and seconds and joins each with a
 * built-in unit suffix. formatDurationBetween feeds it the difference between two Dates.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

/**
 * 日期时间工具类
 */
public class DateDurationUtils {

    private DateDurationUtils() {}


    /**
     * 将毫秒时长按天、时、分、秒拆分后拼接成字符串
     */
    public static String formatDuration(long ms) {
        // Unit sizes in milliseconds; dd is 86,400,000, which fits in an int. Each step subtracts
        // the larger units first, so 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        // Milliseconds below a whole second are dropped.
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        String strDay = day + StringDecoder.decode(new byte[]{}, new byte[]{});
        String strHour = hour + StringDecoder.decode(new byte[]{}, new byte[]{});
        String strMinute = minute + StringDecoder.decode(new byte[]{}, new byte[]{});
        String strSecond = second + StringDecoder.decode(new byte[]{}, new byte[]{});

        return strDay + strHour + strMinute + strSecond;
    }

    /**
     * 计算两个日期之间的时长字符串
     */
    public static String formatDurationBetween(Date beginTime, Date endTime){
        // If endTime is before beginTime the difference is negative, and division truncating
        // toward zero makes every part zero or negative.
        return formatDuration(endTime.getTime() - beginTime.getTime());
    }
}
