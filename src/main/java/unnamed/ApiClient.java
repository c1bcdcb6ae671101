/*
 * Builds and sends signed JSON requests through one shared network controller. Each public request
 * method follows the same steps: it signs a path against a base URL with SignConfig.get(), builds
 * a device-info JSON body through NetHelper, adds its own fields, and wraps the body with the same
 * sign config. It then marks the request for the alternate host, adds it to the inherited
 * requestQueue and returns a handle. Results arrive later through the Volley listeners passed in,
 * not through the return value. The methods differ in which base URL they sign against, which
 * device-info builder they call and which fields they add.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.EncodeUtils;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.NetHelper;
import com.syvetor.business.net.NetRequest;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppUtils;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.UserManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiClient extends BaseNetController {

    /**
     * Volatile is needed for the double-checked locking below, so that a thread reading a non-null
     * reference also sees a fully constructed instance.
     */
    private static volatile ApiClient sInstance;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static ApiClient getInstance() {
        if (sInstance == null) {
            synchronized (ApiClient.class) {
                if (sInstance == null) {
                    sInstance = new ApiClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * Passes the application object from AppUtils to the base controller, which supplies the
     * context and requestQueue fields used by every request method.
     */
    private ApiClient() {
        super(AppUtils.getApplication());
    }

    /**
     * Only requestWithParams and requestAlipayAuth sign against this URL. The other methods use
     * getDefaultBaseUrl from the base controller instead.
     */
    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Adds seven fields from params to the device-info body. With org.json, putting a null value
     * removes the key, so any null field in params is left out of the body rather than sent as
     * null.
     */
    public RequestHandle requestWithParams(RequestParams params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetHelper.buildSignedStringParam(StringDecoder.decode(new byte[]{},
                new byte[]{}), getBaseUrl(), SignConfig.get());
        JSONObject jsonObject = NetHelper.buildWrappedDeviceInfoDefault(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.openId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.unionId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.nickName);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.accessToken);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.city);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.gender);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.iconUrl);
        // The body is wrapped with the same SignConfig instance that signed the URL.
        NetRequest request = new NetRequest(url, NetHelper.wrapJsonResult(jsonObject, SignConfig.get()), listener, errorListener);
        // Every method in this class sets this flag before queuing.
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Sends only the default device-info body, with no extra fields.
     */
    public RequestHandle requestDefault(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetHelper.buildSignedStringParam(StringDecoder.decode(new byte[]{},
                new byte[]{}), getBaseUrl(), SignConfig.get());
        JSONObject jsonObject = NetHelper.buildWrappedDeviceInfoDefault(context);
        NetRequest request = new NetRequest(url, NetHelper.wrapJsonResult(jsonObject, SignConfig.get()), listener, errorListener);
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Sends the two ids from the bean. A null bean throws NullPointerException at the first put,
     * before anything is queued.
     */
    public RequestHandle requestAlipayAuth(AlipayAuthBean alipayAuthBean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetHelper.buildSignedStringParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), SignConfig.get());
        JSONObject jsonObject = NetHelper.buildWrappedDeviceInfoDefault(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliOpenId);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliUserId);
        NetRequest request = new NetRequest(url, NetHelper.wrapJsonResult(jsonObject, SignConfig.get()), listener, errorListener);
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Unlike requestWithParams, this takes only the access token from params and signs against the
     * default base URL.
     */
    public RequestHandle requestSimpleWithParams(RequestParams params, Response.Listener<JSONObject> listener,
                                                 Response.ErrorListener errorListener) throws Exception {
        String url = NetHelper.buildSignedStringParam(StringDecoder.decode(new byte[]{},
                new byte[]{}), getDefaultBaseUrl(), SignConfig.get());
        JSONObject jsonObject = NetHelper.buildWrappedDeviceInfoDefault(context);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.accessToken);
        NetRequest request = new NetRequest(url, NetHelper.wrapJsonResult(jsonObject, SignConfig.get()), listener, errorListener);
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * No JSON body is passed. The path signed here is two decoded pieces with NetHelper's context
     * parameter string concatenated between them, so all data travels in the URL.
     */
    public RequestHandle requestWithDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetHelper.buildSignedStringParam(StringDecoder.decode(new byte[]{}, new byte[]{})
                + NetHelper.buildContextParam(AppUtils.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{}), getDefaultBaseUrl(), SignConfig.get());
        NetRequest request = new NetRequest(url, null, listener, errorListener);
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * All optional fields are added inside one try block. Any exception is printed and swallowed,
     * and the request is still sent with whatever fields were added before the failure. For
     * example, if getUserInfo() returned null, the encoded device id would already be in the body,
     * but neither user id would be added.
     */
    public RequestHandle requestWithUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String address = NetHelper.buildSignedStringParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getDefaultBaseUrl(), SignConfig.get());
        JSONObject jsonObject = NetHelper.buildWrappedDeviceInfoDefault(context);
        try {
            String deviceId = DeviceUtils.getDeviceId(context);
            // TextUtils.isEmpty covers both null and "", so in either case no device id key is
            // added.
            if (!TextUtils.isEmpty(deviceId)) {
                // the device id is encoded first, then sent as unwrapped Base64
                String deviceIdBase64 = new String(Base64.encode(EncodeUtils.encode(deviceId.getBytes(), 3), Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceIdBase64);
            }
            String aliId = AccountManager.getInstance().getUserInfo().getUserId();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aliId);
            // Unlike the device id, this id is put without an emptiness check. A null value
            // therefore drops the key instead of failing.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UserManager.getInstance().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetRequest request = new NetRequest(address, NetHelper.wrapJsonResult(jsonObject, SignConfig.get()), listener, errorListener);
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * Uses the two-argument device-info builder with false instead of the default builder, and
     * adds no other fields.
     */
    public RequestHandle requestRawQuery(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetHelper.buildSignedStringParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getDefaultBaseUrl(), SignConfig.get());
        JSONObject jsonObject = NetHelper.buildWrappedDeviceInfo(context, false);
        NetRequest request = new NetRequest(url, NetHelper.wrapJsonResult(jsonObject, SignConfig.get()), listener, errorListener);
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    public RequestHandle requestWithCode(String code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetHelper.buildSignedStringParam(StringDecoder.decode(new byte[]{},
                new byte[]{}), getDefaultBaseUrl(), SignConfig.get());
        JSONObject jsonObject = NetHelper.buildWrappedDeviceInfoDefault(context);
        // A null code leaves the key out of the body, as JSONObject.put removes null values.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
        NetRequest request = new NetRequest(url, NetHelper.wrapJsonResult(jsonObject, SignConfig.get()), listener, errorListener);
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

    /**
     * The device UUID is read before the URL is built and is added alongside the id.
     */
    public RequestHandle requestWithId(int id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String currentUuid = AppUtils.getDeviceUuid();
        String url = NetHelper.buildSignedStringParam(StringDecoder.decode(new byte[]{}, new byte[]{}), getDefaultBaseUrl(), SignConfig.get());
        JSONObject jsonObject = NetHelper.buildWrappedDeviceInfo(context, false);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentUuid);
        // The int is boxed, so the key is always present, even when id is 0.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        NetRequest request = new NetRequest(url, NetHelper.wrapJsonResult(jsonObject, SignConfig.get()), listener, errorListener);
        request.setUseAlternateHost(true);
        requestQueue.add(request);
        return RequestHandle.of(request);
    }

}
