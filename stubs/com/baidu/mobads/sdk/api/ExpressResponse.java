/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: a loaded express (SDK-
 * rendered) feed ad. render() builds the ad's own view from the request and answers
 * onAdRenderSuccess(view, width, height) (the requested size, -1/-2 for match/wrap when none was
 * asked); the view's showing answers onAdExposed once, a click on it onAdClick. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ExpressResponse extends BaiduAd {
    static final int STYLE = 28;

    private final Context context;
    private final RequestParameters parameters;
    private ExpressInteractionListener listener;
    private View view;
    private boolean exposed;
    private Activity activity;

    ExpressResponse(Context context, String positionId, RequestParameters parameters) {
        super(positionId);
        this.context = context;
        this.parameters = parameters;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        int w = parameters == null ? 0 : parameters.getWidth();
        int h = parameters == null ? 0 : parameters.getHeight();
        Context c = activity != null ? activity : context;
        view = BaiduStub.adView(c, BaiduStub.title(positionId), BaiduStub.desc(positionId, w, h),
                "查看详情", () -> {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }, null, null);
        View rendered = view;
        BaiduStub.onceAttached(rendered, () -> {
            if (!exposed && listener != null) {
                exposed = true;
                listener.onAdExposed();
            }
        });
        BaiduStub.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(rendered, w > 0 ? w : -1f, h > 0 ? h : -2f);
            }
        });
    }

    public boolean isAdAvailable() {
        return view != null;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return STYLE;
    }

    public void bindInteractionActivity(Activity activity) {
        this.activity = activity;
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdUnionClick();

        void onAdRenderSuccess(View view, float width, float height);

        void onAdRenderFail(View view, String reason, int code);
    }
}
