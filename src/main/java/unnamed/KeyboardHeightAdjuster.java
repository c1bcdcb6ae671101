/*
 * Resizes the first child of the activity's content frame to the window's visible height, so the
 * layout shrinks when something covers a large part of the screen, such as the soft keyboard. The
 * constructor registers a global layout listener on that child. On each layout pass the listener
 * compares the visible height with the previous one and, when it changed, rewrites the child's
 * layout-params height and requests layout. detach removes the listener; after that no further
 * adjustments happen.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardHeightAdjuster {
    /**
     * This is the visible height from the previous adjustment. It starts at 0, so the first layout
     * pass always applies a height.
     */
    private int lastHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private final FrameLayout contentView;
    private FrameLayout.LayoutParams contentParams;
    private View contentChild;

    /**
     * setContentView must already have added a child to the content frame. Otherwise getChildAt(0)
     * is null and the listener registration throws NullPointerException. The child's layout params
     * must also be FrameLayout.LayoutParams, or the cast fails.
     */
    public KeyboardHeightAdjuster(final Activity activityContext) {
        this.contentView = (FrameLayout) activityContext.findViewById(android.R.id.content);
        this.contentChild = contentView.getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();
                adjustLayout();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1681286526418L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        contentParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private void adjustLayout() {
        long startTime = System.currentTimeMillis();
        int visibleHeight = getVisibleHeight();
        // requestLayout triggers another layout pass and so another call here. Skipping an
        // unchanged height keeps that pass from setting the height again.
        if (visibleHeight != this.lastHeight) {
            int measuredHeight = this.contentView.getMeasuredHeight();
            int i = measuredHeight - visibleHeight;
            // A covered area larger than a quarter of the frame counts as the keyboard case;
            // smaller differences restore the full height. Example: measured 2000 and visible 1200
            // give a covered area of 800, which is more than 500, so the height becomes 1200. On
            // API 19 and above, StatusBarUtils.getStatusBarHeight is added to that.
            if (i > (measuredHeight / 4)) {
                if (Build.VERSION.SDK_INT >= 19) {
                    this.contentParams.height = (measuredHeight - i) + StatusBarUtils.getStatusBarHeight(this.contentView.getResources());
                } else {
                    this.contentParams.height = measuredHeight - i;
                }
            } else {
                this.contentParams.height = measuredHeight;
            }
            this.contentChild.requestLayout();
            this.lastHeight = visibleHeight;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getVisibleHeight() {
        long startTime = System.currentTimeMillis();
        Rect rect = new Rect();
        this.contentChild.getWindowVisibleDisplayFrame(rect);
        // This is the height in pixels of the window area currently reported as visible.
        int i = rect.bottom - rect.top;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public void detach() {
        long startTime = System.currentTimeMillis();
        // The listener field is nulled after removal, so repeated calls do nothing.
        if (this.layoutListener != null && this.contentChild != null) {
            this.contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            this.layoutListener = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1681286526419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
