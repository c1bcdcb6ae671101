/*
 * Builds a JSON message from a fixed decoded key/value pair, plus the ad's extras as a nested
 * object when they are present. Its text goes to PushJumpHelper with the application context. A
 * JSONException is only printed, and in that case no jump is made.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PushJumpHelper;

public class JsonSceneAdHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdData ad) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (ad.extras != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(ad.extras));
            }
            PushJumpHelper.handleMessage(context.getApplicationContext(), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
