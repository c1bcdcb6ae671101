/*
 * Builds a full-screen white cover in code: a centred spinner, an optional message under it, and
 * an optional back arrow in the top-start corner. The constructor fixes the activity, the text and
 * the flags, and it sets whether the cover can be cancelled. onCreate builds the view tree from
 * those values. show and dismiss are wrapped so that an activity that is going away, or an error
 * from the window, never reaches the caller.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 盖住整个页面的加载页：进度圈和提示文字。
 *
 * forbidBack 为 true 时返回键不能关闭；showArrow 为 true 时左上角显示返回箭头，点击关闭加载页并返回上一页。
 */
public class CoverPageLoadingDialog extends Dialog {

    /**
     * Owning activity, used to check its state before showing and to send a back press when the
     * arrow is tapped.
     */
    private final Activity activity;
    private final String message;
    private final boolean showArrow;

    /**
     * When forbidBack is true, setCancelable(false) stops the back key from closing the cover.
     * Touching outside never cancels it, whatever the flags are.
     */
    public CoverPageLoadingDialog(Activity activity, String message, boolean forbidBack, boolean showArrow) {
        super(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.message = message;
        this.showArrow = showArrow;
        setCancelable(!forbidBack);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.WHITE);

        LinearLayout center = new LinearLayout(getContext());
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        center.addView(new ProgressBar(getContext()));
        // A null or empty message adds no text view, so only the spinner is shown.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(getContext());
            text.setText(message);
            text.setTextColor(Color.DKGRAY);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setPadding(0, dp(12), 0, 0);
            center.addView(text);
        }
        // The column wraps its content and is centred in the root, so the spinner and text stay in
        // the middle at any screen size.
        root.addView(center, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        if (showArrow) {
            TextView arrow = new TextView(getContext());
            arrow.setText("\u2190");
            arrow.setTextColor(Color.BLACK);
            arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            arrow.setGravity(Gravity.CENTER);
            // Dismisses the cover first and then asks the activity to go back. This works even
            // when forbidBack is set, because the tap never goes through the dialog's cancel path.
            arrow.setOnClickListener(v -> {
                dismiss();
                activity.onBackPressed();
            });
            // A 48dp square touch target pinned to the top-start corner and moved down 24dp.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.TOP | Gravity.START);
            lp.topMargin = dp(24);
            root.addView(arrow, lp);
        }
        setContentView(root);
        // getWindow can return null, so the white window background is set only when a window
        // exists.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    /**
     * Converts dp to whole pixels using the current density. For example, 48 at density 2.0 gives
     * 96, and a fractional result is truncated.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void show() {
        // Showing on a finishing or destroyed activity is skipped without a word, so callers need
        // not check the activity state themselves.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // dismiss also swallows exceptions, so it can be called even after the window has gone.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
