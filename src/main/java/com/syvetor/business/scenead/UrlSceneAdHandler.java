/*
 * Opens the URL stored under a decoded key in the ad's extras through RouteNavigator. Nothing
 * happens when the extras are null or the URL is missing or empty.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.RouteNavigator;
import com.syvetor.vipgift.StringDecoder;

public class UrlSceneAdHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdData ad) {
        if (ad.extras != null) {
            String url = ad.extras.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(url)) {
                RouteNavigator.navigate(url, context);
            }
        }
    }
}
