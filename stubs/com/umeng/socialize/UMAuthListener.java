/* Stand-in for Umeng share (com.umeng.socialize), which is not served: hears how an authorisation went.
   action: UMShareAPI.ACTION_AUTHORIZE, ACTION_DELETE or ACTION_GET_PROFILE. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Umeng declares the action codes here, not in UMShareAPI.
 */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable throwable);

    void onCancel(SHARE_MEDIA platform, int action);
}
