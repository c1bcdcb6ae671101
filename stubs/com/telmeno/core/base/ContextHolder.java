/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: hands out the application context. */
package com.telmeno.core.base;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class ContextHolder {

    private ContextHolder() {
    }

    /** The running application (found by utilcode, which asks the ActivityThread). */
    public static Context getContext() {
        return Utils.getApp();
    }
}
