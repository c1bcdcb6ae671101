/* Stand-in for the Kuaishou ad SDK (com.kwad), which is not served: a self-rendered (native) ad.
 * Its content comes from the request (KsCreative). registerViewForInteraction makes the given views
 * click through to onAdClicked and reports onAdShow once the container is on screen. */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAd {
    private final KsCreative creative;
    private boolean shown;

    KsNativeAd(KsCreative creative) {
        this.creative = creative;
    }

    public String getAppName() {
        return creative.info.adBaseInfo.appName;
    }

    public String getAdDescription() {
        return creative.info.adBaseInfo.adDescription;
    }

    public String getAppIconUrl() {
        return creative.iconUrl();
    }

    public List<KsImage> getImageList() {
        List<KsImage> images = new ArrayList<>();
        images.add(new KsImage(creative.imageUrl()));
        return images;
    }

    public String getActionDescription() {
        return creative.actionText();
    }

    /** 1: downloads an app, 2: opens a landing page. */
    public int getInteractionType() {
        return creative.interactionType;
    }

    public String getAdSource() {
        return creative.info.adBaseInfo.corporationName;
    }

    /**
     * The returned view shows a countdown on the card's label, started on attach and paused on
     * detach, instead of a video, unlike the Kuaishou SDK, which returns a view that plays the
     * ad's video.
     */
    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        KsCreative.Card card = creative.card(context);
        boolean sound = config == null || config.isVideoSoundEnable();
        KsCreative.Countdown countdown =
                new KsCreative.Countdown(card.label, KsCreative.VIDEO_SECONDS, sound ? "" : " (muted)", () -> { });
        KsCreative.watchAttach(card.root, countdown::start, countdown::pause);
        return card.root;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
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
        View watched = container != null ? container
                : (clickViews != null && !clickViews.isEmpty() ? clickViews.get(0) : null);
        if (watched != null) {
            KsCreative.watchAttach(watched, () -> {
                if (!shown) {
                    shown = true;
                    listener.onAdShow(this);
                }
            }, null);
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
