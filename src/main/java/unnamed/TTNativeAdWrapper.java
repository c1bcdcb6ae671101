/*
 * Adapts one TTNativeAd to BaseAdPresenter: the getters read straight from the ad, and
 * onViewsAttached registers the touch views with the SDK so its click and show callbacks reach
 * notifyClicked and notifyShown. show does nothing because display goes through the style that
 * attaches the views. The loader is kept only to report its position id as the ad id.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲自渲染广告（信息流 / Draw 视频）的展示数据，由 CSJ 各 worker 创建。
 */
public class TTNativeAdWrapper extends BaseAdPresenter<TTNativeAd> {

    /**
     * May be null; getAdId then returns null.
     */
    private final AdLoader loader;

    public TTNativeAdWrapper(TTNativeAd ad, IAdListener listener, AdLoader loader) {
        super(ad, listener);
        this.loader = loader;
    }

    @Override
    protected void onViewsAttached(ViewGroup container, List<View> touchViews) {
        // Nothing is registered without the ad or at least one touch view.
        if (data == null || touchViews == null || touchViews.isEmpty()) {
            return;
        }
        ViewGroup root = container;
        // Without a container, the root is the first touch view if it is a group, else that view's
        // parent; if neither applies, root stays null and is still passed to the SDK.
        if (root == null) {
            View first = touchViews.get(0);
            if (first instanceof ViewGroup) {
                root = (ViewGroup) first;
            } else if (first.getParent() instanceof ViewGroup) {
                root = (ViewGroup) first.getParent();
            }
        }
        // The same list serves as both click views and creative views, so either click callback
        // ends in notifyClicked.
        data.registerViewForInteraction(root, touchViews, touchViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyShown();
            }
        });
    }

    @Override
    public void show() {
        // 自渲染广告由样式（NativeAdStyle）展示，点击与曝光在 onViewsAttached 中注册
    }

    @Override
    public int getViewType() {
        // The SDK image mode is used as the view type; unlike isValid, this getter assumes data is
        // non-null.
        return data.getImageMode();
    }

    @Override
    public String getAdId() {
        return loader != null ? loader.getPositionId() : null;
    }

    @Override
    public String getAdTitle() {
        return data.getTitle();
    }

    @Override
    public String getAdDesc() {
        return data.getDescription();
    }

    @Override
    public List<String> getImageUrls() {
        // The URL list is built once and cached in names, so later calls return the same list;
        // null images and null URLs are skipped.
        if (names == null) {
            names = new ArrayList<>();
            List<TTImage> images = data.getImageList();
            if (images != null) {
                for (TTImage image : images) {
                    if (image != null && image.getImageUrl() != null) {
                        names.add(image.getImageUrl());
                    }
                }
            }
        }
        return names;
    }

    @Override
    public String getAdSource() {
        return data.getSource();
    }

    @Override
    public boolean isValid() {
        return data != null;
    }

    @Override
    public String getButtonText() {
        return data.getButtonText();
    }

    @Override
    public String getPackageName() {
        // 穿山甲自渲染广告不提供下载应用的包名
        return null;
    }

    @Override
    public View getAdView() {
        // Only feed ads carry an SDK-built view; other native ads return null.
        return data instanceof TTFeedAd ? ((TTFeedAd) data).getAdView() : null;
    }
}
