/*
 * Shows a sharing panel that turns a JSON payload from the intent into a ShareBean and hands it to
 * the Umeng share SDK. initView parses sharecontent once. onClick then picks a platform from the
 * tapped row, builds a web link card through loadContent and calls doShare. umAuthListener reports
 * the outcome as a toast. Tapping the background closes the panel, activity results are forwarded
 * to UMShareAPI, and the SDK is released in onDestroy.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

/**
 * 分享页
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 分享内容
     */
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Parsed form of sharecontent; it stays null if the payload was null or failed to parse, and
     * onClick checks for that before sharing.
     */
    private ShareBean mShareBean;

    private View bgLayout, shareLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);

        initView();
    }

    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Every click handler ends by reporting the view to Sensors Analytics, including
                // the early-return path in onClick.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shareLayout = findViewById(R.id.shareLayout);

        // A null payload or a JSON parse failure closes the panel. finish() does not stop this
        // method, so the row listeners below are still attached, and onClick relies on its null
        // check of mShareBean.
        try {
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        ShareAction shareAction = new ShareAction(this);
        ShareContent shareContent = new ShareContent();
        // Without a parsed bean there is nothing to share, so the tap is only recorded for
        // analytics.
        if (mShareBean == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The WeChat rows are gated on the phone permission, and the QQ, QZONE and SINA rows on
        // the target app being installed. When a check fails, only a toast is shown and no
        // platform is set on shareAction.
        if (id == R.id.wechatLayout) {
            //微信
            if (AppSystemUtils.hasPhonePermission(this)) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
            } else {
                ToastUtils.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (id == R.id.wechatcircleLayout) {
            //微信朋友圈
            if (AppSystemUtils.hasPhonePermission(this)) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                ToastUtils.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (id == R.id.qqLayout) {
            //qq好友
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                shareAction.setPlatform(SHARE_MEDIA.QQ);
            } else {
                ToastUtils.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (id == R.id.qqzoneLayout) {
            //qq空间
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE)) {
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
            } else {
                ToastUtils.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (id == R.id.sinaLayout) {
            //新浪微博
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                shareAction.setPlatform(SHARE_MEDIA.SINA);
            } else {
                ToastUtils.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // doShare is reached whichever branch ran above; the content object is attached first and
        // then given its media by loadContent.
        shareAction.setShareContent(shareContent);
        loadContent(shareContent);
        // Exceptions from doShare are printed and dropped, so a failing SDK call does not crash
        // the panel.
        try {
            UMShareAPI.get(this).doShare(this, shareAction, umAuthListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Each SDK outcome shows a short toast built from the getShareName label plus a fixed suffix;
     * onStart does nothing.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.makeText(ShareActivity.this, getShareName(share_media) + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
        }
    };

    /**
     * Hands each activity result on to UMShareAPI after the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fills the given ShareContent with a web card: the bean's URL is URL-decoded, the content
     * becomes the description and the title the title. If decoding throws, for instance on a null
     * URL, the error is printed and the method returns before mMedia is set.
     */
    private void loadContent(ShareContent drawShareContent) {
        String linkUrl = null;
        try {
            linkUrl = URLDecoder.decode(mShareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb web = new UMWeb(linkUrl);
        web.setDescription(mShareBean.getContent());
        web.setTitle(mShareBean.getTitle());
        //缩略图
        if (!TextUtils.isEmpty(mShareBean.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), mShareBean.getIconUrl()));
        }
        drawShareContent.mMedia = web;
    }

    /**
     * Maps the five supported platforms to display labels; any other platform falls back to the
     * enum's toString().
     */
    private String getShareName(SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (share_media == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (share_media == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (share_media == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (share_media == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return share_media.toString();
    }

    //--- 窗口拓展 ---//
    @Override protected boolean isNeedTranslateBar() {
        return true;
    }

    //--- 方法状态 ---//
    @Override protected void onDestroy() {
        super.onDestroy();
        //解除回调
        UMShareAPI.get(this).release();
    }


}
