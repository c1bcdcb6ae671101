/*
 * Footer for a list's load-more that shows one of three child views for the loading, failed and
 * finished states. The children are looked up in onFinishInflate, so the view must be inflated
 * from XML containing those ids before setState is called. The fail and retry states share the
 * same fail view and differ only in the prompt text.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * RecyclerView 底部加载更多 加载状态View
 */
public class CommonFooterView extends FrameLayout {

    //加载失败
    public static final int STATE_FAIL = 0;

    //加载中
    public static final int STATE_LOADING = 1;

    //没有更多数据

    public static final int STATE_END = 2;

    //加载失败，可重试

    public static final int STATE_RETRY = 3;

    /**
     * Found in onFinishInflate; remains null when the view is built in code without inflation.
     */
    private View loadingView;

    private View loadFailView;

    private TextView failPromptView;

    private View loadEndView;

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.load_more_loading_view);
        loadFailView = findViewById(R.id.load_more_load_fail_view);
        failPromptView = findViewById(R.id.tv_fail_prompt);
        loadEndView = findViewById(R.id.load_more_load_end_view);
    }

    /***
     * 设置状态
     * @param state
     */
    public void setState(int state) {
        // Hiding all three first leaves at most one visible; an unknown state leaves all of them
        // hidden.
        loadingView.setVisibility(GONE);
        loadFailView.setVisibility(GONE);
        loadEndView.setVisibility(GONE);
        switch (state) {
            case STATE_FAIL:
                // The text is set on every call because the retry state writes its own text into
                // the same view.
                failPromptView.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                loadFailView.setVisibility(VISIBLE);
                break;
            case STATE_LOADING:
                loadingView.setVisibility(VISIBLE);
                break;
            case STATE_END:
                loadEndView.setVisibility(VISIBLE);
                break;
            case STATE_RETRY:
                failPromptView.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                loadFailView.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Colours the whole footer, not just the visible child.
     */
    public void setFooterBackground(int footerBackground) {
        setBackgroundColor(footerBackground);
    }

}
