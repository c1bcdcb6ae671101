/* Stand-in for Umeng share (com.umeng.socialize), which is not served: one share request, its platform
   and its content; UMShareAPI.doShare carries it out. */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Unlike Umeng's ShareAction, this has no share or setCallback; only UMShareAPI.doShare runs it.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private ShareContent shareContent = new ShareContent();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.shareContent = content;
        return this;
    }

    public ShareAction withText(String text) {
        shareContent.mText = text;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }
}
