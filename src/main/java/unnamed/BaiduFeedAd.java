/*
 * Adapts a Baidu NativeResponse to BaseAdPresenter so the host framework can read the ad's title,
 * description, images, brand and button label, and be told about clicks and impressions. When the
 * host attaches views, onViewAttached uses reflection to check whether BaseAdPresenter declares a
 * method taking a ViewGroup and a List. If that lookup fails, it wraps the single view in a list
 * and hands it to onViewsAttached. onViewsAttached registers the views with the SDK and turns its
 * click and exposure callbacks into notifyClicked and notifyShown. For video ads, getAdView builds
 * one XNativeView from the constructor's context and returns it on later calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreRuntime;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for feed ads; unlike the plain native presenter it can return a playable video view,
 * which is why it keeps a Context.
 */
public class BaiduFeedAd extends BaseAdPresenter<NativeResponse> {

    /**
     * Built by the first getAdView call for a video ad and reused afterwards, so every later call
     * returns the same player; it stays null for ads without a video.
     */
    protected XNativeView videoView;

    /**
     * Used only to construct the XNativeView in getAdView; button text resolves resources through
     * AdCoreRuntime instead.
     */
    private final Context context;

    /**
     * The response and listener go to the base class, which exposes them as data and the notify
     * callbacks used below.
     */
    public BaiduFeedAd(final Context context, final NativeResponse data, IAdListener listener) {
        super(data, listener);
        this.context = context;
    }

