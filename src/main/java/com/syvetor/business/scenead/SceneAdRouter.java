package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.EventConstants;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdRouter {
    /**
     * 根据广告类型创建对应的处理器
     *
     * @param ad 广告内容
     * @return 对应的处理器，类型未知时返回null
     */
    public SceneAdHandler createHandler(SceneAdData ad) {
        if (ad == null || ad.type == null) {
            return null;
        }
        String type = ad.type;
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new JsonSceneAdHandler();
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new DefaultSceneAdHandler();
        } else if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new UrlSceneAdHandler();
        }
        return null;
    }

    public static void launchSceneAd(String adSource) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString())
                .navigation();

        // statistics
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EventConstants.AD_SOURCE, adSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }
}
