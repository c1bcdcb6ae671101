/*
 * Runs the system Vibrator either for one duration or for an on/off pattern.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.syvetor.vipgift.StringDecoder;

public class VibrateUtils {
    public static void vibrate(Context context, long milliseconds) {
        ((Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).vibrate(milliseconds);
    }

    public static void vibratePattern(Context context, long[] patterns, boolean repeat, int index) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Vibrator.vibrate plays the pattern once when index is -1; otherwise index is the pattern
        // position where repetition restarts.
        if (!repeat) {
            index = -1;
        }
        vibrator.vibrate(patterns, index);
    }
}
