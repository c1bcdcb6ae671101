/*
 * Server-side bidding client: one lazily created instance packs the SDK bid token, scene id and
 * position id into a JSON body, posts it to the base URL of the shared network model and hands the
 * parsed S2SResultResponse to onSuccess or an error message to onFail. Building the JSON body can
 * fail too, and that also ends in onFail.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetJsonRequest;
import com.telmeno.core.csjcore.bidding.entry.S2SResultResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 穿山甲服务端竞价（server to server）：把 SDK 的竞价 token 交给服务端，取回广告素材（adm）、价格与竞胜 / 竞败通知地址。
 */
public class S2SRequestClient extends com.telmeno.core.base.net.BaseNetModel {

    private S2SRequestClient() {
        // The singleton is built with the application object from CoreRuntime.
        super(com.telmeno.core.adcore.core.CoreRuntime.getApplication());
    }

    private static class Holder {
        /**
         * Holder idiom: the instance is created on the first getInstance call, and class
         * initialization makes that creation thread-safe.
         */
        private static final S2SRequestClient INSTANCE = new S2SRequestClient();
    }

    public static S2SRequestClient getInstance() {
        return Holder.INSTANCE;
    }

    public void requestS2S(String bidToken, String sceneAdId, String positionId, final NetCallback<S2SResultResponse> callback) {
        S2SRequest request = new S2SRequest();
        request.token = bidToken;
        request.sceneAdId = sceneAdId;
        request.positionId = positionId;
        try {
            // The request goes through a fastjson string because the network builder takes an
            // org.json JSONObject; fastjson leaves null fields out by default.
            JSONObject params = new JSONObject(JSON.toJSONString(request));
            // On success the response JSON is parsed into S2SResultResponse; on failure only the
            // error message is passed, so callers get no status code.
            NetJsonRequest.builder(context).url(getUrl("")).requestData(params).method(Request.Method.POST)
                    .success(response -> callback.onSuccess(JSON.parseObject(response.toString(), S2SResultResponse.class)))
                    .fail(error -> callback.onFail(error.getMessage()))
                    .build().request();
        } catch (JSONException e) {
            // A JSON build failure reports through the same onFail path, so callers handle one
            // failure channel.
            callback.onFail(e.getMessage());
        }
    }

    @Override
    protected String getServicePath() {
        // 服务路径未知：请求发往 SDK 服务器（DeviceInfo.getHost）的根路径
        return "";
    }

    /** 请求体（fastjson 序列化） */
    public static class S2SRequest {
        public String token;
        public String sceneAdId;
        public String positionId;
    }
}
