/*
 * Static helpers that check digit strings, scale byte counts into size text, find an array
 * maximum, and format or round doubles. Scaling and rounding build a BigDecimal from
 * Double.toString. Rounding therefore applies to the shortest decimal form of the double, not to
 * its exact binary value.
 */
package unnamed;

import java.math.BigDecimal;

import com.syvetor.vipgift.StringDecoder;

public class NumberUtils {

    public static boolean isNumeric(String value) {
        long startTime = System.currentTimeMillis();
        // A null input returns false. An empty string returns true, because the loop never runs.
        if (value == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            // Signs, spaces and decimal points fail this test. A string of digits too long to fit
            // an int or long still returns true.
            if (!Character.isDigit(value.charAt(i))) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526419L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Divides by 1024 step by step and stops at the first step whose value is below 1. It returns
     * the previous step's value with that step's decoded suffix. After the tbSize step the value
     * stays in that unit however large it is. Example: 1536 bytes gives kbSize 1.5 and mbSize
     * about 0.0015, so with decimals 2 the result is "1.50" plus the suffix of the kbSize branch.
     */
    public static String formatFileSize(double sizeBytes, int decimals) {
        long startTime = System.currentTimeMillis();
        double kbSize = sizeBytes / 1024.0;
        if (kbSize < 1.0) {
            // Below 1024 bytes the raw double is appended unrounded and decimals is ignored, so
            // 512 becomes "512.0" plus the suffix.
            String str = sizeBytes + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        double mbSize = kbSize / 1024.0;
        if (mbSize < 1.0) {
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, and toPlainString avoids exponent
            // notation. A negative decimals rounds to tens, hundreds and so on. NaN fails every
            // comparison and reaches the last branch, where new BigDecimal("NaN") throws
            // NumberFormatException.
            String str2 = new BigDecimal(Double.toString(kbSize)).setScale(decimals, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str2;
        }
        double gbSize = mbSize / 1024.0;
        if (gbSize < 1.0) {
            String str3 = new BigDecimal(Double.toString(mbSize)).setScale(decimals, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str3;
        }
        double tbSize = gbSize / 1024.0;
        if (tbSize < 1.0) {
            String str4 = new BigDecimal(Double.toString(gbSize)).setScale(decimals, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1681286526419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str4;
        }
        String str5 = new BigDecimal(Double.toString(tbSize)).setScale(decimals, 4).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str5;
    }

    public static int maxOf(int[] values) {
        long startTime = System.currentTimeMillis();
        // An empty array throws ArrayIndexOutOfBoundsException here, and a null array throws
        // NullPointerException. The loop compares the first element with itself again, which does
        // not change the result.
        int max = values[0];
        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public static String format(double value) {
        long startTime = System.currentTimeMillis();
        // String.format uses the default locale, so the decimal separator in the result can vary
        // by locale. The same applies to formatDouble and formatValue.
        String str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String formatDouble(double value) {
        long startTime = System.currentTimeMillis();
        String str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String formatValue(double value) {
        long startTime = System.currentTimeMillis();
        String str = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Round a double value to 1 decimal place using BigDecimal.setScale() and HALF_UP rounding mode.
     */
    public static double roundToOneDecimal(double value) {
        long startTime = System.currentTimeMillis();
        // HALF_UP rounds ties away from zero, so 2.25 becomes 2.3 and -2.25 becomes -2.3. Starting
        // from Double.toString, 0.15 rounds to 0.2 rather than being affected by its binary
        // representation.
        double rounded = new BigDecimal(Double.toString(value)).setScale(1, 4).doubleValue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rounded;
    }
}
