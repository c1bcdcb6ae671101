/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which is not served: a self-rendered
 * (native) ad built from its request (TTCreative): its title, description, button text, source (the
 * app name) and one large image; the app renders it. registerViewForInteraction makes the given click
 * views report onAdClicked and the creative views onAdCreativeClick (a view in both lists reports the
 * creative click), and reports onAdShow once the container is on screen. */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TTNativeAd {
    /** Image mode of a large-image ad. */
    static final int IMAGE_MODE_LARGE_IMG = 3;

    final TTCreative creative;
    private boolean shown;

    TTNativeAd(TTCreative creative) {
        this.creative = creative;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return creative.mediaExtraInfo();
    }

    public int getImageMode() {
        return IMAGE_MODE_LARGE_IMG;
    }

    public String getTitle() {
        return creative.title;
    }

    public String getDescription() {
        return creative.description;
    }

    public String getSource() {
        return creative.appName;
    }

    public String getButtonText() {
        return creative.buttonText;
    }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        images.add(new TTImage(creative.imageUrl()));
        return images;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) {
                    v.setOnClickListener(clicked -> listener.onAdClicked(clicked, this));
                }
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                if (v != null) {
                    v.setOnClickListener(clicked -> listener.onAdCreativeClick(clicked, this));
                }
            }
        }
        View watched = container != null ? container
                : (clickViews != null && !clickViews.isEmpty() ? clickViews.get(0) : null);
        if (watched != null) {
            TTCreative.watchAttach(watched, () -> {
                if (!shown) {
                    shown = true;
                    listener.onAdShow(this);
                }
            }, null);
        }
    }

    /** Nothing to release: a native ad holds no views. */
    public void destroy() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
