/* Stand-in for Umeng share (com.umeng.socialize), which is not served: the share platforms the app
   names, each with the package of the app that serves it. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only five platforms are defined here; Umeng's real SHARE_MEDIA defines many more.
     */
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** Package of the platform's own app, which must be installed to share to it. */
    public String getAppPackage() {
        return appPackage;
    }
}
