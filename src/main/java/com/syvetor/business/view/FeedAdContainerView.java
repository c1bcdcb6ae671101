/*
 * Overlay frame that hosts ad views and places them by translation rather than by layout.
 * attachContainer moves a view in and hides it. updateContainer converts the window coordinates
 * reported for a slot into offsets within this frame, and detachContainer removes the view.
 * updateContainer ignores views this frame does not hold, so attach must come first.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 信息流广告浮层：盖在网页 / 游戏上，按网页给出的位置摆放各广告位的广告视图。
 * 广告加载后 attach（先隐藏），网页上报位置时 update，广告关闭或改为其他方式展示时 detach。
 */
public class FeedAdContainerView extends FrameLayout {

    /**
     * Reused buffer for this frame's window position, avoiding an allocation on each update.
     */
    private final int[] location = new int[2];

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 放入广告视图（未定位前不可见）
     *
     * @param width 广告宽度（px），&lt;= 0 表示与浮层同宽
     */
    public void attachContainer(int width, ViewGroup adView) {
        if (adView == null) {
            return;
        }
        LayoutParams params = new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ViewParent parent = adView.getParent();
        // A view can have only one parent, so one held elsewhere is removed first. Re-attaching a
        // view already in this frame just replaces its layout params.
        if (parent != this) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            addView(adView, params);
        } else {
            adView.setLayoutParams(params);
        }
        // Hidden until the first update supplies a position, so the ad is not drawn at the frame's
        // top-left corner.
        adView.setVisibility(View.INVISIBLE);
    }

    /**
     * 把广告视图移到窗口坐标 (x, y)，按可见性显示或隐藏
     *
     * @param visible        广告位完全可见
     * @param partialVisible 广告位部分可见
     */
    public void updateContainer(ViewGroup adView, int x, int y, boolean visible, boolean partialVisible) {
        if (adView == null || adView.getParent() != this) {
            return;
        }
        getLocationInWindow(location);
        // Offsets are relative to the frame's own window position. For example, slot (300, 900)
        // with the frame at (0, 200) gives translations 300 and 700.
        adView.setTranslationX(x - location[0]);
        adView.setTranslationY(y - location[1]);
        // Partially visible slots are shown too; only a slot that is neither visible nor partly
        // visible is hidden.
        adView.setVisibility(visible || partialVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 从浮层移除广告视图
     *
     * @param visible 广告位此时是否可见
     */
    public void detachContainer(ViewGroup adView, boolean visible) {
        if (adView == null) {
            return;
        }
        if (adView.getParent() == this) {
            removeView(adView);
        }
        // Visibility is set even when the view was not in this frame, leaving it ready to be shown
        // elsewhere.
        adView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
