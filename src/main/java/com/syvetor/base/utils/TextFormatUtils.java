/*
 * Formats text for display in an Android TextView. It breaks text into lines by measured pixel
 * width, cleans text with built-in regex replacements, rounds amounts to two decimals, abbreviates
 * large counts, and builds spannable strings with size, colour or strikethrough spans.
 * setWrappedText passes through to setWrappedTextWidth, which runs cleanText before wrapping.
 * formatMoney and formatMoneyClamped round through BigDecimal and then hand off to formatNumber.
 * All methods are static, and no state is kept between calls.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {

    /**
     * 自动换行
     */
    public static void setWrappedText(TextView view, String text) {
        // Passing width 0 makes the callee measure the view itself to find the wrap width.
        setWrappedTextWidth(view, text, 0);
    }

    /**
     * 自动换行，按给定宽度换行；宽度为0时先测量控件宽度
     */
    public static void setWrappedTextWidth(TextView view, String text, int width) {
        // Only the wrapped output uses the cleaned text; the measuring pass and the early return
        // below both set the raw text.
        String cleanedText = cleanText(text);
        int compareWidth;
        Paint tvPaint = view.getPaint();
        if (width == 0) {
            view.setText(text);
            // A size-0 UNSPECIFIED spec lets the view report the width its full text wants,
            // without a parent limit. Padding is then subtracted, so only the text area is
            // compared.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            compareWidth = view.getMeasuredWidth() - view.getPaddingLeft() - view.getPaddingRight();
        } else {
            compareWidth = width;
        }
        // A width of zero or less leaves nothing to wrap against, for example when padding exceeds
        // the measured width, so the raw text is shown unchanged.
        if (compareWidth <= 0) {
            view.setText(text);
            return;
        }
        // Carriage returns are removed so that "\r\n" endings split the same way as "\n". Each
        // existing line is then wrapped on its own.
        String[] parts = cleanedText.replaceAll("\r", "").split("\n");
        StringBuilder builder = new StringBuilder();
        for (String line : parts) {
            // 如果没超出指定范围，单行
            if (tvPaint.measureText(line) <= compareWidth) {
                builder.append(line);
            } else {
                float currentWidth = 0;
                // 如果超出指定范围
                for (int i = 0; i != line.length(); ++i) {
                    char ch = line.charAt(i);
                    currentWidth += tvPaint.measureText(String.valueOf(ch));
                    // 单个字符超宽时仍独占一行，否则会反复回退
                    if (currentWidth <= compareWidth || currentWidth == tvPaint.measureText(String.valueOf(ch))) {
                        builder.append(ch);
                    } else {
                        builder.append("\n");
                        --i;
                        currentWidth = 0;
                    }
                }
            }
            // Every source line gets a trailing newline, including the last one.
            builder.append("\n");
        }

        // 去掉多余的回车
        if (!cleanedText.endsWith("\n")) {
            builder.deleteCharAt(builder.length() - 1);
        }
        view.setText(builder.toString());
    }

    /**
     * 按内置规则依次替换字符，再去除匹配内置表达式的部分并去掉首尾空白
     */
    public static String cleanText(String input) {
        // Four built-in replacements are applied in order, each to the previous result, so later
        // patterns see earlier replacements. replaceAll treats its first argument as a regex and
        // its second as a replacement template, where $ and \ are special.
        String result = input.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        result = result.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        result = result.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        result = result.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Every match of the final built-in pattern is deleted, and trim then strips leading and
        // trailing whitespace.
        String regEx = StringDecoder.decode(new byte[]{}, new byte[]{});
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(result);
        result = m.replaceAll("");
        return result.trim();
    }

    public static boolean matchesPattern(String content) {
        // matches() requires the whole content to fit the built-in pattern, not just a substring
        // of it.
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(content).matches();
    }


    /**
     * 保留两位小数（四舍五入）后格式化
     */
    public static CharSequence formatMoney(double raw) {
        // Double.toString gives the shortest decimal form, so rounding applies to the value as
        // printed. For example, 2.675 rounds HALF_UP to 2.68, while new BigDecimal(2.675) would
        // hold the binary value just below it and give 2.67.
        BigDecimal decimal = new BigDecimal(Double.toString(raw));
        double doubleRaw = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return formatNumber(doubleRaw);
    }

    /**
     * 非正数按0处理，保留两位小数（四舍五入）后格式化
     */
    public static CharSequence formatMoneyClamped(double raw) {
        // Written as !(raw > 0) so that NaN is clamped to 0 along with zero and negatives.
        if (!(raw > 0)) {
            raw = 0;
        }

        BigDecimal decimal = new BigDecimal(Double.toString(raw));
        double doubleRaw = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return formatNumber(doubleRaw);
    }

    /**
     * Turns the number into text with String.valueOf. When that text ends with a built-in suffix,
     * the (int) cast, which truncates toward zero, is returned instead.
     */
    public static String formatNumber(double number) {
        String result = "";
        String stringNumber = String.valueOf(number);
        if (stringNumber.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result = String.valueOf((int) number);
        } else {
            result = stringNumber;
        }
        return result;
    }

    /**
     * The span covers the whole text; text of length 0 or 1 comes back with no size span.
     */
    public static SpannableStringBuilder applyAbsoluteSize(CharSequence text, int size) {
        SpannableString spannableString = SpannableString.valueOf(text);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(spannableString);
        if (builder.length() > 1) {
            builder.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * textA gets sizeA over [0, textA.length) and textB gets sizeB from there to the end. A
     * combined length of 0 or 1 gets no spans.
     */
    public static SpannableStringBuilder applyDualAbsoluteSizes(CharSequence textA, int sizeA, CharSequence textB, int sizeB) {
        SpannableString fromA = SpannableString.valueOf(textA);
        SpannableString fromB = SpannableString.valueOf(textB);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(fromA).append(fromB);
        if (builder.length() > 1) {
            final AbsoluteSizeSpan spanA = new AbsoluteSizeSpan(sizeA);
            final AbsoluteSizeSpan spanB = new AbsoluteSizeSpan(sizeB);
            builder.setSpan(spanA, 0, textA.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(spanB, textA.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * splitPos must lie between 0 and text.length, or setSpan throws IndexOutOfBoundsException.
     * Example: "12.50" with splitPos 2 colours "12" with colorA and ".50" with colorB.
     */
    public static SpannableStringBuilder applyDualForegroundColors(CharSequence text, int splitPos, int colorA, int colorB) {
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(text);
        if (text.length() > 1) {
            final ForegroundColorSpan spanColorA = new ForegroundColorSpan(colorA);
            final ForegroundColorSpan spanColorB = new ForegroundColorSpan(colorB);
            builder.setSpan(spanColorA, 0, splitPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(spanColorB, splitPos, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 拼接两段文本，第二段加删除线
     */
    public static CharSequence strikethroughConcat(CharSequence lhs, CharSequence rhs) {
        // The "" + form does plain string concatenation, so any spans already on lhs or rhs are
        // dropped. Example: lhs "99" and rhs "129" give "99129", with strikethrough from 2 to 5.
        CharSequence ret = "" + lhs + rhs;
        if (ret.length() > 1) {
            SpannableString str = new SpannableString(ret);
            str.setSpan(new StrikethroughSpan(), lhs.length(), ret.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ret = str;
        }
        return ret;
    }

    /**
     * The input is parsed as an int. Values of at least 1,000,000 are divided by 1,000,000 and
     * values of at least 10,000 by 10,000, each formatted with a built-in pattern; smaller values
     * are returned as given. For example, 25000 passes 2.5 to the format. Null, non-integer text
     * and values beyond int range fail to parse and yield "".
     */
    public static String abbreviateCount(String raw) {
        String ret = "";
        try {
            int number = Integer.parseInt(raw);
            if (number >= 1000000) {
                ret = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (double) number / 1000000);
            } else if (number >= 10000) {
                ret = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (double) number / 10000);
            } else {
                ret = raw;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }

        return ret;
    }

    /**
     * Same parsing and failure handling as abbreviateCount, but with only the 10,000 tier. For
     * example, 150000 passes 15.0 to the built-in format.
     */
    public static String abbreviateWan(String raw) {
        String ret = "";
        try {
            int number = Integer.parseInt(raw);
            if (number >= 10000) {
                ret = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (double) number / 10000);
            } else {
                ret = raw;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }

        return ret;
    }

}
