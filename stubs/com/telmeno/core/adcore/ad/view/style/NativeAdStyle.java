/* Stand-in for the in-house ad SDK (com.telmeno.core.adcore), which is not served: a native ad style: the views an ad's title, image, text,
 * button, icon, close and ad tag go into, and bindAd, which fills them from the ad and makes them clickable. */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdPresenter;

public interface NativeAdStyle extends g {
    <T extends ViewGroup> T getAdContainer();

    TextView getTitleView();

    ImageView getBannerView();

    TextView getDescriptionView();

    TextView getButtonView();

    View getCloseView();

    ImageView getIconView();

    /** The layout resource of the style; 0 when its views are built in code. */
    int getLayoutId();

    void setCloseVisible(boolean visible);

    ImageView getAdTagView();

    Context getContext();

    /** Where the ad's image or video goes. */
    ViewGroup getBannerContainer();

    void setAdTagVisible(boolean visible);

    View getClickView();

    void setIconVisible(boolean visible);

    void bindAd(BaseAdPresenter<?> adPresenter);
}
