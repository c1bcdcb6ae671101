package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 默认的列表空视图：加载中显示进度圈；加载失败显示“加载失败，点击重试”，点击回调 reload 监听；
 * 加载结束且无数据显示“暂无数据”。
 */
public class SimpleEmptyAutoColorView extends EmptyView {

    private final ProgressBar progressBar;
    private final TextView messageView;
    private OnClickListener reloadListener;
    private boolean error;

    public SimpleEmptyAutoColorView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        content.setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        content.addView(progressBar);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        content.addView(messageView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (error && reloadListener != null) {
                reloadListener.onClick(v);
            }
        });
        showLoading();
    }

    /**
     * 加载失败时点击重试的监听
     */
    public void setOnReloadClickListener(OnClickListener listener) {
        this.reloadListener = listener;
    }

    @Override
    public void showLoading() {
        error = false;
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        error = true;
        progressBar.setVisibility(View.GONE);
        messageView.setText("加载失败，点击重试");
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinished() {
        if (error) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        messageView.setText("暂无数据");
        messageView.setVisibility(View.VISIBLE);
    }
}
