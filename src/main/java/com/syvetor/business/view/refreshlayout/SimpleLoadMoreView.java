/*
 * A load-more footer for a list built on the quick-adapter library. It supplies the footer layout
 * and the ids of its loading, failed and end views. Callers can replace the texts shown for the
 * end and failed states. Texts set through the setters take effect on the next convert call, which
 * writes them into the holder before handing it to the base class.
 */
package com.syvetor.business.view.refreshlayout;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class SimpleLoadMoreView extends LoadMoreView {

    private String noMoreDataText;
    private String failPromptText;

    @Override
    public void convert(BaseViewHolder holder) {
        // Null or empty text keeps whatever the layout already shows, so calling either setter is
        // optional.
        if (!TextUtils.isEmpty(noMoreDataText)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText);
        }
        if (!TextUtils.isEmpty(failPromptText)) {
            // A decoded suffix is appended to the failure text before it is shown.
            holder.setText(R.id.tv_fail_prompt, failPromptText + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The base class runs after the texts are set, so its state handling works on the updated
        // views.
        super.convert(holder);
    }

    public void setNoMoreDataText(String text) {
        this.noMoreDataText = text;
    }

    public void setFailPromptText(String text) {
        this.failPromptText = text;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
