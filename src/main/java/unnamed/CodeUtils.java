/*
 * Turns a two-number code string into a hex-suffixed ID, and reads the two numbers back from an
 * ID. generateCode splits the string into a target value and a bucket number. It then searches
 * that bucket of 41 integers for one whose last hex digit maps through charToMod8 to the target,
 * and appends its three-digit hex form to the current time in milliseconds. buildCode recovers
 * both numbers: lastCharValue reads the last character and trailingCodeValue reads the last three.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

public class CodeUtils {
    /**
     * @param src 加密的code串
     * @return 生成的唯一ID
     */
    public static String generateCode(String src) {
        String uid = "";
        try {
            // A missing second part or a non-numeric part throws here, and the catch leaves uid as
            // "".
            String[] template = src.split(StringDecoder.decode(new byte[]{100}, new byte[]{}));
            int code = Integer.parseInt(template[0]);
            int timestamp = Integer.parseInt(template[1]);

            // Bucket n covers n*41-41 to n*41-1, so code 3 with timestamp 2 searches 41..81. Any
            // 41 consecutive values pass through every last hex digit, so every code from 1 to 8
            // is found; any other code returns "".
            int min = (timestamp - 1) * 41;
            int max = min + 41 - 1;

            for (int i = min; i <= max; i++) {
                String hex = String.format("%03x", i);
                char last = hex.charAt(hex.length() - 1);
                final int value = charToMod8(last);
                // In that example, 41 is "029", whose '9' maps to 2, and 42 is "02a", whose 'a'
                // maps to 3, so the ID ends in "02a".
                if (value == code) {
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    uid = timeStamp + hex;
                    break;
                }
            }

        } catch (Exception ignored) {}

        return uid;
    }


    /**
     * @param uid 唯一ID
     * @return 加密的code
     */
    public static String buildCode(String uid) {
        int value1 = lastCharValue(uid);
        int value2 = trailingCodeValue(uid);

        // For an ID ending in "02a" this joins 3 and 2, the same two numbers generateCode parsed,
        // with a decoded separator between them.
        String result = value1 + StringDecoder.decode(new byte[]{-107}, new byte[]{-72, 83}) + value2;
        return result;
    }

    //最后一位的值计算 1-8
    public static int lastCharValue(String uid) {
        if (TextUtils.isEmpty(uid)
                || uid.length() < 1) {
            // Returned for null or empty input, outside the normal 1..8 range.
            return 777;
        }
        char last = uid.charAt(uid.length() - 1);
        return charToMod8(last);
    }

    //0-1-a-f
    public static int charToMod8(char c) {
        int i = 1;
        // Shifts 'a'..'f' down to 10..15. Digits keep their char codes, which reduce to the digit
        // itself because '0' is 48. Other characters below 'a', such as uppercase letters, use
        // their raw code.
        int offset = c >= 'a' ? 10 - 'a' : 0;
        try {
            // Result is always 1..8, e.g. '9' gives 1+57%8=2 and 'f' gives 1+15%8=8.
            int x = 1 + (c + offset) % 8;
            i = x;
        } catch (Exception ignored) {}

        return i;
    }

    //倒数三位的累加值/41 1-100
    public static int trailingCodeValue(String uid) {
        try {
            if (TextUtils.isEmpty(uid)
                    || uid.length() < 3) {
                return 1;
            }
            char c1 = uid.charAt(uid.length() - 3);
            char c2 = uid.charAt(uid.length() - 2);
            char c3 = uid.charAt(uid.length() - 1);

            // For "02a": 0*256+2*16+10=42, and 42/41+1=2. The largest value, 4095, gives 100.
            int ringhtNum = charToMod16(c1) * 256 + charToMod16(c2) * 16 + charToMod16(c3); //0-4095
            return ringhtNum / 41 + 1;
        } catch (Exception ignored) {}
        return 1;
    }

    //0-1-a-f
    public static int charToMod16(char c) {
        int i = 1;
        int offset = c >= 'a' ? 10 - 'a' : 0;
        try {
            // Digits reduce to 0..9 because 48 is divisible by 16, and 'a'..'f' become 10..15.
            int x = (c + offset) % 16;
            i = x;
        } catch (Exception ignored) {}
        return i;
    }
}
