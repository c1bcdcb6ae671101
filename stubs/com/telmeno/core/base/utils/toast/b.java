/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the obfuscated toast helper:
   a(context, text) shows a short toast, a(context, text, duration) makes one for the caller to show. */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

public final class b {
    private b() {
    }

    public static void a(Context context, String text) {
        ToastUtils.showToast(context, text, Toast.LENGTH_SHORT).show();
    }

    public static Toast a(Context context, String text, int duration) {
        return ToastUtils.showToast(context, text, duration);
    }
}
