/*
 * Replaces regex matches in text with a channel source or with the app label, and maps numeric
 * channel codes to configured values by range. resolveChannel works out the source once from j.i()
 * and j.b().ai() and keeps it in cachedSource. applyTextReplacement and replaceInString get the
 * source through it. replacePackageName fills cachedAppChannel from the app label on first use.
 * mapCodeToValue and isSpecialCode parse codes as integers and fall back to the input, or to
 * false, when parsing fails. Each method times itself and prints the elapsed milliseconds only
 * above a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.j;

/**
 * 广告渠道和渠道号码替换类
 */
public class AdChannelUtils {

    /**
     * Regular expression for replaceAll in applyTextReplacement and replaceInString. The
     * replacement is resolveChannel()'s result, and replaceAll reads a $ or backslash in that
     * result as a group reference or an escape.
     */
    public static final String sourcePattern = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Regular expression whose matches replacePackageName replaces with the cached app label.
     */
    public static final String packagePattern = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Result of mapCodeToValue for codes 15100 to 15999. This field and the four below are public
     * and non-final, so reassigning one changes every later mapping.
     */
    public static String valueFor15100 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Result for codes 14000 to 14499, the same range that makes isSpecialCode return true.
     */
    public static String valueFor14000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Result for codes 15000 to 15099.
     */
    public static String valueFor15000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Result for codes -1 to 1499.
     */
    public static String valueForDefault = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Result for codes 17400 to 17499.
     */
    public static String valueFor17400 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * App label of the running package, loaded by replacePackageName. While it is null or empty,
     * the next call fetches it again.
     */
    private static String cachedAppChannel;
    /**
     * Public, so other code can preset it. Once it is non-empty, resolveChannel returns it without
     * consulting j. Setting it back to null or empty forces a new lookup.
     */
    public static String cachedSource;


    /**
     * 用渠道来源替换TextView文本中匹配的内容
     */

