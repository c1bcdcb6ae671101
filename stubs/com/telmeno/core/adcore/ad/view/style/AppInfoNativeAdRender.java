/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the native render of an app download ad; it adds a line with
 * the app's version and developer and links to its privacy policy and permissions, as app stores require. */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppInfoNativeAdRender extends NativeAdRender {
    private final TextView appInfoView;
    private final TextView privacyView;
    private final TextView permissionsView;
    private String versionName;
    private String authorName;

    public AppInfoNativeAdRender(Context context, ViewGroup container) {
        super(context, container);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        appInfoView = new TextView(context);
        appInfoView.setTextColor(Color.GRAY);
        row.addView(appInfoView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        privacyView = linkView(context, "隐私");
        row.addView(privacyView);
        permissionsView = linkView(context, "权限");
        row.addView(permissionsView);
        contentLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView linkView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLUE);
        view.setPadding(dp(4), 0, dp(4), 0);
        view.setVisibility(android.view.View.GONE);
        return view;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
        showAppInfo();
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
        showAppInfo();
    }

    public void setPrivacyAgreement(String url) {
        bindLink(privacyView, url);
    }

    public void setPermissionsUrl(String url) {
        bindLink(permissionsView, url);
    }

    private void showAppInfo() {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(versionName)) {
            text.append("版本 ").append(versionName);
        }
        if (!TextUtils.isEmpty(authorName)) {
            if (text.length() > 0) {
                text.append(" | ");
            }
            text.append(authorName);
        }
        appInfoView.setText(text);
    }

    private void bindLink(TextView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(android.view.View.GONE);
            view.setOnClickListener(null);
            return;
        }
        view.setVisibility(android.view.View.VISIBLE);
        view.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                v.getContext().startActivity(intent);
            } catch (Exception ignored) {
            }
        });
    }
}
