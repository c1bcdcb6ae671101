/*
 * Provides one shared, chainable entry point for sharing through the Umeng SDK outside
 * ShareActivity. Callers chain setContext, setShareJson or setShareBean, setShareType and
 * setSource on getInstance(). They then call share for a web link card, shareText for plain text
 * or shareImage for bitmaps. Each share method resolves the platform from shareType via
 * setPlatform, starts doShare and then sends an analytics event carrying the type name and source.
 * All settings live on the singleton and persist between calls until overwritten, and the context
 * is kept until clearContext is called.
 */
package com.syvetor.business.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.statistics.EventConstants;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享提供类
 */
public class ShareManager {

    /**
     * Platform codes held in shareType; TYPE_NONE matches no case in setPlatform, so no platform
     * is set for it.
     */
    public static final int TYPE_NONE = 0;

    public static final int TYPE_WECHAT = 1;

    public static final int TYPE_WECHAT_CIRCLE = 2;

    public static final int TYPE_QQ = 3;

    public static final int TYPE_QZONE = 4;

    public static final int TYPE_SINA = 5;

    /**
     * Source-only marker used on setShareType's parameter. It lists no values, so the TYPE_
     * constants are the only statement of the allowed range.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static ShareManager instance;

    /**
     * Must be an Activity for any share call, because the share methods and setPlatform cast it to
     * Activity; it stays referenced by the singleton until clearContext.
     */
    private Context context;

    private String shareJson;

    private ShareBean shareBean;

    /**
     * Defaults to TYPE_WECHAT and, like the other fields, carries over from the previous share
     * unless set again.
     */
    private int shareType = TYPE_WECHAT;

    private String source;

    private ShareManager() {
    }

    /**
     * Every setter returns getInstance(), which is this same object since the constructor is
     * private, so calls can be chained.
     */
    public ShareManager setContext(Context context) {
        this.context = context;
        return getInstance();
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * A null or empty string keeps the previously parsed shareBean. Otherwise the JSON replaces
     * it, and a malformed payload throws from the parser to the caller.
     */
    public ShareManager setShareJson(String shareJson) {
        this.shareJson = shareJson;
        if (!TextUtils.isEmpty(this.shareJson)) {
            this.shareBean = JSON.parseObject(shareJson, ShareBean.class);
        }
        return getInstance();
    }

    public ShareManager setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        return getInstance();
    }

    public ShareManager setShareType(@ShareType int shareType) {
        this.shareType = shareType;
        return getInstance();
    }

    public ShareManager setSource(String source) {
        this.source = source;
        return getInstance();
    }

    /**
     * Shares shareBean as a web card. With no context or no bean, it logs and returns without
     * tracking anything.
     */
    public void share(UMShareListener umShareListener) {
        if (context == null || shareBean == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        final ShareAction shareAction = new ShareAction((Activity) context);
        final ShareContent drawShareContent = new ShareContent();
        shareAction.setShareContent(drawShareContent);
        ShareBean finalShareBean = shareBean;
        setPlatform(shareAction);
        setWebContent(drawShareContent, finalShareBean);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        // The analytics event is sent after doShare returns, whether or not setPlatform set a
        // platform; source is null if setSource was never called.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EventConstants.eventVarS, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Shares the bean's content as plain text. Unlike share, it also requires shareJson to be
     * non-empty, so a bean set only through setShareBean is rejected here.
     */
    public void shareText(UMShareListener umShareListener) {
        if (context == null || shareBean == null || TextUtils.isEmpty(shareJson)) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ShareAction shareAction = new ShareAction((Activity) context);
        shareAction.withText(shareBean.getContent());
        setPlatform(shareAction);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EventConstants.eventVarS, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
    }

    /**
     * Needs only a context and no bean, since the media comes from the bitmaps passed in.
     */
    public void shareImage(Bitmap bitmap, Bitmap thumb, final UMShareListener umShareListener) {
        if (context == null) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        final ShareAction shareAction = new ShareAction((Activity) context);
        final ShareContent drawShareContent = new ShareContent();
        shareAction.setShareContent(drawShareContent);
        setPlatform(shareAction);
        setImageContent(drawShareContent, bitmap, thumb);
        UMShareAPI.get(context).doShare((Activity) context, shareAction, umShareListener);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(EventConstants.eventVarS, getTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

    }

    /**
     * When thumb is null, the full bitmap also serves as its own thumbnail.
     */
    public void setImageContent(ShareContent shareContent, Bitmap bitmap, Bitmap thumb) {
        UMImage image = new UMImage(context, bitmap);
        //缩略图
        if (thumb != null) {
            UMImage thumbImage = new UMImage(context, thumb);
            image.setThumb(thumbImage);
        } else {
            UMImage thumbImage = new UMImage(context, bitmap);
            image.setThumb(thumbImage);
        }

        shareContent.mMedia = image;
    }

    /**
     * If URL decoding throws, the error is printed and linkUrl stays null, and the UMWeb is still
     * built from that null link.
     */
    public void setWebContent(ShareContent shareContent, ShareBean shareBean) {
        String linkUrl = null;
        try {
            linkUrl = URLDecoder.decode(shareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String finalLinkUrl = linkUrl;
        UMWeb web = new UMWeb(finalLinkUrl);
        web.setTitle(shareBean.getTitle());
        web.setDescription(shareBean.getContent());
        //缩略图
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            web.setThumb(new UMImage(context, shareBean.getIconUrl()));
        }
        shareContent.mMedia = web;
    }

    /**
     * The WeChat types require the phone permission; QQ, QZONE and SINA require the app to be
     * installed. On a failed check a toast is shown and shareAction keeps no platform. TYPE_NONE
     * and any other value fall through the switch untouched.
     */
    private void setPlatform(ShareAction shareAction) {
        switch (shareType) {
            case TYPE_WECHAT:
                if (AppSystemUtils.hasPhonePermission(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_WECHAT_CIRCLE:
                if (AppSystemUtils.hasPhonePermission(context)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QQ:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_QZONE:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case TYPE_SINA:
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
    }

    /**
     * Starts from a default label, which TYPE_QZONE, TYPE_NONE and unknown types keep; the four
     * other types replace it with their own label.
     */
    private String getTypeName() {
        String typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        switch (shareType) {
            case TYPE_QQ:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_SINA:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_WECHAT_CIRCLE:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case TYPE_WECHAT:
                typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return typeName;
    }

    /**
     * Drops the held context; until setContext is called again, share and shareText log and
     * return.
     */
    public void clearContext() {
        this.context = null;
    }
}
