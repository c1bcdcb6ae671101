/*
 * Wraps one Baidu NativeResponse as a presenter the ad framework can show. Data getters read
 * straight from the response. getAdView lazily builds and renders an XNativeView for the video.
 * The attach methods register the container and click views with the SDK, and its click and
 * exposure callbacks are turned into notifyClicked and notifyShown for the listener held by
 * BaseAdPresenter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeVideoAd extends BaseAdPresenter<NativeResponse>{

    private XNativeView nativeView;
    /**
     * Used only to build the XNativeView in getAdView.
     */
    private Context context;

    public BaiduNativeVideoAd(Context context, NativeResponse data, IAdListener listener) {
        super(data, listener);
        this.context = context;
    }

    /**
     * Uses reflection to check whether BaseAdPresenter itself declares a method under the decoded
     * name taking (ViewGroup, List). Only when that lookup throws does it forward the single click
     * view to onViewsAttached as a one-element list.
     */
    @Override
    protected void onViewAttached(ViewGroup nativeAdContainer, View clickView) {
        {
            boolean flag = false;
            try {
                BaseAdPresenter.class.getDeclaredMethod(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new Class[]{ViewGroup.class, java.util.List.class});
                flag = true;
            } catch (NoSuchMethodException nsme) {
                nsme.printStackTrace();
            }
            if (!flag) {
                LogUtils2.warn(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                onViewsAttached(nativeAdContainer, new ArrayList<View>() {
                    {
                        add(clickView);
                    }
                });
            }
        }
    }

    @Override
    protected void onViewsAttached(ViewGroup nativeAdContainer, List<View> clickViews) {
        // Does nothing without response data or at least one click view.
        if (data != null && clickViews != null && clickViews.size() > 0) {
            // With no container given, the first click view is used as the container if it is a
            // ViewGroup, otherwise its parent. If that view has no parent, the container stays
            // null.
            if (nativeAdContainer == null) {
                View view = clickViews.get(0);
                if (view instanceof ViewGroup) {
                    nativeAdContainer = (ViewGroup) view;
                } else if (view.getParent() != null) {
                    nativeAdContainer = (ViewGroup) view.getParent();
                }
            }
            // Captured so the exposure callback can pass the resolved container to
            // recordImpression.
            final View clickView = nativeAdContainer;
            // The same list is passed as both the click views and the creative views.
            data.registerViewForInteraction(nativeAdContainer, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    LogUtils2.warn(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    notifyClicked();
                }

                @Override
                public void onADExposed() {
                    LogUtils2.warn(null, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    // The impression is recorded with the SDK before listeners are told the ad was
                    // shown.
                    data.recordImpression(clickView);
                    notifyShown();

                }

                @Override
                public void onADExposureFailed(int reason) {//广告曝光失败
                }

                @Override
                public void onADStatusChanged() {//应用下载或安装状态变化
                }

                @Override
                public void onAdUnionClick() {

                }
            });

        }

    }

    @Override
    public void show() {

    }

    @Override
    public int getViewType() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdSlotId() {
        return data.getBaiduLogoUrl();
    }

    @Override
    public String getAdId() {
        return data.getTitle();
    }

    @Override
    public String getAdTitle() {
        return data.getTitle();
    }

    @Override
    public String getAdDesc() {
        return data.getDesc();
    }

    @Override
    public List<String> getImageUrls() {
        // Built once and cached in the inherited names list, so later calls return the same list.
        // A single image URL wins; otherwise all multi-picture URLs are added. With no images the
        // list is empty rather than null.
        if (names == null) {
            names = new ArrayList<>();
            if (!TextUtils.isEmpty(data.getImageUrl())) {
                names.add(data.getImageUrl());
            } else {
                if (data.getMultiPicUrls() != null && data.getMultiPicUrls().size() > 0) {
                    names.addAll(data.getMultiPicUrls());
                }
            }
        }
        return names;
    }

    @Override
    public String getButtonText() {
        // Chooses the download label when isValid is true and the detail label otherwise.
        // Resources come from the application, so no Activity is needed.
        int stringId = isValid()?R.string.baidu_ad_btn_ad_download:R.string.baidu_ad_btn_ad_detail;
        return AdCoreContext.getApplication().getResources().getString(stringId);
    }

    @Override
    public boolean isValid() {
        // True only for action type 2, which getButtonText treats as the download case.
        return data.getAdActionType() == 2;
    }

    @Override
    public String getAdSource() {
        return data.getBrandName();
    }

    @Override
    public String getPackageName() {
        return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        // Created and rendered once, then reused, so repeated calls return the same view. The
        // progress bar is 1 dp high, grey (0xff888888) on black.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(0xff888888);
            nativeView.setProgressBackgroundColor(0xff000000);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(data);
            nativeView.render();
        }

        return nativeView;
    }
}
