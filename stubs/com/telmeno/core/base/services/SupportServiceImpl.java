/* Stand-in for the in-house services SDK (com.telmeno.core), which is not served: the plain support service. The
   general dialog shows its page in a web view; the SDK's withdraw page is not part of this stand-in. */
package com.telmeno.core.base.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.telmeno.core.base.common.ad.SceneAdPath;

class SupportServiceImpl implements ISupportService {
    private static final String TAG = "SupportService";

    @Override
    public void LaunchGeneralDialog(Context context, int dialogId, String url, SceneAdPath path) {
        if (!(context instanceof Activity) || TextUtils.isEmpty(url)) {
            Log.w(TAG, "general dialog " + dialogId + " needs an activity and a url");
            return;
        }
        WebView webView = new WebView(context);
        webView.loadUrl(url);
        new AlertDialog.Builder(context)
                .setView(webView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        Log.w(TAG, "the withdraw page is not part of the SDK stand-in");
    }
}
