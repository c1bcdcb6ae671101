/*
 * Adapts one native ad data object from the qq.e ads SDK to the BaseAdPresenter contract. It binds
 * the ad to host views, adding its own ad container when no ancestor is one, and forwards exposure
 * and click events to notifyShown and notifyClicked. SDK errors are sent to StatisticsManager with
 * the three tags. Text, images and an optional MediaView are read from the ad data. getAdView must
 * run before onViewsAttached for a MediaView to be bound, because binding only happens when
 * mediaView already exists.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for one NativeUnifiedADData instance; the inherited data field is the ad every method
 * reads.
 */
public class GdtNativeAd extends BaseAdPresenter<NativeUnifiedADData> {
    /**
     * Width and height in pixels of the hidden click view, converted once from 15 dp when the
     * class loads and shared by all instances.
     */
    private static final int viewSizePx = DensityUtils.dpToIntPx(15.0F);

    /**
     * Created lazily by getAdView and bound to the ad's media in onViewsAttached; it stays null
     * for ads whose pattern type is not 2.
     */
    private MediaView mediaView;
    /**
     * May be null from construction; onViewsAttached then builds a default option and stores it,
     * so later binds reuse it.
     */
    private VideoOption videoOption;
    /**
     * The source, position and scenario tags are only used as labels in error reports from
     * onADError.
     */
    private final String sourceTag;
    private final String positionTag;
    private final String scenarioTag;

    /**
     * Leaves the video option null, so a default VideoOption is built the first time a MediaView
     * is bound.
     */
    public GdtNativeAd(NativeUnifiedADData ad, String sourceTag, String positionTag, String scenarioTag, IAdListener adListener) {
        this(ad,null,sourceTag, positionTag,scenarioTag,adListener);
    }

    /**
     * The ad and listener go to BaseAdPresenter; the tags and the video option stay in this class.
     */
    public GdtNativeAd(NativeUnifiedADData ad, VideoOption videoOption, String sourceTag,String positionTag,String scenarioTag,IAdListener adListener) {
        super(ad, adListener);
        this.sourceTag = sourceTag;
        this.positionTag = positionTag;
        this.scenarioTag = scenarioTag;
        this.videoOption = videoOption;
    }

