/*
 * Loads one ad per slot through a single shared client and reports the result to a callback on the
 * main thread. The one instance holds the application context and an HdAdHttpClient. loadAd
 * requests the slot and parses one field of the JSON reply into an HdAdBean. It rejects a null
 * bean or one with no jump protocol, and otherwise wraps the bean in a presenter. sendPing sends a
 * GET to a given URL and only logs the outcome.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdPresenter;
import com.telmeno.core.common.HdAdBean;

import org.json.JSONObject;

public class HdAdManager {
    private static final String TEXT = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private final HdAdHttpClient client;
    private Context context;
    /**
     * Volatile so that the double-checked locking in getInstance never exposes an instance that is
     * only partly built.
     */
    private static volatile HdAdManager instance = null;

    private HdAdManager(Context context) {
        // Holds the application context so the singleton doesn't keep an Activity alive. The
        // context passed to later getInstance calls is ignored.
        this.context = context.getApplicationContext();
        client = new HdAdHttpClient(this.context);
    }
    public static HdAdManager getInstance(Context context){
        if(instance == null){
            synchronized (HdAdManager.class){
                if(instance == null){
                    instance = new HdAdManager(context);
                }
            }
        }
        return instance;
    }
    public void loadAd(String adSlotId, final HdAdLoadCallback callback){
        client.requestData(adSlotId, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }

            public void parseResponse(JSONObject response){
                // optString gives an empty string when the field is missing, and fastjson parses
                // that to null, so this case ends in the bean == null branch.
                final HdAdBean bean = JSON.parseObject(response.optString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})),HdAdBean.class);
                if(bean == null){
                    notifyError(callback,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    return;
                }
                if(TextUtils.isEmpty(bean.getJumpProtocol())){
                    notifyError(callback,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    return;
                }

                // With no callback, a valid bean is dropped without any notice. The presenter is
                // built and onLoaded runs on the main thread.
                if(callback != null){
                    ThreadUtils3.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            HudongAdPresenter presenter = new HudongAdPresenter(bean, callback);
                            callback.onLoaded(presenter);
                        }
                    });

                }

            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley's message text goes straight to onFailed and can be null.
                notifyError(callback, error.getMessage());
            }
        });
    }

    /**
     * Logs first, then posts onFailed to the main thread, so success and failure reach callers on
     * the same thread. A null callback only logs.
     */
    private void notifyError(final HdAdLoadCallback callback,final String message) {
        LogUtils2.info(null, message);
        if(callback == null){
            return;
        }
        ThreadUtils3.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(message);
            }
        });

    }


    public void sendPing(String url){
        if(TextUtils.isEmpty(url)){
            return;
        }
        // Sent directly on the shared request queue, bypassing the client and its base URL, so url
        // must be complete. The response body is ignored.
        com.telmeno.core.base.net.NetRequestQueue.getInstance(this.context).add(new com.android.volley.toolbox.JsonObjectRequest(com.android.volley.Request.Method.GET, url, new JSONObject(), new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                parseResponse(response);
            }

            public void parseResponse(JSONObject response){
                LogUtils2.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils2.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + error.getMessage());

            }
        }));
    }
}
