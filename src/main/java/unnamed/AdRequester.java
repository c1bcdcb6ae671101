/*
 * Builds a bid request from app, screen, network and device identifier data and serializes it with
 * fastjson into a JSONObject. It then POSTs that body through Volley via ApiRequest to a signed
 * URL. A successful reply is parsed into BidResponse and handed to the caller's ResponseCallback;
 * a failure delivers the Volley error message instead. One instance is created lazily through a
 * holder class and sends on the queue inherited from BaseRequest. Callers get it with getInstance
 * and then call requestAd, and results arrive later through the listeners, not as a return value.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.NetUrlHelper;
import com.telmeno.core.base.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责向服务器请求广告.
 */
public final class AdRequester extends BaseRequest {
    /**
     * Private, so SingletonHolder is the only creator; the AdCore context goes to BaseRequest,
     * which supplies the request queue.
     */
    private AdRequester() {
        super(AdCore.getContext());
    }

    public static AdRequester getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        // The first read triggers SingletonHolder's class initialization, which the JVM runs
        // exactly once even under concurrent calls, so every caller gets the same instance.
        AdRequester instance = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 发送广告的请求.
     *
     * @param opener   应用ID
     * @param tagId    广告位ID
     * @param buyerId  买方ID
     * @param callback 回调函数，返回广告的结果
     */
    public final void requestAd(String opener, String tagId, String buyerId, final ResponseCallback<BidResponse> callback) {
        // Assembles the request tree top-down (impression, app, device, ext), then sends it; the
        // method returns as soon as the request is queued, and the callback fires later on success
        // or error.
        long currentTimeMillis = System.currentTimeMillis();
        // Exactly one impression is sent per call, carrying the given tagId and a video size taken
        // from the app's usable screen area.
        BidRequest request = new BidRequest();
        BidRequest.Impression imp = new BidRequest.Impression();
        imp.bidFloorCur = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        video.h = ScreenUtils.getAppScreenHeight();
        video.w = ScreenUtils.getAppScreenWidth();
        imp.video = video;
        imp.tagId = tagId;
        List<BidRequest.Impression> implist = new ArrayList<>();
        implist.add(imp);
        request.imp = implist;

        BidRequest.App app = new BidRequest.App();
        app.id = opener;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        request.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.ua = DeviceInfo.getWebViewAgent();
        device.h = ScreenUtils.getScreenHeight();
        device.w = ScreenUtils.getAppScreenWidth();

        // Maps the library's network type to an integer code: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G
        // 6; any other value falls through to 0. So Wi-Fi yields 2, and 3 is never produced.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        // The ifa field is filled from DeviceInfo.getImei with the AdCore context.
        device.ifa = DeviceInfo.getImei(AdCore.getContext());
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        // Overwrites the default that BidRequest.Device assigns to os in its field initializer.
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osv = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        // OAID comes from the AdCore params and the Android ID from NetUrlHelper; both go in the
        // device ext object rather than in Device itself.
        deviceExt.oaid = AdCore.getParams().getOaid();
        deviceExt.androidId = NetUrlHelper.getAndroidId(AdCore.getContext());
        device.ext = deviceExt;
        request.device = device;

        // Only buyerId is set in ext. Fastjson leaves null fields out by default, so the unset
        // Boolean and String fields here and elsewhere are absent from the JSON.
        BidRequest.ExtInfo ext = new BidRequest.ExtInfo();
        ext.buyerId = buyerId;
        request.ext = ext;
        String url = NetUrlHelper.buildSignedUrl(NetUrlHelper.getBaseUrl(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // Serializes to a string with fastjson and re-parses it into an org.json JSONObject,
            // the type passed to setBody. If that parse throws, nothing is sent and the callback
            // is never invoked.
            JSONObject postbody = new JSONObject(JSON.toJSONString(request));
            // The listeners forward to the static helpers with the caller's callback captured; the
            // cast narrows what build returns so send can be called.
            ApiRequest apiRequest = (ApiRequest) ApiRequest.create(queue)
                    .setUrl(url)
                    .setBody(postbody)
                    .setMethod(Request.Method.POST)
                    .setSuccessListener(response -> onSuccess(callback, response))
                    .setErrorListener(error -> onError(callback, error))
                    .build();
            apiRequest.send();
        } catch (JSONException e) {
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null; requestAd passes its own signed URL to the builder and does not call this.
     */
    @Override
    protected String getUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Parses the response's string form into BidResponse with fastjson before delivering it; a
     * parse exception propagates out of the listener and the callback is not reached.
     */
    private static void onSuccess(ResponseCallback callback, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        BidResponse adResponse = JSON.parseObject(response.toString(), BidResponse.class);
        callback.deliver(adResponse);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the message text reaches the caller, and Throwable.getMessage may be null for errors
     * that carry none.
     */
    private static void onError(ResponseCallback callback, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        callback.deliverError(error.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1681286528046L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Lazy holder pattern
    private static class SingletonHolder {
        /**
         * Built during the holder's class initialization, which first happens inside getInstance.
         */
        private static final AdRequester INSTANCE = new AdRequester();
    }

}
