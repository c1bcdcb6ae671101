package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;

public class SenceAdLaunchActivity extends BaseActivity {
    protected String type;
    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the request's kind picks its handler (SceneAdRouter); a request no handler takes just closes the page
        SceneAdData ad = new SceneAdData();
        ad.type = type;
        if (!TextUtils.isEmpty(param)) {
            ad.extras = JSONObject.parseObject(param);
        }
        SceneAdHandler handler = new SceneAdRouter().createHandler(ad);
        if (handler != null) {
            handler.handle(this, ad);
        }
        finish();
    }
}
