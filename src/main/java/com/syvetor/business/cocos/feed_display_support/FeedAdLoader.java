/*
 * Manages feed ads keyed by an ad id inside a FeedAdContainerView, and reports each ad's events to
 * a caller's callback as JSON strings. loadAd creates or reuses one AdWorker per id, each with its
 * own FrameLayout. Once an ad loads, its frame is attached to the container and its size is
 * reported after layout. updateLayout then places a loaded frame using the caller's offsets plus
 * the container's window position, while hideAd, showAd and ad closing detach it using the last
 * visibility recorded for that id. Three maps keyed by ad id hold the shared state: workers, load
 * flags and visibility flags. destroy marks the loader dead, drops late load or failure callbacks,
 * and empties the container and the worker map.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLogListener;
import unnamed.DensityUtils;

public class FeedAdLoader {
    /**
     * Log tag passed to LogUtils.log when a worker is created and when a track call succeeds.
     */
    private final static String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    /**
     * Set to null by destroy, so the load path checks it before attaching a frame.
     */
    private FeedAdContainerView container;
    private Activity activity;
    /**
     * Set only by destroy; the load and failure callbacks check it because they can arrive after
     * teardown.
     */
    private boolean destroyed;
    /**
     * One worker per ad id, reused by later loadAd calls for the same id, and cleared by destroy,
     * after which lookups by id find nothing.
     */
    private HashMap<String, AdWorker> workers = new HashMap<String, AdWorker>();
    /**
     * Reset to false at the start of each loadAd and set to true in onAdLoaded; updateLayout
     * positions a frame only while this is true.
     */
    private HashMap<String, Boolean> loadStates = new HashMap<String, Boolean>();
    // position of the container in its window, added to the requested ad offsets
    private final int[] windowLocation;
    /**
     * Last visible flag sent to updateLayout for each id, forced to false by hideAd; onAdClosed
     * and showAd read it with false as the default when no entry exists.
     */
    private HashMap<String, Boolean> visibilityFlags = new HashMap<>();

    /**
     * The window position is read once here, so every later updateLayout adds the offset the
     * container had at construction time.
     */
    public FeedAdLoader(FeedAdContainerView container, Activity activity) {
        this.container = container;
        this.activity = activity;
        windowLocation = new int[]{0, 0};
        container.getLocationInWindow(windowLocation);
    }

    /**
     * Returns null when dataInfo or activity is null, otherwise the new or reused worker for the
     * id; the JSONException can only come from the first put into the result object.
     */
    public AdWorker loadAd(JSONObject dataInfo, AdCallback callback) throws JSONException {
        if (dataInfo == null || activity == null) {
            return null;
        }
        final String adId = dataInfo.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        final int width = DensityUtils.dpToIntPx((float) dataInfo.optDouble(
                StringDecoder.decode(new byte[]{},
                        new byte[]{})));
        // One result object is shared by every callback of this call, so fields added earlier,
        // such as the reported width and height after a load, are still present in later click,
        // show or close messages.
        final JSONObject result = new JSONObject();
        result.put(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}), adId);
        AdWorker worker = workers.get(adId);
        // Marks the id as not loaded even when a worker is reused, so updateLayout ignores it
        // until the new load completes.
        loadStates.put(adId, false);
        if (worker == null) {
            FrameLayout frameLayout = new FrameLayout(activity);
            // The frame's left and right bounds are set to 0 and width only for a positive width;
            // otherwise they stay unset and the load path later falls back to MATCH_PARENT.
            if (width > 0) {
                frameLayout.setLeft(0);
                frameLayout.setRight(width);
            }
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(frameLayout);
            worker = new AdWorker(activity, new SceneAdRequest(adId), adWorkerParams);
            workers.put(adId, worker);
            LogUtils.log(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) + adId);
        }
        // The listener is registered before worker.y() is called, and a reused worker gets a fresh
        // listener that captures this call's result, callback and width.
        worker.b(new AdLogListener() {

            @Override
            public void onAdLoaded() {
                // Load and failure results can arrive after destroy; returning here keeps them
                // from touching the cleared maps or a null container.
                if (destroyed) {
                    //异步回调
                    return;
                }
                loadStates.put(adId, true);
                try {
                    // The value 1 is recorded and sent once immediately; the size arrives in a
                    // second callback from the posted task below.
                    result.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException ignored) {

                }
                LogUtils.print(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                if (callback != null) {
                    callback.call(result.toString());
                }
                // The worker is looked up again from the map instead of using the outer variable,
                // so the frame comes from whatever worker is stored for the id.
                AdWorker worker = workers.get(adId);
                if (worker != null) {
                    AdWorkerParams params = worker.M();
                    if (container == null) {
                        return;
                    }
                    if (params != null) {
                        ViewGroup viewGroup = params.getBannerContainer();
                        if (viewGroup != null) {
                            // The frame is attached first, because the getLayoutParams call below
                            // relies on attachContainer having given it layout params. The frame
                            // is then emptied and resized before worker.a(activity) is called.
                            container.attachContainer(width, viewGroup);
                            viewGroup.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                            // A width of 0 or less becomes MATCH_PARENT; a positive width, say 300
                            // px, is applied as is.
                            layoutParams.width = width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
                            viewGroup.setLayoutParams(layoutParams);
                            worker.a(activity);
                            // Posting delays the size report until after the frame has been
                            // through a layout pass, when getHeight can hold a measured value.
                            viewGroup.post(() -> {
                                try {
                                    result.put(StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}), 9);
                                    // Width is reported in dp via pxToDp, converting back the
                                    // pixel value computed at the start of loadAd.
                                    result.put(StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}),
                                            ScreenBitmapUtils.pxToDp(width));
                                    int height = viewGroup.getHeight();
                                    // A height of 0 means the frame is not measured yet, so the
                                    // report is deferred to the next global layout instead of
                                    // sending zero.
                                    if (height <= 0) {
                                        //等待高度
                                        LogUtils.print(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        // Runs on the first global layout after registration and
                                        // reports whatever height that pass gives. It then removes
                                        // the listener held in the tag, which is itself unless a
                                        // newer one replaced it, so it reports only once.
                                        ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
                                            //等待测量完后取高度
                                            int height1 = viewGroup.getHeight();
                                            try {
                                                result.put(StringDecoder.decode(
                                                        new byte[]{},
                                                        new byte[]{}),
                                                        ScreenBitmapUtils.pxToDp(height1));
                                                LogUtils.print(StringDecoder.decode(
                                                        new byte[]{},
                                                        new byte[]{}),
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                                                                + StringDecoder.decode(
                                                                new byte[]{},
                                                                new byte[]{})
                                                                + width + StringDecoder.decode(
                                                                new byte[]{},
                                                                new byte[]{}) + height1);
                                                if (callback != null) {
                                                    callback.call(result.toString());
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            Object o = viewGroup.getTag();
                                            if (o instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                                viewGroup.getViewTreeObserver()
                                                        .removeOnGlobalLayoutListener(
                                                                (ViewTreeObserver.OnGlobalLayoutListener) o);
                                                viewGroup.setTag(null);
                                            }

                                        };
                                        // the pending listener is kept in the tag so a previous one can be removed
                                        Object o = viewGroup.getTag();
                                        if (o instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                                            viewGroup.getViewTreeObserver()
                                                    .removeOnGlobalLayoutListener(
                                                            (ViewTreeObserver.OnGlobalLayoutListener) o);
                                        }
                                        // The tag is set before the listener is added, so the
                                        // listener's own cleanup and any later loadAd for the same
                                        // frame can find and remove it.
                                        viewGroup.setTag(listener);
                                        viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                                    } else {
                                        // The height is already known here, so the size is
                                        // reported straight away with no layout listener.
                                        result.put(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                ScreenBitmapUtils.pxToDp(height));
                                        LogUtils.print(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}),
                                                StringDecoder.decode(new byte[]{},
                                                        new byte[]{}) + adId
                                                        + StringDecoder.decode(
                                                        new byte[]{},
                                                        new byte[]{})
                                                        + width + StringDecoder.decode(
                                                        new byte[]{}, new byte[]{}) + height);
                                        if (callback != null) {
                                            callback.call(result.toString());
                                        }
                                    }

                                } catch (JSONException ignored) {
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(java.lang.String s) {
                // Failure records 2 and sends it even though the worker stays in the map; the load
                // flag stays false, so updateLayout will not position it.
                if (destroyed) {
                    //异步回调
                    return;
                }
                try {
                    result.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.print(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + s);
            }

            @Override
            public void onAdClicked() {
                // Click, show and close do not check destroyed, so the callback can still receive
                // them after destroy.
                try {
                    result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.print(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})
                );
            }

            @Override
            public void onAdShowed() {
                try {
                    result.put(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.print(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }

            @Override
            public void onAdClosed() {
                try {
                    result.put(
                            StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.print(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                // Closing detaches the frame and passes along the last visibility stored for the
                // id, which is false if updateLayout was never called for it.
                AdWorker worker = workers.get(adId);
                if (worker != null) {
                    ViewGroup viewGroup = worker.M().getBannerContainer();
                    Boolean b = visibilityFlags.get(adId);
                    boolean visible = b != null ? b : false;
                    container.detachContainer(viewGroup, visible);
                }
            }
        });
        worker.y();
        return worker;
    }

    /**
     * Converts the caller's dp offsets to pixels and adds the container's window position. For
     * example, a left of 30 px with the container at window x 12 passes 42 to updateContainer.
     */
    public void updateLayout(JSONObject dataInfo) {
        if (dataInfo == null) {
            return;
        }
        final int left = ScreenBitmapUtils.dpToPx((float) dataInfo.optDouble(
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        final int top = ScreenBitmapUtils.dpToPx((float) dataInfo.optDouble(
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        String adId = dataInfo.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean visible = dataInfo.optBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        boolean partialVisible = dataInfo.optBoolean(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));

        // Visibility is stored before any checks, so it is kept even for an id that has no worker
        // or has not loaded yet.
        visibilityFlags.put(adId, visible);

        AdWorker worker = workers.get(adId);
        // Only a worker whose last load completed is positioned; the destroyed check follows
        // because destroy also clears the workers map.
        if (worker != null && loadStates.get(adId)) {
            if (destroyed) {
                return;
            }
            AdWorkerParams params = worker.M();
            if (params != null) {
                ViewGroup viewGroup = params.getBannerContainer();
                if (viewGroup != null) {
                    container.updateContainer(viewGroup, left + windowLocation[0], top + windowLocation[1], visible, partialVisible);
                }
            }
        }
    }

    /**
     * Detaches the frame with the stored visibility and then calls worker.S(); an unknown id or a
     * destroyed loader does nothing.
     */
    public void showAd(final JSONObject dataInfo) {
        if (!destroyed && workers != null) {
            String adId = dataInfo.optString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdWorker worker = workers.get(adId);
            if (worker != null) {
                ViewGroup viewGroup = worker.M().getBannerContainer();
                Boolean b = visibilityFlags.get(adId);
                boolean visible = b != null ? b : false;
                container.detachContainer(viewGroup, visible);
                worker.S();
            }
        }
    }

    /**
     * 隐藏广告位的广告
     */
    public void hideAd(final JSONObject dataInfo) {
        // Stores false for the id before detaching, so later close or showAd detaches also use
        // false until updateLayout sends a new value.
        if (!destroyed && workers != null && dataInfo != null) {
            String adId = dataInfo.optString(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            visibilityFlags.put(adId, false);
            AdWorker worker = workers.get(adId);
            if (worker != null && container != null) {
                // Hidden frames are detached with visibility false, whatever updateLayout last
                // recorded.
                container.detachContainer(worker.M().getBannerContainer(), false);
            }
        }
    }

    /**
     * Returns true only when the id is non-empty and a worker exists for it, after calling
     * trackMGet on that worker.
     */
    public boolean trackGet(JSONObject dataInfo) {
        if (dataInfo == null) {
            return false;
        }
        String adId = dataInfo.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = workers.get(adId);
            if (worker != null) {
                worker.trackMGet();
                LogUtils.log(TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same rules as trackGet, but calls trackMPrepare; it returns false for a null
     * object, an empty id or an unknown id.
     */
    public boolean trackPrepare(JSONObject dataInfo) {
        if (dataInfo == null) {
            return false;
        }
        String adId = dataInfo.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = workers.get(adId);
            if (worker != null) {
                worker.trackMPrepare();
                LogUtils.log(TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is set first so pending load or failure callbacks return early; then the container
     * is emptied and dropped and the worker map is cleared, so later show, hide and track calls
     * find no worker.
     */
    public void destroy() {
        destroyed = true;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        if (workers != null) {
            workers.clear();
        }
    }
}
