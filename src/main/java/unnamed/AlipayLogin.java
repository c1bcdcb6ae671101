/*
 * Runs the Alipay authorization flow. It asks the main service for auth info, then Base64-decodes
 * and decompresses it. It runs the Alipay SDK's AuthTask with that info and maps the outcome onto
 * AlipayAuthCallback as success, cancel or failure. Control passes from startAlipayAuth through
 * the service's response or error listener into handleAuthResult. Every outcome goes through a
 * notify helper that ignores a null callback. The class keeps no state beyond its static constant
 * strings.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.CompressUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.commonsdk.aliapi.AuthResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayLogin {

    /**
     * Log tag used for every LogUtils call in handleAuthResult.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Values that handleAuthResult compares against AuthResult. Success needs SUCCESS_STATUS and
     * SUCCESS_RESULT_CODE together.
     */
    private static final String SUCCESS_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CANCEL_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NETWORK_ERROR_STATUS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PARAM_ERROR_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SUCCESS_RESULT_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FAILED_RESULT_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String AUTH_FAILED_MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static entry point; activity hosts the Alipay UI. If starting the request throws, failure is
     * reported straight away on the calling thread.
     */
    public static void startAlipayAuth(
            final Activity activity,
            final AlipayAuthCallback callback
    ) {
        try {
            RouterServices.getInstance().getMainService().requestAlipayAuthInfo(
                    response -> handleAuthResult(callback, activity, response),
                    error -> notifyAuthError(callback, error)
            );
        } catch (Exception e) {
            e.printStackTrace();
            notifyAuthFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks run in this order: missing data object, empty auth string, then the Alipay outcome.
     * Each check ends in exactly one callback.
     */
    private static void handleAuthResult(
            AlipayAuthCallback callback,
            Activity activity,
            JSONObject response
    ) {
        JSONObject object = response.optJSONObject(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        String tag = TAG;
        LogUtils.log(
                tag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString()
        );
        // A missing data object is reported before any decoding or Alipay call is tried.
        if (object == null) {
            notifyAuthFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String result = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty auth string fails early, so Base64 and decompression are never given nothing to
        // work on.
        if (TextUtils.isEmpty(result)) {
            notifyAuthFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The auth info arrives Base64-encoded and packed; unpack it before handing it to Alipay
        byte[] decodeResult = CompressUtils.decompress(Base64.decode(result, Base64.DEFAULT));
        // The decompressed bytes are read as UTF-8 to form the auth string that AuthTask expects.
        String authInfo = new String(decodeResult, StandardCharsets.UTF_8);
        LogUtils.log(
                tag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + authInfo
        );
        // authV2 returns only when the user has finished in the Alipay UI, so this call holds the
        // current thread until then.
        AuthTask authTask = new AuthTask(activity);
        Map<String, String> resultMap = authTask.authV2(authInfo, true);
        AuthResult authResult = new AuthResult(resultMap, true);
        String resultStatus = authResult.getResultStatus();
        LogUtils.log(
                tag,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + authResult.getUserId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + authResult.getAuthCode()
        );
        // Success needs both the success status and the success result code. Example: a success
        // status with any other code falls past this branch into the later tests, ending in
        // FAILED_RESULT_CODE's message or the catch-all failure.
        if (TextUtils.equals(resultStatus, SUCCESS_STATUS) &&
                TextUtils.equals(authResult.getResultCode(), SUCCESS_RESULT_CODE)) {
            // Even with success codes, a missing user id or auth code is reported as a failure, so
            // onSuccess always gets both values.
            if (!TextUtils.isEmpty(authResult.getUserId()) && !TextUtils.isEmpty(authResult.getAuthCode())) {
                AlipayAuthBean authBean = new AlipayAuthBean(
                        authResult.getUserId(),
                        authResult.getAuthCode()
                );
                notifyAuthSuccess(callback, authBean);
            } else {
                LogUtils.log(
                        tag,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                notifyAuthFailure(
                        callback,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
        } else if (TextUtils.equals(resultStatus, CANCEL_STATUS)) {
            notifyAuthCancel(callback);
        } else if (TextUtils.equals(resultStatus, NETWORK_ERROR_STATUS)) {
            notifyAuthFailure(
                    callback,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        } else if (TextUtils.equals(authResult.getResultCode(), FAILED_RESULT_CODE)) {
            notifyAuthFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            notifyAuthFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The VolleyError message becomes the failure text. It may be null if Volley supplied none.
     */
    private static void notifyAuthError(AlipayAuthCallback callback, VolleyError error) {
        notifyAuthFailure(callback, error.getMessage());
    }

    private static void notifyAuthSuccess(AlipayAuthCallback callback, AlipayAuthBean bean) {
        if (callback != null) {
            callback.onSuccess(bean);
        }
    }

    private static void notifyAuthCancel(AlipayAuthCallback callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * Shared by every failure path, so a null callback silences all failures in one place.
     */
    private static void notifyAuthFailure(AlipayAuthCallback callback, String message) {
        if (callback != null) {
            callback.onFailure(message);
        }
    }
}
