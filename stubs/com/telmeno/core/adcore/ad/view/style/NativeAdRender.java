/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: the plain native ad render. It builds its views in code
 * (icon and title, text, image or video, ad tag and button, close) into the given container, and bindAd fills them from the ad and registers
 * them as the ad's click views. */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseAdPresenter;

public class NativeAdRender implements INativeAdRender, f {
    protected final Context context;
    protected final FrameLayout adContainer;
    protected final LinearLayout contentLayout;
    protected final ImageView iconView;
    protected final TextView titleView;
    protected final TextView descriptionView;
    protected final FrameLayout bannerContainer;
    protected final ImageView bannerView;
    protected final ImageView adTagView;
    protected final TextView buttonView;
    protected final TextView closeView;
    protected BaseAdPresenter<?> adPresenter;

    public NativeAdRender(Context context, ViewGroup container) {
        this.context = context;
        adContainer = new FrameLayout(context);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(8);
        contentLayout.setPadding(pad, pad, pad, pad);
        contentLayout.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        header.addView(iconView, new LinearLayout.LayoutParams(dp(32), dp(32)));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(pad, 0, pad, 0);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        contentLayout.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        descriptionView = new TextView(context);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        descriptionView.setTextColor(Color.DKGRAY);
        contentLayout.addView(descriptionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bannerContainer = new FrameLayout(context);
        bannerView = new ImageView(context);
        bannerView.setAdjustViewBounds(true);
        bannerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bannerContainer.addView(bannerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(bannerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER_VERTICAL);
        adTagView = new ImageView(context);
        footer.addView(adTagView, new LinearLayout.LayoutParams(dp(24), dp(12)));
        View space = new View(context);
        footer.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTextColor(Color.WHITE);
        buttonView.setBackgroundColor(Color.rgb(0xFF, 0x5A, 0x3C));
        buttonView.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        buttonView.setText("查看详情");
        footer.addView(buttonView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        adContainer.addView(contentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        closeView.setPadding(pad, 0, pad, 0);
        adContainer.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        closeView.setOnClickListener(v -> close());

        if (container != null) {
            container.removeAllViews();
            container.addView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    protected final int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void bindAd(BaseAdPresenter<?> adPresenter) {
        this.adPresenter = adPresenter;
        if (adPresenter == null) {
            return;
        }
        adPresenter.setAdStyle(this);
        titleView.setText(adPresenter.getAdTitle());
        descriptionView.setText(adPresenter.getAdDesc());
        if (!TextUtils.isEmpty(adPresenter.getButtonText())) {
            buttonView.setText(adPresenter.getButtonText());
        }
        View mediaView = adPresenter.getAdView();
        if (mediaView != null) {
            if (mediaView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            bannerView.setVisibility(View.GONE);
            bannerContainer.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            List<String> images = adPresenter.getImageUrls();
            if (images != null && !images.isEmpty() && !TextUtils.isEmpty(images.get(0))) {
                Glide.with(context.getApplicationContext()).load(images.get(0)).into(bannerView);
            }
        }
        List<View> clickViews = new ArrayList<>();
        clickViews.add(getClickView());
        clickViews.add(buttonView);
        adPresenter.renderViews(getAdContainer(), clickViews);
    }

    /** The close view was tapped: the ad goes and its listener hears it. */
    protected void close() {
        release();
        if (adPresenter != null && adPresenter.getListener() != null) {
            adPresenter.getListener().onAdClosed();
        }
    }

    /** Takes the render out of its container. */
    public void release() {
        if (adContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) adContainer.getParent()).removeView(adContainer);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        return (T) adContainer;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public ImageView getBannerView() {
        return bannerView;
    }

    @Override
    public TextView getDescriptionView() {
        return descriptionView;
    }

    @Override
    public TextView getButtonView() {
        return buttonView;
    }

    @Override
    public View getCloseView() {
        return closeView;
    }

    @Override
    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void setCloseVisible(boolean visible) {
        closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public ImageView getAdTagView() {
        return adTagView;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public void setAdTagVisible(boolean visible) {
        adTagView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getClickView() {
        return contentLayout;
    }

    @Override
    public void setIconVisible(boolean visible) {
        iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
