/*
 * Talks to a second service host for two jobs: fetching a JSON data block for the product and
 * channel, and posting event reports whose outcome is only logged. A single lazily created
 * instance overrides getUrl, so its requests go to DeviceInfo's alternate host with this class's
 * decoded service path. fetchData builds a query string, sends a string request and unwraps one
 * named object from the reply for the caller's listeners. reportEvent builds a small JSON body and
 * sends it by POST.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.DeviceInfo;
import com.telmeno.core.base.net.NetStringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequester extends com.telmeno.core.base.net.BaseNetModel {

    protected ReportRequester() {
        super(com.telmeno.core.adcore.core.CoreRuntime.getApplication());
    }

    private static class Holder {
        private static final ReportRequester INSTANCE = new ReportRequester();
    }

    public static ReportRequester getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    protected String getUrl(String url) {
        // fetchData and reportEvent both pass their relative path through here, so they share the
        // alternate host and this class's service path.
        return DeviceInfo.buildUrl(DeviceInfo.getAlternateHost(), getServicePath(), url);
    }

    public void fetchData(String pkg, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The current channel is used when set; a null or empty one falls back to the default
        // channel.
        String channel = TextUtils.isEmpty(com.telmeno.core.adcore.core.CoreRuntime.getCurrentChannel()) ? com.telmeno.core.adcore.core.CoreRuntime.getDefaultChannel() : com.telmeno.core.adcore.core.CoreRuntime.getCurrentChannel();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + com.telmeno.core.adcore.core.CoreRuntime.getParams().getProductId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
        // The package segment is appended only for a non-empty pkg; otherwise the query carries
        // only the product id and channel.
        if(!TextUtils.isEmpty(pkg)){
            url += StringDecoder.decode(new byte[]{}, new byte[]{}) + pkg;
        }
        NetStringRequest.builder(com.telmeno.core.adcore.core.CoreRuntime.getApplication()).url(getUrl(url))
                .success(response -> handleResponse(listener, errorListener, response))
                .fail(e -> handleError(errorListener, e))
                .build().request();
    }

    private static void handleResponse(Response.Listener listener, Response.ErrorListener errorListener, String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // optJSONObject gives null when the named field is missing or is not an object. That
            // case and unparsable text both become a VolleyError, so listener only ever receives
            // the inner object.
            JSONObject data = jsonResponse.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (data != null) {
                listener.onResponse(data);
            } else {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } catch (JSONException e) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    private static void handleError(Response.ErrorListener errorListener, VolleyError e) {
        errorListener.onErrorResponse(e);
    }

    public void reportEvent(String apk, String data, String event) {
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), apk);
            // data is optional: a null or empty value leaves its field out of the body, while the
            // apk and event fields are always put.
            if (!TextUtils.isEmpty(data)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event);

            // Any exception while building or sending is caught and only printed, so the caller
            // gets no signal of failure.
            this.requestBuilder()
                    .url(url)
                    .requestData(json)
                    .success(ReportRequester::onReportSuccess)
                    .fail(ReportRequester::onReportError)
                    .method(Request.Method.POST)
                    .build().send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both report outcomes are only written to DebugLog; nothing is retried or passed back.
     */
    private static void onReportSuccess(JSONObject response) {
        DebugLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void onReportError(VolleyError e) {
        DebugLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
    }

    @Override
    protected String getServicePath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
