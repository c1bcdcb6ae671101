/*
 * Two-level refresh header that shows a status label with either an arrow or a progress indicator,
 * or shows a second-floor preview instead. onStateChanged first hides the preview, then sets the
 * visibility of each part for the new state. secondFloorEnabled swaps the indicator for the
 * preview in None, PullDownToRefresh, ReleaseToRefresh and ReleaseToTwoLevel. Refreshing,
 * RefreshReleased and Loading always show the indicator with progress. arrowEnabled is read only
 * in the two release states, and both flags take effect at the next state change, except that
 * enabling the second floor also applies at once.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 如需更换样式，修改文件： R.layout.bussiness_swipe_to_two_level_refresh_heard_layout
 * */
public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeader {

    /**
     * animatorView holds the label and indicator group; arrowView and progressView are
     * alternatives shown inside it.
     */
    private View animatorView;
    private View secondFloorView;

    private TextView statusText;

    private View arrowView;
    private View progressView;

    private boolean arrowEnabled; //指示箭头样式是否开启
    /**
     * When set, the pre-refresh states show the preview in place of the indicator group.
     */
    private boolean secondFloorEnabled;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only this constructor inflates the layout; the other two chain here with null attrs and
     * style 0.
     */
    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);
        animatorView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Hiding the preview first means only the branches that set it visible show it;
        // Refreshing, RefreshReleased, Loading and any unlisted state keep it hidden.
        secondFloorView.setVisibility(View.GONE);
        switch (newState){
            case None:
                // The indicator group is hidden in both cases; only the preview depends on the
                // flag.
                if (secondFloorEnabled){
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                }else{
                    animatorView.setVisibility(View.GONE);
                }
                break;
            case PullDownToRefresh:
                if (secondFloorEnabled){
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                }else {
                    // While pulling without the second floor, progress is shown and the arrow
                    // hidden.
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrowView.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            case Refreshing:
            case RefreshReleased:
                // During a refresh the indicator is shown whether or not the second floor is
                // enabled.
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                animatorView.setVisibility(View.VISIBLE);
                break;
            case ReleaseToRefresh:
                if (secondFloorEnabled){
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                }else {
                    // Once the pull passes the refresh threshold, arrowEnabled swaps the progress
                    // indicator for the arrow.
                    if (arrowEnabled){
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                    }else {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.VISIBLE);
                    }
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            case ReleaseToTwoLevel:
                if (secondFloorEnabled){
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                }else {
                    // With the arrow style both indicators are hidden, leaving only the label;
                    // without it, the label and indicators keep whatever the previous state set.
                    if (arrowEnabled){
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                    }
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            case Loading:
                // Loading leaves the label text unchanged.
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                animatorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setArrowEnabled(boolean arrowEnabled) {
        this.arrowEnabled = arrowEnabled;
    }

    public void setSecondFloorEnabled(boolean secondFloorEnabled) {
        // Enabling takes effect at once, for example hiding an indicator already shown for
        // PullDownToRefresh; disabling waits for the next state change.
        if (secondFloorEnabled) {
            animatorView.setVisibility(View.GONE);
            secondFloorView.setVisibility(View.VISIBLE);
        }
        this.secondFloorEnabled = secondFloorEnabled;
    }
}
