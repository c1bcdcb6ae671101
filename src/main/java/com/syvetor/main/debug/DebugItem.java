package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

import unnamed.RouterServices;

/**
 * 首页上的调试入口（主服务的 createHomeView）：短时间内连续点击 5 次后交给主服务弹出密码框，
 * 密码正确才打开调试面板。
 */
public class DebugItem extends TextView {

    private static final int CLICK_COUNT = 5;
    private static final long CLICK_INTERVAL_MS = 500;

    private int clicks;
    private long lastClickTime;

    public DebugItem(Context context) {
        super(context);
        setText("vipgift");
        setTextColor(Color.parseColor("#CCCCCC"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setOnClickListener(v -> onTap());
    }

    private void onTap() {
        long now = SystemClock.uptimeMillis();
        clicks = now - lastClickTime <= CLICK_INTERVAL_MS ? clicks + 1 : 1;
        lastClickTime = now;
        if (clicks < CLICK_COUNT) {
            return;
        }
        clicks = 0;
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (activity != null) {
            RouterServices.getInstance().getMainService().initWithActivity(activity);
        }
    }
}
