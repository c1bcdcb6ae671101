/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the obfuscated name of the video tips controller
 * (a(context) = instance, a(tips) = show, a() = dismiss). */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

public class i extends VideoTipsController {
    private static i instance;

    private i(Context context) {
        super(context);
    }

    public static synchronized i a(Context context) {
        if (instance == null) {
            instance = new i(context);
        }
        return instance;
    }

    public void a(String tips) {
        show(tips);
    }

    public void a() {
        dismiss();
    }
}
