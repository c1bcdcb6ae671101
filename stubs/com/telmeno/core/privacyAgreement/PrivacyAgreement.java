/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the privacy consent. The first
   time it shows a plain dialog with agree and refuse; an agreement is remembered in the app's preferences and
   answered at once on later starts. */
package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class PrivacyAgreement {
    /** The code a refusal is answered with. */
    public static final int REFUSED = 0;

    private static final String PREFS = "telmeno_privacy";
    private static final String KEY_AGREED = "agreed";

    private PrivacyAgreement() {
    }

    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false);
    }

    /** Answers callback.a() when the user has agreed or agrees now, callback.a(REFUSED) when the user refuses. */
    public static void check(Activity activity, a callback) {
        if (isAgreed(activity)) {
            callback.a();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy policy")
                .setMessage("Please read and agree to the user agreement and the privacy policy before using the app.")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> {
                    activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply();
                    callback.a();
                })
                .setNegativeButton("Refuse", (dialog, which) -> callback.a(REFUSED))
                .show();
    }
}