    /**
     * Single-view entry point: it does its own work only when the reflective lookup below fails.
     * In that case it wraps the view in a one-element list and delegates to onViewsAttached.
     */
    @Override
    protected void onViewAttached(ViewGroup parent,View view) {
        long startTime = System.currentTimeMillis();
        // Falls back to the list variant only when the looked-up method is missing.
        boolean dynamicMethodAvailable = false;
        try {
            // getDeclaredMethod checks only methods declared directly on BaseAdPresenter, not
            // inherited ones, with parameters (ViewGroup, List). The returned Method is discarded;
            // only whether the lookup throws matters.
            BaseAdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}), ViewGroup.class, List.class);
            dynamicMethodAvailable = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // If the lookup succeeded, this method does nothing with the view.
        if(!dynamicMethodAvailable){
            DebugLog.warn(null, StringDecoder.decode(new byte[]{},new byte[]{}));
            List<View> views = new ArrayList<>();
            views.add(view);
            onViewsAttached(parent, views);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
            return;
        }
    }

    /**
     * Registers the ad with the SDK for a parent and its views. When parent is null, or views is
     * null or empty, it returns before touching the ad.
     */
    @Override
    protected void onViewsAttached(ViewGroup parent,List<View> views) {
        long startTime = System.currentTimeMillis();
        if (parent == null || views == null || views.isEmpty()) {
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1681286528045L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},new byte[]{}));
                return;
            }
            return;
        }
        Context context = parent.getContext();
        // The search starts at parent's parent, so a NativeAdContainer that is parent itself or
        // one of its children is not found here.
        NativeAdContainer adContainer = findAdContainer(parent);
        List<View> clickViews = views;
        // With no container among the ancestors, the SDK gets a container and a click target built
        // here instead of the caller's views.
        if (adContainer == null) {
            adContainer = new NativeAdContainer(context);
            // Added as parent's last child and sized MATCH_PARENT in both directions, so it covers
            // the whole parent area.
            parent.addView(adContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // A plain view inside the new container; it becomes the only click view registered
            // with the SDK on this path.
            final View clickView = new View(context);
            clickViews = new ArrayList<>();
            clickViews.add(clickView);
            // The view is a small fixed square, viewSizePx on each side, inside the container.
            adContainer.addView(clickView, viewSizePx, viewSizePx);

            // Only the first caller view gets this listener, so taps on views after index 0 are
            // not forwarded on this path. It replaces any click listener the first view already
            // had.
            views.get(0).setOnClickListener(v -> {
                clickViewAndTrack(clickView, v);
            });
        }

        DebugLog.info(null, StringDecoder.decode(new byte[]{},new byte[]{}) + views.size());

        // The media view parameter is null here; video binding is done separately below with
        // bindMediaView.
        data.bindAdToView(context, adContainer, null, clickViews);

        // Set after binding on every call, so each new attach replaces the previous event listener
        // for this ad.
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                // An exposure reported by the SDK becomes the presenter's shown notification.
                notifyShown();
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1681286528044L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(
                        new byte[]{},new byte[]{}));
                    return;
                }
                return;
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                // SDK clicks, including the performClick forwarded from the first host view, reach
                // the listener through this call.
                notifyClicked();
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1681286528044L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(
                        new byte[]{},new byte[]{}));
                    return;
                }
                return;
            }

            @Override
            public void onADError(AdError error) {
                long startTime = System.currentTimeMillis();
                // The message is the numeric error code, a decoded separator and the SDK's error
                // text joined together.
                String msg = error.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{})
                        + error.getErrorMsg();
                // Reported with type 1 and the tags given at construction, using the core context
                // instead of the host view's context.
                com.telmeno.core.statistics.StatisticsManager.getInstance(com.telmeno.core.adcore.core.AdCoreContext.getContext())
                        .reportAdError(1, sourceTag, positionTag, scenarioTag, msg);
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1681286528044L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(
                        new byte[]{},new byte[]{}));
                    return;
                }
                return;
            }

            // Status changes are received but cause no action.
            @Override
            public void onADStatusChanged() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1681286528044L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(
                        new byte[]{},new byte[]{}));
                    return;
                }
                return;
            }
        });

        // Nothing is bound when getAdView was never called or the ad's pattern type is not 2.
        if (mediaView != null) {
            // The default built here is stored in the field, so a later attach reuses it instead
            // of building another.
            if (videoOption == null) {
                 videoOption = new VideoOption.Builder().build();
            }
            // Every media callback below only runs the timing check and returns; video events
            // reach neither the listener nor statistics.
            data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1681286528044L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(
                            new byte[]{},new byte[]{}));
                    }
                    return;
                }

                @Override
                public void onVideoLoading() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1681286528044L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(
                            new byte[]{},new byte[]{}));
                    }
                    return;
                }

                @Override
                public void onVideoReady() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1681286528044L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(
                            new byte[]{},new byte[]{}));
                    }
                    return;
                }

                @Override
                public void onVideoLoaded(int i) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1681286528044L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(
                            new byte[]{},new byte[]{}));
                    }
                    return;
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1681286528044L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(
                            new byte[]{},new byte[]{}));
                    }
                    return;
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1681286528044L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(
                            new byte[]{},new byte[]{}));
                    }
                    return;
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1681286528044L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(
                            new byte[]{},new byte[]{}));
                    }
                    return;
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1681286528045L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(
                            new byte[]{},new byte[]{}));
                    }
                    return;
                }

                @Override
                public void onVideoError(AdError adError) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1681286528045L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(
                            new byte[]{},new byte[]{}));
                    }
                    return;
                }

                @Override
                public void onVideoStop() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1681286528045L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(
                            new byte[]{},new byte[]{}));
                    }
                    return;
                }

                @Override
                public void onVideoClicked() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > 1681286528045L) {
                        System.out.println((endTime - startTime) + StringDecoder.decode(
                            new byte[]{},new byte[]{}));
                    }
                    return;
                }
            });
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
            return;
        }
    }

    /**
     * Forwards a tap on a host view to the hidden click view registered with the SDK, then records
     * the tap with SensorsDataAutoTrackHelper. It is static and keeps no state between taps.
     */
    private static void clickViewAndTrack(View clickView, View v) {
        long startTime = System.currentTimeMillis();
        // performClick on the registered view is what lets the SDK see the tap as an ad click.
        clickView.performClick();
        // Auto-tracking is called by hand because this code is a lambda listener rather than a
        // normal click handler.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
            return;
        }
    }

    /**
     * Returns the nearest NativeAdContainer above parent, or null. The first ancestor checked is
     * parent.getParent(), not parent itself.
     */
    private NativeAdContainer findAdContainer(ViewGroup parent) {
        long startTime = System.currentTimeMillis();
        // Walks up to six ancestors looking for an existing ad container.
        ViewParent container = parent.getParent();
        // With i running 0 to 5, six ancestors are checked. For example, a container at parent's
        // grandparent is returned when i is 1.
        for (int i = 0; i <= 5; i++) {
            if (container instanceof NativeAdContainer) {
                NativeAdContainer adContainer = (NativeAdContainer) container;
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1681286528045L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(
                        new byte[]{},new byte[]{}));
                }
                return adContainer;
            }
            // Reaching the root ends the search early with null rather than calling getParent on
            // null.
            if (container == null) {
                break;
            }
            container = container.getParent();
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
        }
        return null;
    }

    /**
     * Calling show releases the SDK ad data held in data; the comment below says the views are
     * kept.
     */
    @Override
    public void show() {
        long startTime = System.currentTimeMillis();

        if (data != null) {
            // 销毁广告数据，注意：这里不是销毁广告视图
            try {
                // Any exception from destroy is caught and dropped, so show itself does not throw
                // because of it.
                data.destroy();
            } catch (Exception ignore) {
                // no-op
            }
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
            return;
        }
    }

    /**
     * Every ad from this presenter reports view type 0.
     */
    @Override
    public int getViewType() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
            return 0;
        }
        return 0;
    }

    /**
     * Prefers the app name from the ad's app info when that info exists and the name is non-empty.
     * Otherwise it falls back to the ad title, so two ads with the same title get the same id.
     */
    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        // getAppMiitInfo is called up to three times here, and each result is checked for null
        // before getAppName is used.
        if (data.getAppMiitInfo() != null && !TextUtils.isEmpty(data.getAppMiitInfo().getAppName())) {
            String adId = data.getAppMiitInfo().getAppName();
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1681286528045L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},new byte[]{}));
            }
            return adId;
        }
        // This fallback may be null or empty if the SDK gives no title.
        String name = data.getTitle();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
        }
        return name;
    }

    /**
     * Passes the SDK title through unchanged; it is the same value getAdSource returns.
     */
    @Override
    public String getAdTitle() {
        long startTime = System.currentTimeMillis();
        String adTitle = data.getTitle();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
        }
        return adTitle;
    }

    /**
     * Passes the SDK description through unchanged.
     */
    @Override
    public String getAdDesc() {
        long startTime = System.currentTimeMillis();
        String adDesc = data.getDesc();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
        }
        return adDesc;
    }

    /**
     * Builds the image list once into the inherited names field, then returns that same list on
     * every later call. Callers share one mutable list.
     */
    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The cache is built only on the first call; later changes in the ad data are not
        // reflected.
        if (names == null) {
            names = new ArrayList<>();
            List<String> imgList = data.getImgList();
            // The multi-image list wins when it has at least one entry.
            if (imgList != null && !imgList.isEmpty()) {
                names.addAll(imgList);
            } else {
                // Otherwise the list holds exactly one entry, whatever getImgUrl returns, even
                // when that value is null.
                names.add(data.getImgUrl());
            }
        }
        List<String> imgList = names;
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
        }
        return imgList;
    }

    /**
     * Returns a constant decoded at run time; the ad data is not read.
     */
    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String adSource = StringDecoder.decode(
            new byte[]{},new byte[]{});
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
            return adSource;
        }
        return adSource;
    }

    /**
     * Validity here means whether the SDK marks the ad as an app ad, so a non-app ad reports
     * false.
     */
    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        boolean adPattern = data.isAppAd();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
            return adPattern;
        }
        return adPattern;
    }

    /**
     * Returns the ad title as the source, the same value getAdTitle returns.
     */
    @Override
    public String getAdSource() {
        long startTime = System.currentTimeMillis();
        String adTitle = data.getTitle();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
        }
        return adTitle;
    }

    /**
     * Returns a constant decoded at run time rather than anything from the ad data.
     */
    @Override
    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        String packageName = StringDecoder.decode(
            new byte[]{},new byte[]{});
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
        }
        return packageName;
    }

    /**
     * Returns a media view only when getAdPatternType() returns 2; otherwise it returns null. This
     * call is what makes mediaView non-null, so it must come before onViewsAttached for the media
     * to be bound.
     */
    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        if (data.getAdPatternType() == 2) {
            if (mediaView == null) {
                // Built on the core context from AdCoreContext and created once. Repeat calls
                // return the same instance, so it can sit in only one view parent at a time.
                mediaView = new MediaView(com.telmeno.core.adcore.core.AdCoreContext.getContext());
            }
            MediaView view = mediaView;
            long endTime = System.currentTimeMillis();
            if ((endTime - startTime) > 1681286528045L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(
                    new byte[]{},new byte[]{}));
            }
            return view;
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1681286528045L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(
                new byte[]{},new byte[]{}));
            return null;
        }
        // Callers must handle null: there is no view for pattern types other than 2.
        return null;
    }
}
