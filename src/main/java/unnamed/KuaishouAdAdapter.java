/*
 * Adapts a KsNativeAd to BaseAdPresenter, reading title, description, icon, images, button text,
 * interaction type and video view from the SDK object. Clicks and impressions are reported through
 * the SDK: onViewsAttached registers the click views with registerViewForInteraction, and the
 * SDK's onAdClicked and onAdShow callbacks forward to notifyClicked and notifyShown.
 * onViewAttached is the single-view entry point and routes into onViewsAttached with a one-element
 * list when its reflection lookup fails. The image URL list is built on first request and cached
 * in names.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KuaishouAdAdapter extends BaseAdPresenter<KsNativeAd> {

    public KuaishouAdAdapter(KsNativeAd ad, IAdListener lis) {
        super(ad, lis);
    }

    @Override
    protected void onViewAttached(ViewGroup adContainer, View adTopView) {
        long startTime = System.currentTimeMillis();
        //adContainer may be null, can be useful in some case;
        boolean overrided = false;
        try {
            // Looks up a method on BaseAdPresenter with the decoded name and (ViewGroup, List)
            // parameters; if it is found, overrided becomes true and nothing is registered here,
            // and if not, the NoSuchMethodException is printed and the fallback below runs.
            BaseAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),ViewGroup.class,List.class);
            overrided = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // The fallback wraps adTopView in a one-element list and registers it through
        // onViewsAttached, so a caller using only the single-view path still gets click and show
        // callbacks.
        if(!overrided) {
            LogUtils2.warn(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(adTopView);
            onViewsAttached(adContainer,clickViewList);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onViewsAttached(ViewGroup adContainer, List<View> clickViewList) {
        long startTime = System.currentTimeMillis();

        // Nothing is registered when data is null or the list is null or empty, and then no click
        // or show notifications ever fire.
        if(data != null &&
                clickViewList != null && clickViewList.size() > 0) {
            // With no container given, the first click view is used if it is a ViewGroup, and
            // otherwise its parent is; e.g. a Button inside a FrameLayout yields the FrameLayout.
            // A view with no parent leaves adContainer null for the SDK call.
            if(adContainer == null) {
                // fall back to the first view itself or its parent
                ViewGroup realContainer = null;
                View topView = clickViewList.get(0);
                if(topView instanceof ViewGroup) {
                    realContainer = (ViewGroup) topView;
                } else if(topView.getParent() != null){
                    realContainer = (ViewGroup) topView.getParent();
                }
                adContainer = realContainer;
            }

            // The anonymous listener keeps a reference to this presenter, so the notify calls
            // reach this presenter's listener.
            data.registerViewForInteraction(adContainer, clickViewList, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long startTime = System.currentTimeMillis();
                    // Each click the SDK reports becomes one notifyClicked call.
                    notifyClicked();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1681286525788L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long startTime = System.currentTimeMillis();
                    // Impressions come from the SDK's own show callback, not from show() or
                    // onViewAttached.
                    notifyShown();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1681286525788L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1681286525788L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returns false for every download dialog request.
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    // Dialog show and dismiss events are not forwarded to the listener.
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1681286525788L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1681286525788L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void show() {
        // Empty apart from the timing lines; impressions arrive through onAdShow.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getViewType() {
        long startTime = System.currentTimeMillis();
        // The view type is a drawable resource id for the ad tag image, not a small type code like
        // the 0 used by other adapters.
        int localImageADTagId = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localImageADTagId;
    }

    @Override
    public String getAdTitle() {
        long startTime = System.currentTimeMillis();
        // The title is the app name, and getAdId returns the same app name.
        String appName = data.getAppName();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    @Override
    public String getAdDesc() {
        long startTime = System.currentTimeMillis();
        String pn = data.getAdDescription();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pn;
    }

    @Override
    public String getAdId() {
        return data.getAppName();
    }

    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String logoUrl = data.getAppIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logoUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Lazy cache: the first call builds the list and later calls return that same list. A null
        // image list caches an empty list; e.g. two KsImage entries give two URLs in SDK order.
        if(names == null) {
            names = new ArrayList<>();
            List<KsImage> imgs = data.getImageList();
            if(imgs != null) {
                for(KsImage img:imgs) {
                    names.add(img.getImageUrl());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return names;

    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String actionName = data.getActionDescription();
        // A null or empty action description falls back to a fixed decoded default, so the button
        // text is taken from there.
        if(TextUtils.isEmpty(actionName)) {
            actionName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return actionName;
    }
    @Override
    public boolean isValid() {
        return data != null;
    }

    public boolean isDownloadAd(){
        long startTime = System.currentTimeMillis();
        // Only interaction type 1 counts as a download ad; every other value gives false.
        boolean video = data.getInteractionType() == 1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return video;
    }

    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String adSource = data.getAdSource();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        // A fixed decoded string that does not depend on data.
        String typeName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return typeName;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Video sound is turned off, and a new config and view are built on each call, so two
        // calls give two separate view instances.
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        config.setVideoSoundEnable(false);
        // The video view is built with the application-wide AdCore context rather than the context
        // of any attached view.
        View videoView = data.getVideoView(AdCore.getContext(),config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    /**
     * Exposes the raw SDK object for callers that need SDK calls this presenter does not wrap.
     */
    public KsNativeAd getNativeAd() {
        long startTime = System.currentTimeMillis();
        KsNativeAd ksNativeAd = data;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286525789L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ksNativeAd;
    }
}
