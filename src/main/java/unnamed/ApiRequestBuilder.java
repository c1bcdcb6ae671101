/*
 * Builds three kinds of JSON requests on a lazily created singleton and adds them to the inherited
 * request queue. Each method signs a URL from the test-or-production base address, an endpoint
 * path and the app secret. It then starts the body from wrapped device info, adds its own fields
 * and wraps the body for the current environment. Finally it routes the request to the alternate
 * host and returns a NetResponse handle, while replies arrive through the given Volley listeners.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.BaseRequestClient;
import com.syvetor.business.net.BusinessJsonRequest;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.net.NetResponse;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiRequestBuilder extends BaseRequestClient {

	private static ApiRequestBuilder instance;

	/**
	 * Protected and reached only through getInstance, so the base client is always bound to the
	 * application object rather than a screen context.
	 */
	protected ApiRequestBuilder() {
		super(AppSystemUtils.getApplication());
	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public static synchronized ApiRequestBuilder getInstance() {
		if (instance == null) {
			instance = new ApiRequestBuilder();
		}
		return instance;
	}

	@Override
	protected String getBaseUrl() {
		// Supplies the base client's address. The request methods below build their URLs from
		// NetParams.getBaseUrl instead.
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	public NetResponse requestWithToken(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
		String url = NetParams.buildSignedStringParamWithPrefix(
				NetParams.getBaseUrl(ClientInfoProvider.isTestEnvironment()),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				getAppSecret(), ClientInfoProvider.isTestEnvironment());
		JSONObject json = NetParams.buildWrappedDeviceInfoDefault(context);

		// 检查存储的号码状态
		int storedNumber = AppSettings.getInstance().getStoredNumber();
		LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + storedNumber);
		// The stored number goes into the body only when it is positive. Zero or a negative value
		// leaves the field out entirely.
		if (storedNumber > 0) {
			json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), storedNumber);
		}

		// The user id and the check-done flag are added on every call of this method, whatever
		// their values.
		String userId = RouterServices.getInstance().getAccountService().getUserId();
		json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
		json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().isCheckDone());
		BusinessJsonRequest businessJsonRequest =
				new BusinessJsonRequest(url, NetParams.wrapJsonResult(json, ClientInfoProvider.isTestEnvironment()), listener, errorListener);
		businessJsonRequest.setUseAlternateHost(true);
		// The request runs asynchronously on the queue. The returned handle is made right after
		// queuing, before any reply has arrived.
		requestQueue.add(businessJsonRequest);
		return NetResponse.fromRequest(businessJsonRequest);
	}

	public NetResponse requestSimple(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
		// Same flow as requestWithToken, but the body holds only the wrapped device info.
		String url = NetParams.buildSignedStringParamWithPrefix(
				NetParams.getBaseUrl(ClientInfoProvider.isTestEnvironment()),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				getAppSecret(), ClientInfoProvider.isTestEnvironment());
		JSONObject json = NetParams.buildWrappedDeviceInfoDefault(context);
		BusinessJsonRequest businessJsonRequest =
				new BusinessJsonRequest(url, NetParams.wrapJsonResult(json, ClientInfoProvider.isTestEnvironment()), listener, errorListener);
		businessJsonRequest.setUseAlternateHost(true);
		requestQueue.add(businessJsonRequest);
		return NetResponse.fromRequest(businessJsonRequest);
	}

	public NetResponse requestWithCode(int code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
		String url = NetParams.buildSignedStringParamWithPrefix(
				NetParams.getBaseUrl(ClientInfoProvider.isTestEnvironment()),
				StringDecoder.decode(new byte[]{}, new byte[]{}),
				getAppSecret(), ClientInfoProvider.isTestEnvironment());
		JSONObject json = NetParams.buildWrappedDeviceInfoDefault(context);
		// The caller's code is put into the body as a number under its own key, with no range
		// check.
		json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
		BusinessJsonRequest businessJsonRequest =
				new BusinessJsonRequest(url, NetParams.wrapJsonResult(json, ClientInfoProvider.isTestEnvironment()), listener, errorListener);
		businessJsonRequest.setUseAlternateHost(true);
		requestQueue.add(businessJsonRequest);
		return NetResponse.fromRequest(businessJsonRequest);
	}
}
