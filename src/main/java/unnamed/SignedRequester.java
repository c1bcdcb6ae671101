/*
 * Sends JSON POST requests through a lazily created singleton built on BaseRequestClient. Each
 * post builds a signed URI from the host URL and a params object filled with device info.
 * encryptParams then adds three fields to the caller's JSON, compresses it and Base64-encodes it,
 * and the result is stored as one string field in params. The request is queued on requestQueue
 * with the alternate host flag set, and a NetResponse for it is returned at once. Results arrive
 * later through the listeners.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.CompressUtils;
import com.syvetor.business.net.BaseRequestClient;
import com.syvetor.business.net.BusinessJsonRequest;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.net.NetResponse;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class SignedRequester extends BaseRequestClient {

    /**
     * The field is volatile so that, under double-checked locking, another thread never sees a
     * partly constructed instance.
     */
    private volatile static SignedRequester instance;

    private SignedRequester() {
        super(AppSystemUtils.getApplication());
    }

    public static SignedRequester getInstance() {
        // The first check avoids taking the lock once the instance exists. The second check stops
        // two threads that both passed the first check from each creating an instance.
        if (instance == null) {
            synchronized (SignedRequester.class) {
                if (instance == null) {
                    instance = new SignedRequester();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Adds ConfigKeys.keyUpperN, the device id and the current millis to the caller's object, so
     * the caller's JSON is changed.
     */
    private String encryptParams(JSONObject params) {
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigKeys.keyUpperN);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetParams.getDeviceId(context));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            byte[] src = params.toString().getBytes();
            byte[] gzip = CompressUtils.compress(src, 3);
            // NO_WRAP keeps line breaks out of the encoded text, so it fits in a single JSON
            // string value.
            return new String(Base64.encode(gzip, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // If any step throws, the plain JSON text is returned instead, so the field may hold
            // either form.
            return params.toString();
        }
    }

    /**
     * Unlike postSignedWithTimeout, this method puts the stored number from AppSettings into img
     * before encoding it, and it keeps the default retry policy.
     */
    public NetResponse postSigned(JSONObject img, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) throws Exception {
        String uri = NetParams.buildSignedStringParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getHostUrl(), ClientInfoProvider.isDebugMode());

        JSONObject params = NetParams.buildWrappedDeviceInfoDefault(context);

        int id = AppSettings.getInstance().getStoredNumber();
        img.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptParams(img));

        BusinessJsonRequest request = new BusinessJsonRequest(
                uri,
                NetParams.wrapJsonResult(params, ClientInfoProvider.isDebugMode()),
                callback,
                errorListener
        );
        request.setUseAlternateHost(true);
        // Volley sends the request on its own threads. The callback or errorListener runs when the
        // request completes.
        requestQueue.add(request);
        return NetResponse.fromRequest(request);
    }

    /**
     * Unlike postSigned, this method adds no stored number to img.
     */
    public NetResponse postSignedWithTimeout(JSONObject img, Response.Listener<JSONObject> callback, Response.ErrorListener errorListener) throws Exception {
        String uri = NetParams.buildSignedStringParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getHostUrl(), ClientInfoProvider.isDebugMode());

        JSONObject params = NetParams.buildWrappedDeviceInfoDefault(context);

        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptParams(img));

        BusinessJsonRequest request = new BusinessJsonRequest(
                uri,
                NetParams.wrapJsonResult(params, ClientInfoProvider.isDebugMode()),
                callback,
                errorListener
        );

        request.setUseAlternateHost(true);
        // Volley's DefaultRetryPolicy arguments give a 5000 ms timeout, 0 retries and a 0.0
        // backoff multiplier, so the request fails after a single attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0F));
        requestQueue.add(request);
        return NetResponse.fromRequest(request);
    }
}
