/*
 * Ignores the ad data and opens the VIP tag URL from ApiUrls through RouteNavigator, using the
 * application context rather than the one passed in.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.RouteNavigator;

import unnamed.ApiUrls;

public class DefaultSceneAdHandler implements SceneAdHandler {
    @Override
    public void handle(Context context, SceneAdData ad) {
        RouteNavigator.navigate(ApiUrls.getVipTagUrl(), AppSystemUtils.getApplication());
    }
}
