/*
 * Builds in code an error panel with a grey message and a retry button, stacked and centred on a
 * white background. Both constructors run init, so the child views exist before any listener is
 * set. The retry action comes from the caller through either listener setter.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面加载失败视图：提示文字和“重新加载”按钮。
 */
public class CommonErrorView extends LinearLayout {

    private TextView messageView;
    private Button retryButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // Clickable so touches on the panel are consumed and do not reach views beneath it while
        // the error is shown.
        setClickable(true);

        messageView = new TextView(getContext());
        messageView.setText("网络异常，页面加载失败");
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        retryButton = new Button(getContext());
        retryButton.setText("重新加载");
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 16 dp is converted to pixels with the screen density, e.g. 48 px at density 3.0; the
        // cast truncates any fraction.
        lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        addView(retryButton, lp);
    }

    /**
     * 点击“重新加载”的监听，null 表示移除
     */
    public void setOnRetryListener(OnClickListener listener) {
        // The listener is attached to the button only, so taps on the message or background do
        // nothing.
        retryButton.setOnClickListener(listener);
    }

    /**
     * 同 {@link #setOnRetryListener(OnClickListener)}
     */
    public void setRetryClickListener(OnClickListener listener) {
        // Alias with the same effect; either setter replaces any previous listener.
        setOnRetryListener(listener);
    }
}
