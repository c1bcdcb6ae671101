/*
 * Thin wrappers over the system input method manager that report whether it is active and show or
 * hide the soft keyboard for a view; hideKeyboardIfActive hides only after the activity check
 * passes.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardUtils {


    public static boolean isKeyboardActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imm != null && imm.isActive();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        imm.showSoftInput(view, 0);
    }

    /**
     * Any view in the window works as the second argument; hideKeyboard uses it only for its
     * window token.
     */
    public static void hideKeyboardIfActive(Context context, View activity) {
        if (isKeyboardActive(context)) {
            hideKeyboard(context, activity);
        }
    }
}
