/*
 * Network client for ad slot requests. It gives the inherited request machinery its base address,
 * and requestData sends one GET per slot and returns the JSON reply to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.base.net.BaseNetClient;

import org.json.JSONObject;

public class HdAdHttpClient extends BaseNetClient {

    protected HdAdHttpClient(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }

    protected void requestData(String slotKey, com.android.volley.Response.Listener<JSONObject> resultListener, com.android.volley.Response.ErrorListener errorListener) {
        String url = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
        // The slot key is appended to the fixed path before buildUrl turns it into the final
        // address.
        url = buildUrl(url+slotKey);
        JSONObject jo = new JSONObject();
        requestBuilder()
                .url(url)
                .json(jo)
                .success(resultListener)
                .fail(errorListener)
                .method(0).build().request();
    }

}
