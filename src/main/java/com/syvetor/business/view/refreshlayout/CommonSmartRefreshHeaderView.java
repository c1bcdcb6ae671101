/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a Lottie animation and a status label.
 * While the header is only partly pulled out, onMoving scrubs the animation frame to the drag
 * percent. Once the percent reaches 1 it loads a decoded animation and plays it.
 * isAnimationPlaying records which of these two modes is active, so the animation is reset or
 * started only when the drag crosses between them. onStateChanged sets the label for three refresh
 * states, and onFinish clears the label and puts the animation back into scrubbing mode for the
 * next pull.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommonSmartRefreshHeaderView extends InternalAbstract implements RefreshHeader {

    /**
     * Inflated from the header layout; its progress follows the drag below full pull and runs on
     * its own at or above it.
     */
    private LottieAnimationView animationView;

    private TextView statusText;

    /**
     * True after onMoving has started playback at percent >= 1; onFinish and any move back below 1
     * reset it to false.
     */
    private boolean isAnimationPlaying = false;

    /**
     * Only this constructor inflates the layout; the other two chain here with null attrs and
     * style 0.
     */
    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(){
        inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout, this);
        animationView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusText = findViewById(R.id.tv_status);
        // Lottie load errors are only printed as a stack trace, so a failed animation leaves the
        // header without it.
        animationView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                printFailure(result);
            }

            public void printFailure(Throwable result) {
                result.printStackTrace();
            }
        });
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        super.onMoving(isDragging, percent, offset, headerHeight, extendHeight);
        // Below 1 the header is not yet fully pulled out; for example, percent 0.5 shows the frame
        // halfway through the animation.
        if (percent < 1){
            // Coming back from play mode, the running animation is cancelled and reloaded so
            // scrubbing starts from a freshly set composition.
            if (isAnimationPlaying) {
                animationView.cancelAnimation();
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            isAnimationPlaying = false;
            animationView.setProgress(percent);
        }else{
            // Playback starts only on the first move event at or above full pull; later events
            // with percent >= 1 leave the running animation alone.
            if (!isAnimationPlaying) {
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                animationView.playAnimation();
            }
            isAnimationPlaying = true;
        }
    }

    @Override
    public void a(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.a(refreshLayout, height, maxDragHeight);
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Clears the label, stops and reloads the animation and resets the flag, so the next pull
        // starts in scrubbing mode; the superclass result is still returned.
        statusText.setText("");
        animationView.cancelAnimation();
        animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        isAnimationPlaying = false;
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Any other new state leaves the label as it was last set.
        switch (newState){
            case PullDownToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case ReleaseToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }
    }
}
