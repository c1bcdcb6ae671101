/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the obfuscated launcher of the
   SDK's setting page. The stand-in lists the entries the SettingBean asks for in a plain dialog; the pages behind
   them are not part of the stand-in. */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.telmeno.core.support.functions.setting.SettingBean;

import java.util.ArrayList;
import java.util.List;

public final class a {
    private a() {
    }

    public static void a(Context context, SettingBean setting) {
        if (!(context instanceof Activity)) {
            return;
        }
        List<String> entries = new ArrayList<>();
        if (setting.isShowPrivacy()) entries.add("Privacy policy");
        if (setting.isShowUserTerm()) entries.add("User agreement");
        if (setting.isShowSDKList()) entries.add("Third-party SDKs");
        if (setting.isShowPermission()) entries.add("Permissions");
        if (setting.isShowRollback()) entries.add("Withdraw consent");
        if (setting.isShowFeedback()) entries.add("Feedback");
        if (setting.isShowLogoutAccount()) entries.add("Delete account");
        if (setting.isShowPushMessage()) entries.add("Push messages");
        new AlertDialog.Builder(context)
                .setTitle("Settings")
                .setItems(entries.toArray(new String[0]), null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