    public static void applyTextReplacement(TextView view) {
        long mtsStartTime = System.currentTimeMillis();

        if (view == null) {
            long mtsStopTime = System.currentTimeMillis();
            long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;

        	// The elapsed time prints only when it exceeds this constant. The same check ends
        	// every method in this file.
        	if (mtsCurrentTimeMillis >1681286526420L) {
             	System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CharSequence curtext = view.getText();
        // Only plain String text is rewritten. Other CharSequence types, such as styled text, are
        // left unchanged because replaceAll exists only on String.
        if (curtext instanceof String) {
            view.setText(((String) curtext).replaceAll(sourcePattern, resolveChannel()));
        }

        long mtsStopTime2 = System.currentTimeMillis();
        long mtsCurrentTimeMillis2 = mtsStopTime2 - mtsStartTime;
        if (mtsCurrentTimeMillis2 >1681286526420L) {
        	System.out.println(mtsCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static String replaceInString(String original) {
        long mtsStartTime = System.currentTimeMillis();
        // Null or empty input comes back as is, so null stays null and j is never queried.
        if (TextUtils.isEmpty(original)) {
            long mtsStopTime = System.currentTimeMillis();
            long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
        	if (mtsCurrentTimeMillis >1681286526420L) {
            	System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return original;
        }

        String tem = original.replaceAll(sourcePattern, resolveChannel());
        long mtsStopTime = System.currentTimeMillis();
        long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
        if (mtsCurrentTimeMillis >1681286526420L) {
           	System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tem;
    }

    public static String resolveChannel() {
        long mtsStartTime = System.currentTimeMillis();
        // Cache hit: later calls skip j entirely.
        if (!TextUtils.isEmpty(cachedSource)) {
            long mtsStopTime2 = System.currentTimeMillis();
            long mtsCurrentTimeMillis2 = mtsStopTime2 - mtsStartTime;
         	if (mtsCurrentTimeMillis2 >1681286526420L) {
            	System.out.println(mtsCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
           	}
            return cachedSource;
        }
        // This code is used only in the fallback comparison below.
        String code = j.i();
        String source = StringDecoder.decode(new byte[]{}, new byte[]{});
        String rlt;
        // j.b() is called twice, once to guard against null and once to read ai(). A null result
        // counts the same as an empty ai().
        if (j.b() != null) {
            rlt = j.b().ai();
        } else {
            rlt = "";
        }
        // Precedence: a non-empty ai() wins. Otherwise, if the code equals a fixed constant, a
        // second constant is used. Otherwise the default from above stays.
        if (!TextUtils.isEmpty(rlt)) {
            source = rlt;
        } else {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code)) {
                source = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
        // An empty result is stored too, but resolveChannel's emptiness check then ignores it, so
        // the lookup repeats on every call until it yields text.
        cachedSource = source;
        long mtsStopTime = System.currentTimeMillis();
        long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
        if (mtsCurrentTimeMillis >1681286526420L) {
            System.out .println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }


    public static String replacePackageName(Context context, String value) {
        long mtsStartTime = System.currentTimeMillis();
        // A null context or empty value returns the value untouched, before any label lookup.
        if (context == null || TextUtils.isEmpty(value)) {
            long mtsStopTime = System.currentTimeMillis();
            long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
        	if (mtsCurrentTimeMillis >1681286526420L) {
            	System.out .println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
        if (TextUtils.isEmpty(cachedAppChannel)) {
            cachedAppChannel = AppUtils2.getAppLabel(context, context.getPackageName());
        }
        // Every match of packagePattern becomes the app label. The label is used as the
        // replacement, so a $ or backslash in it has special meaning to replaceAll.
        String tem = value.replaceAll(packagePattern, cachedAppChannel);
        long mtsStopTime = System.currentTimeMillis();
        long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
       	if (mtsCurrentTimeMillis >1681286526420L) {
         	System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tem;
    }


    /**
     * 根据渠道号码替换掉原来的渠道号码
     *
     * @param originValue originValue
     * @return 号码所在区间对应的值，无法解析或不在任何区间时返回原值
     */
    public static String mapCodeToValue(String originValue) {
        long mtsStartTime = System.currentTimeMillis();

        String value = originValue;
        // Null, empty or whitespace-only input is returned unchanged without parsing.
        if (!StringUtils.isTrimEmpty(originValue)) {
            try {
                // parseInt does not trim, so " 14001" throws. The catch then leaves the original
                // string as the result.
                int code = Integer.parseInt(originValue);
                // The ranges do not overlap, so their order does not matter. For example, "14250"
                // gives valueFor14000, "15050" gives valueFor15000, and "1500" or "-2" match no
                // range and return unchanged.
                if (14000 <= code && code <= 14499) {value = valueFor14000;}
                else if (15100 <= code && code <= 15999) {value = valueFor15100;}
                else if (-1 <= code && code <= 1499) { value = valueForDefault; }
                else if (15000 <= code && code <= 15099) { value = valueFor15000; }
                else if (17400 <= code && code <= 17499) { value = valueFor17400; }
            } catch (Exception e) { e.printStackTrace(); }
        }

        long mtsStopTime2 = System.currentTimeMillis();
        long mtsCurrentTimeMillis2 = mtsStopTime2 - mtsStartTime;
       	if (mtsCurrentTimeMillis2 >1681286526420L) {
         	System.out.println(mtsCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
       	}

        return value;
    }

    /**
     * 判断渠道号码是否在14000到14499之间
     *
     * @return 号码无法解析时返回false
     */
    public static boolean isSpecialCode() {
    	
        long mtsStartTime = System.currentTimeMillis();
        int code;
        // A null or non-numeric j.i() throws NumberFormatException, which counts as not special.
        try { code = Integer.valueOf(j.i());}catch (NumberFormatException e){
            long mtsStopTime = System.currentTimeMillis();
            long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;

            if (mtsCurrentTimeMillis >1681286526420L)
            {System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}

            return false;
        }

        long mtsStopTime = System.currentTimeMillis();
        long mtsCurrentTimeMillis = mtsStopTime - mtsStartTime;
        if (mtsCurrentTimeMillis >1681286526420L) { System.out.println(mtsCurrentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        // This is the same bound pair that mapCodeToValue maps to valueFor14000.
        return 14000 <= code && code <= 14499;
    }

}
