/*
 * Sends a POST query for one key on behalf of a device and hands the parsed reply to a callback. A
 * single lazily created instance, bound to the application context, fills a QueryRequest with one
 * QueryItem. fastjson serializes it, and the result is re-parsed as an org.json object for the
 * request body. The body is posted to the URL getUrl builds from a decoded path. Replies become a
 * QueryResponse passed to onSuccess; network and JSON errors reach onFail with their message.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.DeviceInfo;
import com.telmeno.core.base.net.NetJsonRequest;
import com.telmeno.core.base.net.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRequester extends com.telmeno.core.base.net.BaseNetModel {

    protected ConfigRequester() {
        super(com.telmeno.core.adcore.core.CoreRuntime.getApplication());
    }

    /**
     * The instance is created on the first getInstance call, and class loading guarantees it is
     * built only once, even across threads.
     */
    private static class Holder {
        private static final ConfigRequester INSTANCE = new ConfigRequester();
    }

    public static ConfigRequester getInstance() {
        return Holder.INSTANCE;
    }

    public final void queryInfo(String deviceId, String key, final RequestCallback<QueryResponse> callback) {
        try {
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            QueryRequest request = new QueryRequest();
            request.deviceId = deviceId;
            QueryRequest.QueryItem item = new QueryRequest.QueryItem();
            item.key = key;
            List<QueryRequest.QueryItem> list = new ArrayList<>();
            list.add(item);
            request.items = list;
            String jsonParams = JSON.toJSONString(request);
            // A JSONException from this conversion is caught below and sent to onFail, so no
            // request is sent in that case.
            JSONObject params = new JSONObject(jsonParams);
            NetJsonRequest.builder(context).url(url).requestData(params).method(Request.Method.POST)
                    .success(response -> deliverResponse(callback, response))
                    .fail((VolleyError error) -> deliverError(callback, error))
                    .build().request();
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
        }
    }

    private static void deliverResponse(RequestCallback callback, JSONObject response) {
        // The org.json reply goes through its string form so fastjson can bind it to
        // QueryResponse.
        QueryResponse info = JSON.parseObject(response.toString(), QueryResponse.class);
        callback.onSuccess(info);
    }

    private static void deliverError(RequestCallback callback, VolleyError e) {
        callback.onFail(e.getMessage());
    }

    @Override
    protected String getServicePath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected String getHost() {
        return DeviceInfo.getHost();
    }

}
