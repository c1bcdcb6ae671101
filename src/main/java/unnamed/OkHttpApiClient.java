/*
 * Sends an encoded JSON request with OkHttp and delivers the result through Volley-style listeners
 * on the main thread. post builds a device-info header carrying a timestamp and a signature, nests
 * params under one key, encodes the body, then enqueues the call on a shared, lazily built client.
 * The asynchronous callback decodes the reply and splits it into success, server error, missing
 * body or parse failure. Each notify helper logs through logResponse or logFailure before calling
 * its listener, and every outcome reaches a listener only through ThreadUtils3.runOnMainThread and
 * only when that listener is non-null.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.DeviceInfo;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpApiClient {

    protected static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared client created on the first getClient call and reused by every post, so connections
     * and the timing listener factory are shared across requests.
     */
    private static OkHttpClient client = null;

    /**
     * Returns immediately. The listener receives only the inner data object of a response whose
     * error code is zero; errorListener receives a VolleyError or a StarbabaServerError. Either
     * listener may be null, and that outcome is then dropped. With null params no body is
     * attached, so the request goes out as a GET.
     */
    public static void post(final Context context, final String url, final JSONObject params, final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener) {
        // The elapsed-time measurement that brackets this and every other method here has no
        // effect on the request or on the callbacks.
        long t = System.currentTimeMillis();
        // A timestamp is put first and the signature is computed afterwards over the object that
        // includes it; the signature key is added last, so it is never part of what it signs.
        final JSONObject deviceInfo = DeviceInfo.getDeviceInfo(context);
        // A JSONException here is swallowed, so the header can go out without the timestamp or the
        // signature.
        try {
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String sign = EncodeUtils.sign(deviceInfo);
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (JSONException e) {
        }
        // Serialized once; the same string becomes the header value and is passed to every log
        // call for this request.
        final String device = deviceInfo.toString();
        Headers.Builder headersBuilder = new Headers.Builder();
        // addUnsafeNonAscii accepts device strings containing non-ASCII characters, which
        // Headers.Builder.add would reject.
        headersBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), device);
        Request.Builder builder = new Request.Builder().url(url).headers(headersBuilder.build());
        if (params != null) {
            // params are nested under a single key rather than forming the top-level body; if the
            // put fails, an empty object is encoded and sent.
            JSONObject bodyJson = new JSONObject();
            try {
                bodyJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The whole JSON text passes through EncodeUtils.encode; onResponse applies the
            // matching EncodeUtils.decode to the reply.
            RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encode(bodyJson.toString()));
            builder.post(requestBody);
        }
        Request request = builder.build();
        // enqueue runs the call on OkHttp's dispatcher, so both callbacks arrive on a background
        // thread, which is why every listener call hops to the main thread.
        getClient().newCall(request).enqueue(new Callback() {

            // Reached for network-level failures such as timeouts or refused connections; the
            // listener gets a VolleyError built from the exception message alone.
            @Override
            public void onFailure(final Call call, final IOException e) {
                long t = System.currentTimeMillis();
                if (errorListener != null) {
                    ThreadUtils3.runOnMainThread(() -> notifyFailure(call, device, params, e, errorListener));
                }
                t = System.currentTimeMillis() - t;
                if (t > 1681286525906L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Runs on the main thread and logs before notifying, so the details are written even
            // if the listener throws.
            private void notifyFailure(final Call call, final String device, final JSONObject params, final IOException e, final com.android.volley.Response.ErrorListener errorListener) {
                long t = System.currentTimeMillis();
                logFailure(call, device, params, e);
                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                t = System.currentTimeMillis() - t;
                if (t > 1681286525906L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Any HTTP status lands here; the status code is never checked, and only the decoded
            // JSON's error code decides success or failure.
            @Override
            public void onResponse(final Call call, final Response response) {
                long t = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string() reads and closes the body; a failure to decode the text or
                        // parse the JSON jumps to the catch and becomes a ParseError.
                        JSONObject json = new JSONObject(EncodeUtils.decode(body.string()));
                        // optInt returns 0 when the key is absent, so a reply without an error
                        // code counts as success.
                        int errorCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // For example, code 0 sends the inner data object to listener, while code
                        // 5 becomes a StarbabaServerError with code 5 and the reply's message
                        // field.
                        if (errorCode == 0) {
                            if (listener != null) {
                                ThreadUtils3.runOnMainThread(() -> notifySuccess(call, device, params, json, listener));
                            }
                        } else {
                            String message = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(errorCode);
                            error.setMessage(message);
                            if (errorListener != null) {
                                ThreadUtils3.runOnMainThread(() -> notifyServerError(call, device, params, json, errorListener, error));
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException; copying the stack trace makes the VolleyError
                        // point here rather than at its own construction.
                        NullPointerException ex = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError error = new ParseError(ex);
                        error.setStackTrace(ex.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils3.runOnMainThread(() -> notifyNullBody(call, device, params, ex, errorListener, error));
                        }
                    }
                } catch (Exception e) {
                    // Covers body-read, decode and JSON failures; the stack trace is printed only
                    // when logging is enabled.
                    if (LogUtils2.isEnabled()) {
                        e.printStackTrace();
                    }
                    // The ParseError keeps the original exception as its cause and takes over its
                    // stack trace.
                    VolleyError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils3.runOnMainThread(() -> notifyException(call, device, params, e, errorListener, error));
                    }
                }
                t = System.currentTimeMillis() - t;
                if (t > 1681286525906L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Passes only the nested data object on; optJSONObject yields null when that key is
            // missing or is not an object, so listeners must accept null.
            private void notifySuccess(final Call call, final String device, final JSONObject params, final JSONObject response, final com.android.volley.Response.Listener<JSONObject> listener) {
                long t = System.currentTimeMillis();
                logResponse(call, device, params, response);
                listener.onResponse(response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                t = System.currentTimeMillis() - t;
                if (t > 1681286525906L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the full decoded reply, then hands the server error with its code and message
            // to the error listener.
            private void notifyServerError(final Call call, final String device, final JSONObject params, final JSONObject response, final com.android.volley.Response.ErrorListener errorListener, final StarbabaServerError error) {
                long t = System.currentTimeMillis();
                logResponse(call, device, params, response);
                errorListener.onErrorResponse(error);
                t = System.currentTimeMillis() - t;
                if (t > 1681286525906L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Same log-then-report order as notifyFailure, but the VolleyError was already built
            // on the network thread.
            private void notifyNullBody(final Call call, final String device, final JSONObject params, final NullPointerException ex, final com.android.volley.Response.ErrorListener errorListener, final VolleyError error) {
                long t = System.currentTimeMillis();
                logFailure(call, device, params, ex);
                errorListener.onErrorResponse(error);
                t = System.currentTimeMillis() - t;
                if (t > 1681286525906L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Used for any exception thrown while reading or parsing the reply; logs the exception
            // message, then reports the prepared ParseError.
            private void notifyException(final Call call, final String device, final JSONObject params, final Exception e, final com.android.volley.Response.ErrorListener errorListener, final VolleyError error) {
                long t = System.currentTimeMillis();
                logFailure(call, device, params, e);
                errorListener.onErrorResponse(error);
                t = System.currentTimeMillis() - t;
                if (t > 1681286525906L) {
                    System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        t = System.currentTimeMillis() - t;
        if (t > 1681286525906L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Wraps logResponseDetails; output appears only when LogUtils2 logging is enabled.
     */
    static void logResponse(Call call, String device, JSONObject params, JSONObject response) {
        long t = System.currentTimeMillis();
        logResponseDetails(call, device, params, response);
        t = System.currentTimeMillis() - t;
        if (t > 1681286525906L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps logFailureDetails, which logs the exception message in place of a reply.
     */
    static void logFailure(Call call, String device, JSONObject params, Exception e) {
        long t = System.currentTimeMillis();
        logFailureDetails(call, device, params, e);
        t = System.currentTimeMillis() - t;
        if (t > 1681286525906L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lazily builds the client with a 30-second connect timeout, per-call timing through
     * TimingEventListener and retries on connection failure; read and write timeouts stay at
     * OkHttp defaults.
     */
    public static OkHttpClient getClient() {
        long t = System.currentTimeMillis();
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(TimingEventListener.createFactory())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        OkHttpClient r = client;
        t = System.currentTimeMillis() - t;
        if (t > 1681286525906L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }


    /**
     * Writes the method, URL, params, device header and full reply as separate verbose lines
     * between marker lines; when logging is off nothing is built at all.
     */
    private static void logResponseDetails(Call call, String device, JSONObject params, JSONObject response) {
        long t = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            String LOG_TAG = OkHttpApiClient.LOG_TAG;
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            // A null params, meaning a request with no body, is logged as empty text.
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + device);
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        t = System.currentTimeMillis() - t;
        if (t > 1681286525906L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same layout as the response log, with the exception message in place of the reply.
     */
    private static void logFailureDetails(Call call, String device, JSONObject params, Exception e) {
        long t = System.currentTimeMillis();
        if (LogUtils2.isEnabled()) {
            String LOG_TAG = OkHttpApiClient.LOG_TAG;
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + device);
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            LogUtils2.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        t = System.currentTimeMillis() - t;
        if (t > 1681286525906L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
