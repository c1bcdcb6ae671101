/*
 * Abstract base for presenting one ad item of type T: subclasses supply the ad's fields, view and
 * validity, while this class sends show, click and show-failure events to an optional listener and
 * attaches the ad view. Each notify method does not call the listener itself but hands a dispatch
 * method to ThreadUtils3.postToMainThread, and the dispatch method reads whichever listener is set
 * at that moment. showAdView calls the onViewAttached hook at once, then queues attachView on a
 * main-looper handler 200 ms later. attachView goes through renderViews, which cancels pending
 * handler work and runs onViewsAttached only the first time. toJson builds a JSON object from the
 * subclass getters.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 广告相关处理
 */
public abstract class BaseAdPresenter<T> {

    /**
     * Bound to the main looper in the constructor. showAdView queues its delayed attach here, and
     * renderViews clears every callback and message on it.
     */
    protected Handler mainHandler;

    /**
     * Stored by setAdStyle; nothing in this class reads it, so only subclasses use it.
     */
    protected AdStyle adStyle;

    /**
     * The object passed to the constructor, kept as given for subclasses to read.
     */
    protected T data;

    /**
     * May be null; each dispatch method checks for null first, so with no listener the event is
     * dropped.
     */
    protected IAdListener listener;
    /**
     * Starts false and becomes true on the first renderViews call; nothing resets it, so
     * onViewsAttached runs at most once per presenter.
     */
    private boolean attached;

    protected static final String constantLabel = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Neither read nor written in this class; left to subclasses.
     */
    protected List<String> names;

    /**
     * The listener goes through setListener. The handler always gets the main looper, whichever
     * thread builds the presenter.
     */
    public BaseAdPresenter(T data, IAdListener listener) {
        this.data = data;
        this.setListener(listener);
        this.mainHandler = new Handler(Looper.getMainLooper());
        attached = false;
    }

    public abstract void show();

    public abstract int getViewType();

    public abstract String getAdId();

    public abstract String getAdTitle();

    public abstract String getAdDesc();

    public abstract List<String> getImageUrls();

    public abstract String getAdSource();

    /**
     * 返回广告是否有效
     */
    public abstract boolean isValid();

    public abstract String getButtonText();

    public abstract String getPackageName();



   public void setAdStyle(AdStyle adStyle) {
        long currentTimeMillis = System.currentTimeMillis();
       this.adStyle = adStyle;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns without waiting for the listener; the callback happens whenever the posted
     * dispatchShown runs.
     */
    public void notifyShown() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils3.postToMainThread(() -> dispatchShown(), false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the listener when it runs, not when notifyShown was called, so a setListener call in
     * between changes who is told.
     */
    private void dispatchShown() {
        long currentTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShowed();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Same posting pattern as notifyShown, for clicks.
     */
    public void notifyClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils3.postToMainThread(() -> dispatchClicked(), false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatchClicked() {
        long currentTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdClicked();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * info is captured by the lambda and passed on as is, including null.
     */
    public void notifyShowFailed(ErrorInfo info) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils3.postToMainThread(() -> dispatchShowFailed(info), false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only an IAdListener2 receives the ErrorInfo; a plain IAdListener gets the no-argument
     * onAdShowFailed and never sees the info.
     */
    private void dispatchShowFailed(ErrorInfo info ) {
        long currentTimeMillis = System.currentTimeMillis();
        if (listener != null) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(info);
            }else {
                listener.onAdShowFailed();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * onViewAttached runs at once, but the view is handed to renderViews only 200 ms later. If a
     * subclass calls renderViews itself within that window, for example at 50 ms,
     * removeCallbacksAndMessages cancels the queued attach, so attachment happens once, with the
     * subclass's views.
     */
    public void showAdView(ViewGroup container, View adView) {
        long currentTimeMillis = System.currentTimeMillis();
        onViewAttached(container, adView);
        mainHandler.postDelayed(() -> {
            attachView(adView, container);
        }, 200);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the one ad view in a single-element list, so that view is the only touch view passed
     * to renderViews.
     */
    private void attachView(View adView, ViewGroup container) {
        long currentTimeMillis = System.currentTimeMillis();
        List<View> views = new ArrayList<>();
        views.add(adView);
        renderViews(container, views);
        LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the handler on every call, even a repeated one, so any delayed attach still queued
     * from showAdView is dropped. Only the first call reaches onViewsAttached; later calls just
     * log a warning.
     */
    public void renderViews(ViewGroup container, List<View>touchViews){
        long currentTimeMillis = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        if (!attached) {
            attached = true;
            onViewsAttached(container, touchViews);
        }else {
            LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the current listener, which may be null.
     */
    public IAdListener getListener() {
        long currentTimeMillis = System.currentTimeMillis();
        IAdListener iAdListener = listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iAdListener;
    }

    /**
     * Takes effect for every dispatch that runs afterwards, including ones already posted but not
     * yet run.
     */
    public void setListener(IAdListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listener = listener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract View getAdView();

    /**
     * Hook that does nothing here; showAdView calls it before the 200 ms delay starts.
     */
    protected void onViewAttached(ViewGroup container, View adView) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hook that does nothing here; renderViews calls it at most once per presenter.
     */
    protected void onViewsAttached(ViewGroup container, List<View> touchViews) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null here; subclasses that know a slot id override it.
     */
    public String getAdSlotId() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null here unless a subclass overrides it.
     */
    public String getRequestId() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns null here unless a subclass overrides it.
     */
    public String getErrorMessage() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Puts five entries taken from the abstract getters; the image list goes through
     * JSONObject.wrap so a List becomes a JSONArray. With org.json, putting a null value removes
     * that key, so a null getter leaves its key out. A JSONException is swallowed, and the object
     * filled so far is still returned.
     */
    public JSONObject toJson() {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , getAdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , getAdTitle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , getAdDesc());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , JSONObject.wrap(getImageUrls()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , getAdSource());
        } catch (JSONException e) {
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }


    /**
     * 获取 adView View Render 的容器tag
     */
    protected int getNativeRenderTag() {
        long currentTimeMillis = System.currentTimeMillis();
        // Id resource from the core module's R class, returned unchanged.
        int i = R.id.tag_native_render;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Ignores the given container and returns null here; callers get null unless a subclass
     * overrides this.
     */
    protected ViewGroup createContainer(ViewGroup container) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1681286526255L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