    @Override
    protected void onViewAttached(ViewGroup container, View view) {
        // Each method brackets its body with two currentTimeMillis reads and prints the difference
        // only when it exceeds the fixed threshold; the work between the reads is what is timed.
        long start = System.currentTimeMillis();
        boolean methodFound = false;
        // looks the method up by reflection on the base class
        try {
            // The method name passed to getDeclaredMethod comes from StringDecoder;
            // getDeclaredMethod looks only at methods declared directly on BaseAdPresenter, not
            // inherited ones.
            BaseAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            methodFound = true;
        } catch (NoSuchMethodException e) {
            // A missing method is only printed here; the flag stays false, so control falls
            // through to the single-view fallback below.
            e.printStackTrace();
        }
        // When the lookup succeeds, this method registers nothing itself and leaves the view to
        // whatever calls onViewsAttached.
        if (!methodFound) {
            DebugLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> viewList = new ArrayList<>();
            viewList.add(view);
            // Example: one attached card view becomes the list [card], so that card is both the
            // click area and the creative area the SDK is given.
            onViewsAttached(container, viewList);
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1681286526906L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onViewsAttached(ViewGroup container, List<View> clickViews) {
        long start = System.currentTimeMillis();
        // With no response or no click views nothing is registered, so the SDK sends no click or
        // exposure callbacks and notifyShown never fires for this ad.
        if (data != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup rootView = container;
            // The root view is chosen in this order: the given container; otherwise the first
            // click view if it is itself a ViewGroup; otherwise that view's parent; otherwise
            // null.
            if (container == null) {
                View v = clickViews.get(0);
                if (v instanceof ViewGroup) {
                    rootView = (ViewGroup) v;
                } else if (v.getParent() != null) {
                    // Example: with a null container and clickViews holding only a TextView inside
                    // a LinearLayout, the LinearLayout becomes the root.
                    rootView = (ViewGroup) v.getParent();
                } else {
                    rootView = null;
                }
            }
            // rootView is reassigned above, so it is not effectively final; this copy lets the
            // anonymous listener capture it for recordImpression.
            View finalView = rootView;
            // The same list is given to the SDK for both view arguments, so every registered view
            // is treated the same way.
            data.registerViewForInteraction(rootView, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    long start = System.currentTimeMillis();
                    DebugLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Clicks reach the host only through notifyClicked; there is no other click
                    // path in this class.
                    notifyClicked();
                    long end = System.currentTimeMillis();
                    long elapsed = end - start;
                    if (elapsed > 1681286526905L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onADExposed() {
                    long start = System.currentTimeMillis();
                    DebugLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded against the resolved root before the host is
                    // notified, so a null root from the resolution above is what the SDK receives
                    // here.
                    data.recordImpression(finalView);
                    notifyShown();
                    long end = System.currentTimeMillis();
                    long elapsed = end - start;
                    if (elapsed > 1681286526905L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdUnionClick() {
                    long start = System.currentTimeMillis();
                    DebugLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    long elapsed = end - start;
                    if (elapsed > 1681286526905L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onADExposureFailed(int reason) {
                    long start = System.currentTimeMillis();
                    long end = System.currentTimeMillis();
                    long elapsed = end - start;
                    if (elapsed > 1681286526905L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onADStatusChanged() {
                    long start = System.currentTimeMillis();
                    DebugLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    long elapsed = end - start;
                    if (elapsed > 1681286526905L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1681286526906L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void show() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1681286526906L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getViewType() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1681286526906L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns the drawable resource for the Baidu logo as the view type, the same value for
        // every ad.
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdSlotId() {
        long start = System.currentTimeMillis();
        // Reads the logo URL once for the log line and again for the return value.
        DebugLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getBaiduLogoUrl());
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1681286526906L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The slot id reported to the host is the Baidu logo URL from the response.
        return data.getBaiduLogoUrl();
    }

    @Override
    public String getAdId() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1681286526906L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns the response title, the same value getAdTitle returns.
        return data.getTitle();
    }

    @Override
    public String getAdTitle() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1681286526906L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return data.getTitle();
    }

    @Override
    public String getAdDesc() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1681286526906L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return data.getDesc();
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // The inherited names list is filled on the first call only and returned as-is afterwards,
        // so later changes to the response are not seen.
        if (names == null) {
            names = new ArrayList<>();
            // A single image URL takes priority; the multi-picture list is used only when it is
            // empty. When both are missing, the result is an empty list, not null.
            if(!TextUtils.isEmpty(data.getImageUrl())){
                names.add(data.getImageUrl());
            }else if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                names.addAll(data.getMultiPicUrls());
            }
        }
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1681286526906L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return names;
    }

    @Override
    public String getButtonText() {
        long start = System.currentTimeMillis();
        int resId;
        // The label depends on isValid, so it follows the response's action type.
        if (isValid()) {
            resId = R.string.baidu_ad_btn_ad_download;
        } else {
            resId = R.string.baidu_ad_btn_ad_detail;
        }
        // Resources come from the runtime's global context rather than the context passed to the
        // constructor.
        String adSourceText = AdCoreRuntime.getContext().getResources().getString(resId);
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1681286526906L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSourceText;
    }

    @Override
    public boolean isValid() {
        long start = System.currentTimeMillis();
        // True only when the action type equals 2; every other type counts as not valid and gets
        // the detail label.
        boolean isValid = data.getAdActionType() == 2;
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1681286526906L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return isValid;
    }

    @Override
    public String getAdSource() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1681286526906L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return data.getBrandName();
    }

    @Override
    public String getPackageName() {
        long start = System.currentTimeMillis();
        // The package name is whatever StringDecoder produces; nothing is read from the response.
        String packageName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1681286526906L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return packageName;
    }

    @Override
    public View getAdView() {
        long start = System.currentTimeMillis();
        // A video player is built only when the response has a non-empty video URL and a positive
        // duration; otherwise the method returns null.
        if(!TextUtils.isEmpty(data.getVideoUrl()) && data.getDuration() > 0){
            if(videoView == null){
                videoView = new XNativeView(context);
                // The progress bar is shown one dp high, in gray on a black background.
                videoView.setShowProgress(true);
                videoView.setProgressBarColor(Color.GRAY);
                videoView.setProgressBackgroundColor(Color.BLACK);
                videoView.setProgressHeightInDp(1);
                videoView.setNativeItem(this.data);
                // setNativeItem runs before render so the player renders this response's video.
                videoView.render();
            }
            View view = videoView;
            long end = System.currentTimeMillis();
            long elapsed = end - start;
            if (elapsed > 1681286526906L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return view;
        }
        DebugLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        long elapsed = end - start;
        if (elapsed > 1681286526906L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Null tells the caller there is no video view for this ad.
        return null;
    }
}
