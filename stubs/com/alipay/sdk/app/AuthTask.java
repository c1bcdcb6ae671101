/* Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app), which is not served: a plain stand-in
   that answers every authorisation as granted. The answer has Alipay's form: a map of resultStatus
   ("9000" = success), memo and result, where result is "key=value&..." text holding success,
   result_code ("200" = authorised), auth_code (made for this call) and user_id (this device's user). */
package com.alipay.sdk.app;

import android.app.Activity;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {

    private static String processUserId;

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        String authCode = UUID.randomUUID().toString().replace("-", "");
        String result = "success=true&result_code=200&auth_code=" + authCode + "&user_id=" + userId();
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "9000");
        answer.put("memo", "");
        answer.put("result", result);
        return answer;
    }

    /** The signed-in user stands for this device: its Android id, or one id made for this process. */
    private String userId() {
        String id = activity == null ? null
                : Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        synchronized (AuthTask.class) {
            if (processUserId == null) {
                processUserId = UUID.randomUUID().toString().replace("-", "");
            }
            return processUserId;
        }
    }
}
