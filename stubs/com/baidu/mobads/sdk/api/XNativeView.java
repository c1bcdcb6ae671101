/* Stand-in for the Baidu ad SDK (com.baidu.mobads), which is not served: the video view of a feed
 * ad. render() shows the ad's title and a progress bar (colours and height as set) that fills over
 * the video's length (the view's posts run while it is attached). */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XNativeView extends FrameLayout {
    private boolean showProgress;
    private int barColor = Color.GRAY;
    private int backgroundColor = Color.BLACK;
    private int heightDp = 1;
    private NativeResponse item;
    private LinearLayout.LayoutParams played;
    private LinearLayout.LayoutParams rest;
    private LinearLayout bar;
    private int seconds;
    private int elapsed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsed++;
            played.weight = elapsed;
            rest.weight = seconds - elapsed;
            bar.requestLayout();
            if (elapsed < seconds) {
                postDelayed(this, 1000);
            }
        }
    };

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
        this.showProgress = show;
    }

    public void setProgressBarColor(int color) {
        this.barColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setProgressHeightInDp(int dp) {
        this.heightDp = dp;
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void render() {
        removeAllViews();
        removeCallbacks(tick);
        if (item == null) {
            return;
        }
        seconds = Math.max(1, item.getDuration());
        elapsed = 0;
        TextView title = new TextView(getContext());
        title.setText(item.getTitle() + " · 视频 " + item.getDuration() + " 秒");
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(Color.DKGRAY);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (showProgress) {
            bar = new LinearLayout(getContext());
            bar.setBackgroundColor(backgroundColor);
            played = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 0);
            rest = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, seconds);
            android.view.View fill = new android.view.View(getContext());
            fill.setBackgroundColor(barColor);
            bar.addView(fill, played);
            bar.addView(new android.view.View(getContext()), rest);
            int px = Math.max(1, Math.round(heightDp * getResources().getDisplayMetrics().density));
            addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, px, Gravity.BOTTOM));
            postDelayed(tick, 1000);
        }
    }
}
