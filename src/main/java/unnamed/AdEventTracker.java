/*
 * Builds ad and scene analytics events as JSON and hands them to the third-party statistics
 * uploader. Each public log method fixes an action code (show 0, click 1, scene start 2, end 3,
 * error 4, scene event 5) and funnels into buildAndSendEvent. That method fills fixed fields,
 * request ids, caller parameters, the user's city and the ad show and click counters, then passes
 * the result to uploadEvent. uploadEvent picks an event name from the action code, flattens the
 * nested extra object and uploads. A single process-wide instance holds the application context
 * and a ConfigRequestClient used by fetchConfig.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventTracker {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed tracker
     * to other threads.
     */
    private static volatile AdEventTracker instance;
    private Context appContext;
    private ConfigRequestClient httpClient;

    private AdEventTracker(Context context) {
        // Only the application context is kept, since the singleton lives for the whole process.
        this.appContext = context.getApplicationContext();
        this.httpClient = new ConfigRequestClient(context.getApplicationContext());
    }

    /**
     * The context from the first call builds the instance; later calls ignore their context
     * argument.
     */
    public static AdEventTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventTracker.class) {
                if (instance == null) {
                    instance = new AdEventTracker(context);
                }
            }
        }
        return instance;
    }

    public void logAdShow(SceneAdRequest request, String logType, String slotName, int scene, Map<String, Object> additionalParams) {
        logEvent(request.getPositionId(), logType, slotName, scene, 0, request, additionalParams);
    }

    public void logAdShow(SceneAdRequest request, String logType, String slotName, int scene, Map<String, Object> logParams, Map<String, Object> extraLogParams) {
        buildAndSendEvent(request.getPositionId(), logType, slotName, scene, 0, request, logParams, extraLogParams);
    }

    public void logAdClick(SceneAdRequest request, String logTipType, String slotName, int scene, Map<String, Object> additionalParams) {
        logEvent(request.getPositionId(), logTipType, slotName, scene, 1, request, additionalParams);
    }

    public void logAdClick(SceneAdRequest request, String logTipType, String slotName, int scene, Map<String, Object> additionalParams, Map<String, Object> extraLogParams) {
        buildAndSendEvent(request.getPositionId(), logTipType, slotName, scene, 1, request, additionalParams, extraLogParams);
    }

    public void logSceneStart(String event, String logStartType, String slotName, int scene, Map<String, Object> additionalParams) {
        logEvent(event, logStartType, slotName, scene, 2, null, additionalParams);
    }

    public void logSceneEnd(String event, String logEndType, String slotName, int scene, Map<String, Object> additionalParams) {
        logEvent(event, logEndType, slotName, scene, 3, null, additionalParams);
    }

    public void logSceneError(String event, String logErrorType, String slotName, int scene, Map<String, Object> additionalParams) {
        logEvent(event, logErrorType, slotName, scene, 4, null, additionalParams);
    }

    public void logSceneEvent(String event, String logEventType, int scene, Map<String, Object> additionalParams) {
        // The caller's event type is passed in the slot-name position, while the log type is a
        // fixed decoded string.
        logEvent(event, StringDecoder.decode(new byte[]{}, new byte[]{}), logEventType, scene,5, null, additionalParams);
    }

    private void logEvent(String event, String logTypeEvent, String slotName, int scene, int actionType, SceneAdRequest request, Map<String, Object> additionalParams) {
        buildAndSendEvent(event, logTypeEvent, slotName, scene, actionType, request, additionalParams, null);
    }

    private void buildAndSendEvent(String event, String logTypeEvent, String slotName, int scene, int actionType, SceneAdRequest request, Map<String, Object> additionalParams, Map<String, Object> extraLogParams) {
        JSONObject jsonObject = new JSONObject();
        // -1 marks a non-numeric event: "1024" becomes 1024, while "abc" or null makes parseInt
        // throw and the value stays -1.
        int eventInt = -1;
        try {
            eventInt = Integer.parseInt(event);
        } catch (Exception e) {
            // not numeric, keep -1
        }

        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventInt);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), logTypeEvent);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionType);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), slotName);
            // Scene 7 is written as "7"; a scene of 0 or below is written as an empty string.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene > 0 ? String.valueOf(scene) : "");
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(logTypeEvent, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Scene events pass a null request, so session and request ids are added only for ad
            // show and click.
            if (request != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getSessionId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getRequestId());
            }

            // Caller parameters go in after the fixed fields, so a matching key overwrites the
            // fixed value.
            if (additionalParams != null) {
                for (Map.Entry<String, Object> entry : additionalParams.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
            // A null map is replaced so the city can still be added; a caller's own map is
            // modified in place.
            if (extraLogParams==null){
                extraLogParams = new HashMap<>();
            }
            WxUserLoginResult userInfo = ServiceManager.getService(IUserService.class).getWxUserInfo();

            // City stays null when no WeChat user info is available.
            String city = null;
            if(userInfo !=null) {
                city = userInfo.getCurrentCity();
            }
            extraLogParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);

            JSONObject extra = new JSONObject(extraLogParams);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            ISdkConfigService iSdkConfigService = ServiceManager.getService(ISdkConfigService.class);
            int showTimes = iSdkConfigService.getAdShowTimes(appContext);
            // Show and click counters are added only when positive; zero leaves the key out.
            if (showTimes > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTimes);
            }
            int clickTimes = iSdkConfigService.getAdClickTimes(appContext);
            if (clickTimes > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        uploadEvent(jsonObject, actionType);
    }

    private void uploadEvent(JSONObject json, int actionType) {
        String eventPart = "";
        // Any action code without a case here, such as 2, leaves eventPart empty, and the early
        // return below sends nothing.
        switch (actionType) {
            case 0:
                eventPart = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventPart = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                eventPart = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventPart = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventPart = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }

        if (TextUtils.isEmpty(eventPart))
            return;

        // If the JSON holds an object under this key, it is removed and its entries are copied to
        // the top level, replacing top-level values with the same names.
        JSONObject extraObject = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (extraObject != null) {
            json.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> keys = extraObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    json.put(key, extraObject.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The upload uses the application context captured at construction.
        ThirdPartyStatistics.getInstance().execUpload(appContext, eventPart, json);
    }

    private static void logVolleyError(VolleyError error) {
        LogUtils2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
    }

    /**
     * Logs only a fixed message; the response body is not written.
     */
    private static void logResponse(JSONObject response) {
        LogUtils2.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void fetchConfig(int appId, String accessToken, String dataCentralId, String encryptionKey, String customerId) {
        // The response and error are only logged through the helpers above; nothing is stored on
        // the tracker.
        httpClient.sendRequest(appId, accessToken, dataCentralId, encryptionKey, customerId,response -> logResponse(response),error -> logVolleyError(error));
    }

}
