/*
 * Network client built on BaseNetController for posting JSON requests. postJson forms the URL from
 * fixed parts with the base class's buildUrl and sends the body through its request builder,
 * handing the response or error to the supplied Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class ConfigRequestClient extends BaseNetController {

    private final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected ConfigRequestClient(Context context) {
        super(context);
    }

    /**
     * Supplies a fixed decoded service name to the base controller.
     */
    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    protected void postJson(JSONObject jsonBody, Listener<JSONObject> listener, ErrorListener
            errorListener) {
        // Method code 1 below is POST in Volley's Request.Method numbering.
        String requestUrl = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestBuilder().url(requestUrl)
                .json(jsonBody)
                .success(listener)
                .fail(errorListener)
                .method(1)
                .build()
                .request();
    }

    protected void sendRequest(int resId,String accessToken,String dataCentralId, String encryptionKey, String customerId, Listener<JSONObject>
            listener, ErrorListener errorListener) {

    }
}
