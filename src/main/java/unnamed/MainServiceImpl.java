/*
 * Implements the main-module service by passing most network calls to the ApiClient singleton with
 * Volley listeners, and adds two flows of its own. addListener (and refresh, which passes null)
 * first makes sure an account exists by logging in through the account service, then fetches user
 * info, stores its fields in the user prefs and AppSettings, and only after that calls the caller
 * back on the main thread. release fetches a status object, sets NatureChannelChecker's flag and
 * writes flags, a date value and channel data into the same user prefs. The remaining methods show
 * dialogs or inspect the activity stack.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateHelper;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugFullPanelLauncher;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

/**
 * Holds no fields of its own; all shared state lives in ApiClient, the SpUtils user prefs,
 * AppSettings and NatureChannelChecker, so any instance behaves the same.
 */
public class MainServiceImpl implements IMainService {
    /**
     * Does nothing, so no other method here depends on it being called first.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public View createHomeView(Context context) {
        // Builds a new DebugItem on every call rather than reusing one view.
        return new DebugItem(context);
    }

    @Override
    public void handleNotice(RequestParams params) {
        // Fire-and-forget: an exception thrown while issuing the request is printed and swallowed,
        // the response body is discarded and errors are only logged, so the caller cannot tell
        // whether the notice went through.
        try {
            ApiClient.getInstance().requestSimpleWithParams(params, response -> handleNoticeResponse(response), error -> logRequestError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleNoticeResponse(JSONObject response) {
        // The response body is not used.
    }

    private static void logRequestError(VolleyError error) {
        LogUtils.print(error.toString());
    }

    @Override
    public void requestNotice(RequestParams params, Response.Listener<JSONObject> callback, Response.ErrorListener callback2) throws java.lang.Exception {
        ApiClient.getInstance().requestWithParams(params, callback, callback2);
    }

    @Override
    public void submitAlipayAuth(AlipayAuthBean sdcardAuth, Response.Listener<JSONObject> callback, Response.ErrorListener callback2) throws java.lang.Exception {
        ApiClient.getInstance().requestAlipayAuth(sdcardAuth, callback, callback2);
    }

    @Override
    public void requestConfig(Response.Listener<JSONObject> callback, Response.ErrorListener callback2) throws java.lang.Exception {
        ApiClient.getInstance().requestDefault(callback, callback2);
    }

    @Override
    public void refresh() {
        // Passing null runs the full login-and-fetch flow and stores the user info without
        // notifying anyone; every use of the callback below is null-checked for this reason.
        addListener(null);
    }

    @Override
    public void addListener(final UserInfoCallback callback) {
        // A login is needed when there is no account id or AppSettings reports expiry; otherwise
        // user info is fetched straight away with the existing account.
        if (TextUtils.isEmpty(
                RouterServices
                        .getInstance()
                        .getAccountService()
                        .getAccountId()) || AppSettings.getInstance().isExpired()) {
            RouterServices
                    .getInstance()
                    .getAccountService()
                    .login(
                            new LoginCallback2() {
                                @Override
                                public void onSuccess(AccountInfo accountInfo) {
                                    // Runs on whatever thread the login result arrives on;
                                    // requestUserInfo moves its own callbacks to the main thread.
                                    requestUserInfo(callback);
                                }

                                @Override
                                public void onFailure(final String error) {
                                    if (callback != null) {
                                        // The login error text is passed to the caller unchanged,
                                        // on the main thread.
                                        ThreadUtils2.runOnMainThread(
                                                () -> {
                                                    callback.onFailure(error);
                                                });
                                    }
                                }
                            });
        } else {
            requestUserInfo(callback);
        }
    }

    @Override
    public void release() {
        // Does only the status fetch below; nothing is torn down here.
        fetchVipState();
    }

    private void requestUserInfo(final UserInfoCallback callback) {
        try {
            ApiClient.getInstance().requestWithUserInfo(
                    response -> {
                        // The payload is a string field of the response that fastjson parses into
                        // UserInfoBean, so the server sends it as nested JSON text rather than as
                        // an object.
                        UserInfoBean responseBean =
                                JSON.parseObject(
                                        response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})),
                                        UserInfoBean.class
                                );

                        // Field a is treated as required: a missing bean or a null a skips every
                        // write and reports failure with a fixed decoded message.
                        if (responseBean != null && responseBean.a != null) {
                            final SpUtils prefs =
                                    SpUtils.openUserPrefs(
                                            AppSystemUtils.getApplication());
                            // Five string fields go to five separate decoded keys; b, d, c and g
                            // are written even when null.
                            prefs.putString(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    responseBean.a
                            );
                            prefs.putString(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    responseBean.b
                            );
                            prefs.putString(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    responseBean.d
                            );
                            prefs.putString(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    responseBean.c
                            );
                            prefs.putString(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    responseBean.g
                            );
                            // One commit after all five puts, so the stored values are written
                            // together; AppSettings gets e and f only after that.
                            prefs.commit2();
                            AppSettings.getInstance()
                                    .setStoredNumber(responseBean.e);
                            AppSettings.getInstance()
                                    .setCacheLimit(responseBean.f);
                            LogUtils.printWithTag(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBean.e
                            );

                            // The callback runs only after prefs and settings are updated, so code
                            // in onSuccess can already read the new values.
                            if (callback != null) {
                                ThreadUtils2.runOnMainThread(
                                        () -> {
                                            callback.onSuccess(responseBean);
                                        });
                            }
                        } else if (callback != null) {
                            ThreadUtils2.runOnMainThread(
                                    () -> {
                                        callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    });
                        }
                    },
                    error -> {
                        if (callback != null) {
                            ThreadUtils2.runOnMainThread(
                                    () -> {
                                        // The Volley error message can be null and is forwarded as
                                        // it is.
                                        callback.onFailure(error.getMessage());
                                    });
                        }
                    }
            );
        } catch (Exception e) {
            // An exception thrown while issuing the request is also turned into onFailure, so a
            // non-null callback still hears of the failure.
            e.printStackTrace();
            if (callback != null) {
                ThreadUtils2.runOnMainThread(
                        () -> {
                            callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        });
            }
        }
    }

    private void fetchVipState() {
        try {
            ApiClient.getInstance().requestRawQuery(
                    response -> {
                        // Every field comes from one nested object; when it is absent all four
                        // locals keep their defaults.
                        JSONObject vipArrays =
                                response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Boxed types let null mean "object missing". Once the object exists,
                        // optBoolean and optLong return false or 0 for a missing key, so the null
                        // branches below are reached only when vipArrays is null.
                        Boolean isok = null;
                        Boolean vip = null;
                        Long validDate = null;
                        String channel = "";

                        if (vipArrays != null) {
                            isok =
                                    vipArrays.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            vip =
                                    vipArrays.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            validDate =
                                    vipArrays.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            channel =
                                    vipArrays.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        SpUtils preference =
                                SpUtils.openUserPrefs(
                                        AppSystemUtils.getApplication());
                        // The nature flag always gets a value: isok when present, otherwise false.
                        // The stored preference is written only when isok is present.
                        if (isok != null) {
                            LogUtils.printWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + isok);

                            NatureChannelChecker.setNatureFlag(isok.booleanValue());
                            preference.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), isok.booleanValue());
                        } else {
                            NatureChannelChecker.setNatureFlag(false);
                        }


                        if (vip != null) {
                            LogUtils.printWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + vip);
                            preference.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), vip.booleanValue());
                        }

                        LogUtils.printWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + validDate);
                        // A non-zero date is stored as its decimal text, so 12345 becomes "12345";
                        // null or 0 stores a fixed decoded string instead, so this key is written
                        // on every successful response.
                        if (validDate != null && validDate != 0l) {
                            preference.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(validDate));
                        } else {
                            preference.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        // optString returns an empty string for a missing key, so the channel
                        // block runs only when the server sends a non-empty channel.
                        if (!TextUtils.isEmpty(channel)) {
                            String fromContent =
                                    preference.getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    "");

                            // Runs only when the stored value under this key is empty, so the date
                            // and counters are set once and later responses leave them alone.
                            if (TextUtils.isEmpty(fromContent)) {
                                String first;
                                int count;
                                // With the pending flag set, the start date is yesterday and the
                                // count is 2; otherwise it is today and the count is 1. In both
                                // cases a third counter is reset to 0.
                                if (AppSettings.getInstance()
                                        .hasPendingFlag()) {
                                    first =
                                            DateHelper.toDateString(
                                                    DateHelper.addDays(
                                                            new Date(),
                                                            -1
                                                    )
                                            );
                                    count = 2;
                                } else {
                                    first =
                                            DateHelper.toDateString(
                                                    new Date()
                                            );
                                    count = 1;
                                }
                                preference.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
                                preference.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
                                preference.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

                                LogUtils.printWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + first
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + count
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            // The channel is overwritten on every response that carries one, even
                            // when the initialization above was skipped.
                            preference.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
                            LogUtils.printWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
                        }


                        // A single commit covers every put in this handler, including the date
                        // default written when vipArrays was null.
                        preference.commit2();
                    },
                    error -> {
                        // A Volley error only logs and leaves both the nature flag and the prefs
                        // unchanged, unlike the exception path below.
                        LogUtils.printWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            // An exception while issuing the request clears the nature flag, matching the case
            // where the status object is missing.
            NatureChannelChecker.setNatureFlag(false);
        }
    }

    @Override
    public void registerCallback(Context context, NoNetworkCallback callback) {
        // Shows the no-network dialog and hands the callback to it.
        NoNetworkDialog.showNoNetworkDialog(context, callback);
    }

    @Override
    public void requestByName(String uid, Response.Listener<JSONObject> callback, Response.ErrorListener callback2) throws java.lang.Exception {
        // Passes uid to requestWithCode unchanged, with the caller's listeners.
        ApiClient.getInstance().requestWithCode(uid, callback, callback2);
    }

    @Override
    public void switchTab(int theme) {
        try {
            // Sends the tab value as the request id; the response is discarded and failures are
            // only logged, including exceptions thrown while issuing the request.
            ApiClient.getInstance().requestWithId(theme, response -> handleEmptyResponse(response), error -> logLoadError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleEmptyResponse(JSONObject response) {
        // The response body is not used.
    }

    private static void logLoadError(VolleyError error) {
        LogUtils.print(error.toString());
    }

    private static void showPasswordDialog(final Activity activity) {
        // The debug panel opens only through the dialog's callback, never directly from here.
        new PasswordDialog(activity, () -> showDebugPanel(activity)).show();
    }

    private static void showDebugPanel(Activity activity) {
        DebugFullPanelLauncher.showFullDebugPanel(activity);
    }

    @Override
    public void initWithActivity(final Activity activity) {
        // Posting to the main thread lets this be called from any thread while the dialog is still
        // built on the UI thread.
        ThreadUtils2.runOnMainThread(() -> {
            showPasswordDialog(activity);
        });
    }

    @Override
    public boolean isReady() {
        // True when any MainActivity instance is in the activity stack, even if it is not in
        // front.
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isEnabled() {
        // There may be no activity at all, for example before one is created, so null means not
        // enabled.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return false;
        }

        // Compares exact classes, so a subclass of MainActivity on top does not count.
        return MainActivity.class.equals(activity.getClass());
    }

}
