/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the SDK's own id of this install,
   made once and kept in the app's preferences. */
package com.telmeno.core.base.net;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class NetIdentity {
    private static final String PREFS = "telmeno_net_identity";
    private static final String KEY_ID = "id";

    private NetIdentity() {
    }

    public static synchronized String getId(Application app) {
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
