/*
 * Dispatches a URL string by scheme. Web URLs open in the app's web activity, and everything else
 * goes to ARouter. When ARouter finds no route or throws, the URI is offered to the system with an
 * ACTION_VIEW intent.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.web.CommonWebViewActivity;

/**
 * 按地址跳转：http(s) 地址在 {@link CommonWebViewActivity} 中打开；
 * 其他地址交给 ARouter（应用内页面），没有对应页面时交给系统（ACTION_VIEW）。
 */
public class RouteNavigator {

    private RouteNavigator() {
    }

    public static void navigate(String url, Context context) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // The comparison ignores case, so "HTTPS" also opens in the web activity. A URL without a
        // scheme has a null scheme and goes to ARouter.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            CommonWebViewActivity.start(context, url, null);
            return;
        }
        try {
            ARouter.getInstance().build(uri).navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }

                @Override
                public void onLost(Postcard postcard) {
                    // onLost fires when ARouter has no route for the URI, so control falls back to
                    // the system handler.
                    openBySystem(context, uri);
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or dispatching the route take the same fallback.
            openBySystem(context, uri);
        }
    }

    private static void openBySystem(Context context, Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the intent start from a non-activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // When no app handles the URI, startActivity throws and the error is only printed, so
            // the navigation does nothing visible.
            e.printStackTrace();
        }
    }
}
