/*
 * Builds the whole content view in code: a vertical LinearLayout with an optional 48dp title bar
 * above a FrameLayout that takes the remaining height and receives the subclass layout. onCreate
 * calls titleBarOptions, layoutResID and initView in that order, and initView runs only after
 * setContentView, so it can look up views from the inflated layout. createTitleBar and dp are
 * internal helpers used only while building the bar.
 */
package com.syvetor.business.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带标题栏的页面基类：标题栏在代码中创建，内容布局由 {@link #layoutResID()} 提供。
 * {@link #titleBarOptions()} 返回 null 时不显示标题栏。
 */
public abstract class BaseTitleBarActivity extends BaseLoadingActivity {

    /**
     * 内容布局
     */
    protected abstract int layoutResID();

    /**
     * 内容布局加载后初始化视图
     */
    protected abstract void initView();

    /**
     * 标题栏配置，null 表示不显示标题栏
     */
    protected abstract TitleBarOptions titleBarOptions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so status bar setup and ARouter injection finish before any
        // subclass hook is called and injected fields are ready in titleBarOptions.
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarOptions options = titleBarOptions();
        if (options != null) {
            root.addView(createTitleBar(options), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        }
        FrameLayout content = new FrameLayout(this);
        // attachToRoot true puts the inflated views straight into content and resolves their
        // layout params as FrameLayout params.
        LayoutInflater.from(this).inflate(layoutResID(), content, true);
        // Height 0 with weight 1 gives the content all space left under the title bar, or the full
        // height when there is no bar.
        root.addView(content, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Called after setContentView, so findViewById inside initView sees the inflated views.
        initView();
    }

    /**
     * The bar is a white FrameLayout: an optional back arrow fixed to the start edge at 48dp wide,
     * and the title centered over the whole bar width, not just the space after the arrow.
     */
    private View createTitleBar(TitleBarOptions options) {
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(Color.WHITE);
        if (options.isShowBack()) {
            TextView back = new TextView(this);
            back.setText("\u2190");
            back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            back.setTextColor(Color.BLACK);
            back.setGravity(Gravity.CENTER);
            // The arrow goes through onBackPressed, so a subclass that overrides back handling
            // covers this arrow too.
            back.setOnClickListener(v -> onBackPressed());
            bar.addView(back, new FrameLayout.LayoutParams(dp(48), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
        }
        TextView titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        // A null or empty title leaves the text view blank, but it is still added to the bar.
        if (!TextUtils.isEmpty(options.getTitle())) {
            titleView.setText(options.getTitle());
        }
        bar.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return bar;
    }

    private int dp(int value) {
        // Converts dp to px with the display density and truncates, e.g. 48dp at density 2.75
        // gives 132px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
