/*
 * Builds in code a rounded, translucent black banner with a white title line and a smaller yellow
 * tip line. show places the banner over the activity's decor view near the top. show adds the view
 * only once; later show or updateTip calls only change text, and dismiss removes the view from
 * whatever parent holds it. The view keeps a reference to the activity it was built for.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 视频广告播放时的任务提示条：显示在页面顶部，内容为标题和提示文字，
 * 广告播放过程中可更新提示文字，广告关闭时移除。
 */
public class AdTipView extends LinearLayout {

    private final Activity activity;
    private final TextView titleView;
    private final TextView tipView;

    public AdTipView(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        int padding = dp(10);
        setPadding(dp(14), padding, dp(14), padding);
        GradientDrawable bg = new GradientDrawable();
        // The 0xCC alpha gives about 80% opacity over the page.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(18));
        setBackground(bg);

        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(titleView);

        tipView = new TextView(activity);
        tipView.setTextColor(0xFFFFD36B);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(tipView);
    }

    /**
     * 显示提示条
     *
     * @param adType  广告类型（提示条样式不随类型变化）
     * @param tipText 提示文字
     * @param title   标题
     */
    public void show(String adType, String tipText, String title) {
        titleView.setText(title);
        // Texts are set before the attach check, so a repeat call on a shown banner refreshes its
        // content.
        updateTip(tipText);
        // A parent means show already ran, and a finishing activity gets no new view; both cases
        // skip the add.
        if (getParent() != null || activity.isFinishing()) {
            return;
        }
        // The decor view is a FrameLayout, hence FrameLayout params with top-centre gravity. The
        // 40 dp top margin keeps the banner off the top edge.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = dp(40);
        decor.addView(this, lp);
    }

    /**
     * 更新提示文字，空串时隐藏提示行
     */
    public void updateTip(String tipText) {
        tipView.setText(tipText);
        // GONE rather than INVISIBLE, so an empty tip collapses the banner to the title line
        // alone.
        tipView.setVisibility(TextUtils.isEmpty(tipText) ? GONE : VISIBLE);
    }


    /**
     * 移除提示条
     */
    public void dismiss() {
        // Does nothing when the view was never shown or was already dismissed.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private int dp(int value) {
        // Converts dp to px with the current density, and the cast truncates. For example, 10 dp
        // at density 2.75 gives 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
