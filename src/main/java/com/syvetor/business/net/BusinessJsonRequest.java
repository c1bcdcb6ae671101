/*
 * Volley JSON request that reads a compressed body, checks a status envelope inside the reply, and
 * sends each reply to either the success or the error listener. parseNetworkResponse decompresses
 * and parses the body. deliverResponse then hands the object to handleJsonResponse. That method
 * calls the superclass deliverResponse only when the nested code is 1 and the limit flag is 0;
 * otherwise it calls the superclass deliverError with a CommonServerError from buildServerError.
 * Requests time out after ten seconds with no retries, and replies are logged to CrashLogWriter.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.crashreport.CrashLogWriter;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdDebugSwitch;
import unnamed.LogManager;

public class BusinessJsonRequest extends JsonObjectRequest {

    public static final int REQUEST_FLAG = 1;
    /**
     * url and requestBody are kept only for logging and error reports. requestBody holds the JSON
     * text, or "{}" when no body was given.
     */
    private String url;
    private String requestBody;
    private boolean useAlternateHost = false;

    @Override
    protected void deliverResponse(JSONObject o) {
        JSONObject jsonObject = o;
        handleJsonResponse(jsonObject);

    }

    public BusinessJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // Only the stored text falls back to an empty object; the superclass has already received
        // the original body, which may be null.
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        requestBody = jsonRequest.toString();
        applyRetryPolicy();
    }

    public BusinessJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        requestBody = jsonRequest.toString();
        DebugLog.logDebug(jsonRequest.toString());
        applyRetryPolicy();
    }

    /**
     * Factory for requests that should use the alternate host; the constructors leave this flag
     * false.
     */
    public static BusinessJsonRequest create(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        BusinessJsonRequest request = new BusinessJsonRequest(url, jsonRequest, listener, errorListener);
        request.setUseAlternateHost(true);
        return request;
    }

    private void applyRetryPolicy() {
        // Sets a 10,000 ms timeout, zero retries and a zero backoff multiplier, so a slow request
        // fails once after ten seconds.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 0, 0);
        setRetryPolicy(retryPolicy);
    }

    /**
     * 是否使用备用的域名的 默认不是备用的域名
     */
    public void setUseAlternateHost(boolean use) {
        useAlternateHost = use;
    }

    @Override
    public String getCacheKey() {
        // The cache key is a decoded prefix, chosen by useAlternateHost, followed by the full URL.
        if (useAlternateHost) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        }

    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // FileUtils2 decompresses the body before parsing. Any failure, in decompression or in
            // JSON parsing, becomes a ParseError delivered through deliverError.
            String jsonString = FileUtils2.decompressText(response.data);
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }

    /**
     * Takes the code and message from the nested json, while status is passed in separately;
     * handleJsonResponse passes that same code as status. A code of 4 also shows the message as a
     * toast. originJson, the full reply, goes to CrashLogWriter.logJson.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject originJson, JSONObject json, int status) {
        int code = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (code == 4) {
            ToastUtils.showToast(AppSystemUtils.getApplication(), msg);
        }
        CommonServerError jsonServerError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());
        jsonServerError.setStatus(status);
        jsonServerError.setErrorCode(code);
        jsonServerError.setMessage(msg);
        if (AdDebugSwitch.isEnabled()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + code + "   " + msg + "   " + url);

        }
        //上报后台
        CrashLogWriter.getInstance().logJson(url, requestBody, originJson);
        return jsonServerError;
    }

    /***
     * 请求服务端返回
     */

    protected void handleJsonResponse(JSONObject response) {
        JSONObject jsonObject;
        int code;
        try {
            DebugLog.logDebug(response.toString());
            // getJSONObject throws when the nested object is missing or is not an object, and the
            // catch below turns that into a ParseError. When absent, both the code and the limit
            // flag fall back to 0.
            jsonObject = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int limitFlag = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

            // Both conditions must hold. Code 1 with limit flag 0 succeeds, while code 1 with
            // limit flag 1, or code 0, goes to the error listener. These super calls bypass this
            // class's deliverError, so its debug logging does not run for server errors.
            if (code == 1 && limitFlag == 0) {
                //请求成功
                super.deliverResponse(response);

            } else {
                //否则按服务端错误处理
                super.deliverError(buildServerError(url, requestBody, response, jsonObject, code));
            }

            if (AdDebugSwitch.isEnabled()) {
                //本地接口统计功能
                int costTime = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Logs replies whose cost field is above 500, and only while the debug switch is
                // on.
                if (costTime > 500L) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + costTime + "   " + getUrl());
                }

            }

            //上报后台
            CrashLogWriter.getInstance().logEvent(url, requestBody, response);
        } catch (JSONException e) {

            e.printStackTrace();
            // 服务端没有返回数据
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Volley calls this for network failures and for parse errors from parseNetworkResponse.
        // The listener is notified first. Then, if the debug switch is on, the URL, body and error
        // are formatted, logged and reported as a warning.
        super.deliverError(error);
        if (AdDebugSwitch.isEnabled()) {
            String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            LogManager.log((Object) message);
            //上报后台
            CrashLogWriter.getInstance().logWarning( url, message);
        }
    }

}
