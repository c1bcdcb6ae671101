/*
 * Loading dialog with a transparent, undimmed window that shows either a system spinner or an 80dp
 * image loaded by Glide in the same spot. onCreate builds both views and hides the image.
 * applyImage then chooses which one is visible from imageUrl. Because setImageUrl and onCreate
 * both call applyImage, a URL set before the dialog is first shown is applied once the views
 * exist.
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
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

/**
 * 加载弹窗：透明背景居中显示加载动画；设置了动画图片地址时显示该图片（gif 等），否则显示系统进度圈。
 */
public class LoadingV2Dialog extends Dialog {

    private final Activity activity;
    private ProgressBar progressBar;
    private ImageView imageView;
    /**
     * Last URL passed to setImageUrl. It is kept even while the views do not exist yet.
     */
    private String imageUrl;

    public LoadingV2Dialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // The dialog cannot be closed by the back key or by an outside tap, so only dismiss
        // removes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, because Android accepts window features only before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(getContext());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getContext().getResources().getDisplayMetrics());
        progressBar = new ProgressBar(getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        imageView = new ImageView(getContext());
        imageView.setVisibility(View.GONE);
        // The image always takes an 80dp square, whatever the size of the picture.
        root.addView(imageView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 leaves the page behind fully visible.
            window.setDimAmount(0f);
        }
        // Applies any URL that was set before the views were created.
        applyImage();
    }

    /**
     * 设置加载动画图片地址，空串表示使用默认进度圈
     */
    public void setImageUrl(String url) {
        this.imageUrl = url;
        applyImage();
    }

    private void applyImage() {
        // Before onCreate the views are null. The call then only stores the URL, and onCreate
        // applies it later.
        if (imageView == null || progressBar == null) {
            return;
        }
        // Falls back to the spinner when there is no URL, or when the activity is destroyed,
        // because Glide.with refuses a destroyed activity.
        if (TextUtils.isEmpty(imageUrl) || activity.isDestroyed()) {
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Glide loads the image into imageView and ties the request to the activity's
            // lifecycle.
            Glide.with(activity).load(imageUrl).into(imageView);
        }
    }

    @Override
    public void show() {
        // Same guard as the show method: nothing happens on a finishing or destroyed activity, and
        // errors from the window are printed instead of thrown.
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
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
