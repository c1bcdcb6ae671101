/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: makes a toast (the caller shows it). */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    private ToastHelper() {
    }

    public static Toast makeText(Context context, String text, int duration) {
        return ToastUtils.showToast(context, text, duration);
    }
}
