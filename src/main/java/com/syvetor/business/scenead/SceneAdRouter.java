/*
 * Maps a scene ad's type string to its handler and starts the scene ad page. createHandler
 * compares the type with three decoded names for the JSON, default and URL handlers. launchSceneAd
 * wraps the ad source in JSON, starts SenceAdLaunchActivity with two string extras, and tracks the
 * source as a Sensors Analytics event.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.content.Intent;

import com.syvetor.business.utils.AppSystemUtils;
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
        // A null ad or null type gives null, and so does a type that matches none of the three
        // names, so callers must check the result before use.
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
        // the route path is hidden (reads as empty text): open the page by its class
        Context context = AppSystemUtils.getApplication();
        // The application context is not an activity, so startActivity needs
        // FLAG_ACTIVITY_NEW_TASK here.
        context.startActivity(new Intent(context, SenceAdLaunchActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        // statistics
        JSONObject jsonObject = new JSONObject();
        // If adding the source fails, only the stack trace is printed; the event is still tracked
        // with whatever the object holds.
        try {
            jsonObject.put(EventConstants.AD_SOURCE, adSource);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }
}
