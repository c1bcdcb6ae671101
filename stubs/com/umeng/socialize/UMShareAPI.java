/* Stand-in for Umeng share and sign-in (com.umeng.socialize), which is not served: a plain stand-in.
   A share is answered as done (onStart, then onResult) and a WeChat authorisation as granted, with an
   auth code made for that call; answers come on the main looper, as Umeng gives them. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UMShareConfig shareConfig = new UMShareConfig();
    private boolean cancelNextAuth;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            shareConfig = config;
        }
    }

    /** Whether the platform's own app is installed on this device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shares the action's content to its platform and answers the listener as done. */
    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA platform = action == null ? null : action.getPlatform();
        mainHandler.post(() -> {
            listener.onStart(platform);
            if (platform == null) {
                listener.onError(null, new IllegalStateException("no share platform"));
            } else {
                listener.onResult(platform);
            }
        });
    }

    /** Authorises with the platform and answers with the user's auth data: an auth code made for this call.
        After cancelNextAuth() the user turns that authorisation down: it is answered as cancelled. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final boolean cancelled = cancelNextAuth;
        cancelNextAuth = false;
        final Map<String, String> data = new HashMap<>();
        data.put("code", UUID.randomUUID().toString());
        mainHandler.post(() -> {
            listener.onStart(platform);
            if (cancelled) {
                listener.onCancel(platform, ACTION_GET_PROFILE);
            } else {
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** The user will turn down the next authorisation (as on the platform's own page). */
    public void cancelNextAuth() {
        cancelNextAuth = true;
    }

    /** Withdraws the authorisation given to the platform. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, new HashMap<>());
        });
    }

    /** Platform activities answer through here; the stand-in starts none, so there is nothing to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops answers not yet delivered. */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
