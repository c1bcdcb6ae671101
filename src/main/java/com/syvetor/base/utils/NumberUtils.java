/*
 * Numeric helpers: a digit-only check, size formatting in steps of 1024, an array maximum,
 * pattern-based double formatting and rounding to one decimal.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    public static boolean isNumeric(final String s) {
        // The empty string passes because the loop never runs. Signs, points and spaces fail,
        // while Character.isDigit also accepts non-ASCII digits.
        if (s == null) return false;

        final int length = s.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isDigit(s.charAt(i))) return false;
        }
        return true;
    }

    public static String formatFileSize(final double input, final int decimalPlaces) {
        // 按1024逐级换算，取第一个小于1024的级别
        double input2 = input / 1024;
        if (input2 < 1) {
            // Below 1024 the raw double is printed unrounded, for example 512.0, with no scaling
            // applied.
            return input + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double input3 = input2 / 1024;
        if (input3 < 1) {
            // With decimalPlaces 2, an input of 1536 gives input2 1.5 and input3 below 1, so this
            // branch returns 1.50 plus its suffix.
            return new BigDecimal(Double.toString(input2)).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double input4 = input3 / 1024;
        if (input4 < 1) {
            return new BigDecimal(Double.toString(input3)).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double input5 = input4 / 1024;
        if (input5 < 1) {
            return new BigDecimal(Double.toString(input4)).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return new BigDecimal(Double.toString(input5)).setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static int max(final int[] input) {
        // An empty array throws ArrayIndexOutOfBoundsException here.
        int MAX = input[0];
        for (final int j : input) {
            if (j > MAX) MAX = j;
        }
        return MAX;
    }

    public static String formatDouble(final double num) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
    }

    public static String formatDecimal(final double num) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
    }

    public static String formatNumber(final double num) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), num);
    }

    public static double roundToOneDecimal(final double num) {
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP; going through Double.toString keeps the
        // decimal digits, so 0.15 becomes 0.2.
        return new BigDecimal(Double.toString(num)).setScale(1, 4).doubleValue();
    }
}
