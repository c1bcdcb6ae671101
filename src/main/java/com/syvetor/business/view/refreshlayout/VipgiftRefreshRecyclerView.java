/*
 * Refresh layout that builds its own RecyclerView and keeps pull-to-refresh on the outer layout,
 * while load-more runs through a BaseQuickAdapter. XML attributes read in the constructor choose
 * the layout manager, the no-more-data view, the empty view and the header/footer-with-empty
 * flags. These are kept in fields until setAdapter applies them, so each setter works both before
 * and after an adapter is set. onFinishInflate creates the RecyclerView, adds it as a child and
 * replaces the footer. A scroll listener reports the reading position to an optional
 * UpdateFlowNumCallback. Refresh entry points first switch the empty view to its loading state.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.ScreenBitmapUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 如果在xml使用，则必须调用 setAdapter方法来初始化
 */
public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    /**
     * Values of the layout_manager XML attribute; initAttrs creates a manager only for
     * LINEAR_LAYOUT_MANAGER.
     */
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;

    private BaseQuickAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;

    private SimpleLoadMoreView loadMoreDataView;
    private EmptyView emptyView;

    /**
     * Records the last value passed to setEnableRefresh.
     */
    private boolean isEnableRefresh = true;
    /**
     * Adapter-level load-more switch, separate from the outer layout's own load-more, which
     * initAttrs turns off.
     */
    private boolean isEnableLoadMore = true;

    /**
     * Cached so that setAdapter and setFootAndEmptyEnable can pass both flags to the adapter
     * together.
     */
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;

    private UpdateFlowNumCallback updateFlowNumCallback;

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {

        super.setEnableLoadMore(false);//因为默认会在RecyclerView滑动到最底部的时候触发，这里关了。改为RecyclerView滑动到倒数第三行触发


        setOverScrollMode(OVER_SCROLL_NEVER);
        // When attrs is null (the code-only constructor), no no-more view, empty view or layout
        // manager is created here; the caller must supply them through the setters.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.VipgiftRefreshRecyclerView);
            int layoutManager = typedArray.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
            boolean noMoreDataView = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean emptyView = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
            isHeadAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = typedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
            String noMoreHintText = typedArray.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
            typedArray.recycle();

            if (noMoreDataView) {
                // A missing or blank XML hint falls back to a decoded default text.
                if (TextUtils.isEmpty(noMoreHintText)) {
                    noMoreHintText = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                loadMoreDataView = new SimpleLoadMoreView();
                loadMoreDataView.setNoMoreDataText(noMoreHintText);
            }

            if (emptyView) {
                this.emptyView = new SimpleEmptyAutoColorView(getContext());
                ((SimpleEmptyAutoColorView) this.emptyView).setOnReloadClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingRefresh();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // For any other layout_manager value, mLayoutManager stays null until setLayoutManager
            // is called.
            if (layoutManager == LINEAR_LAYOUT_MANAGER) {
                mLayoutManager = new LinearLayoutManager(getContext());
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // The RecyclerView is created here and added before super.onFinishInflate runs, so the
        // parent's inflate handling already sees it as a child.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(params);
        // Uses the manager from initAttrs, or one passed to setLayoutManager before inflation.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (updateFlowNumCallback != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // GridLayoutManager extends LinearLayoutManager, so grid lists are tracked
                    // too; other managers report nothing.
                    if (layoutManager instanceof LinearLayoutManager) {
                        if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                            //已经滑到最顶部
                            View firstView = layoutManager.findViewByPosition(0);
                            // The top counts as reached when item 0's top edge lies within a third
                            // of the screen height; for example, on a 1920 px screen the limit is
                            // 640, so a top of -500 calls onTopReached and -700 reports the
                            // position instead.
                            if (firstView != null && Math.abs(firstView.getTop()) < ScreenBitmapUtils.getScreenHeight() / 3) {
                                updateFlowNumCallback.onTopReached();
                            } else {
                                reportFlowNum(dy, updateFlowNumCallback);
                            }
                        } else {
                            reportFlowNum(dy, updateFlowNumCallback);
                        }
                    }
                }
            }

            private void reportFlowNum(int dy, UpdateFlowNumCallback callback) {
                // A negative dy means the list is scrolling toward the top; a dy of 0 falls
                // through to position reporting.
                if (dy < 0) {
                    callback.onScrollUp();
                } else {
                    int sum = adapter.getData().size();
                    if (sum > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            // With first visible position 24 and 20 data items, current is 25 and
                            // is clamped to 20, giving onFlowNumChanged(20, 20); a position of -1
                            // gives 0, which the check below skips.
                            int current = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() + 1; //防止出现0
                            current = Math.min(current, sum);
                            if (current > 0) {
                                callback.onFlowNumChanged(current, sum);
                            }
                        }
                    } else {
                        // An adapter with no data is reported as being at the top.
                        callback.onTopReached();
                    }
                }
            }
        });
        addView(recyclerView);

        super.onFinishInflate();

        // The footer is replaced only after the parent's inflate handling has run.
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }


    public void setUpdateFlowNumCallback(UpdateFlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    /**
     * Valid only after onFinishInflate has created recyclerView.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * 注意：在使用xml时，请在外部使用此方法，不要在 onFinishInflate 中使用，不然initAttrs方法里的初始化会被覆盖null
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // Stored so that onFinishInflate uses it when called before inflation; after inflation it
        // is applied at once and the adapter is rebound to the list.
        this.mLayoutManager = layout;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layout);

            if (adapter != null) {
                //更新一下
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setOnVipgiftLoadMoreListener(VipgiftLoadMoreListener onVipgiftLoadMoreListener) {
        // Kept in the inherited field so that setAdapter can attach it later when no adapter
        // exists yet.
        this.onVipgiftLoadMoreListener = onVipgiftLoadMoreListener;
        if (adapter != null) {
            setOnLoadMoreListener(onVipgiftLoadMoreListener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(final VipgiftRefreshListener listener) {
        // Wraps the caller's listener so that each refresh first puts the empty view into its
        // loading state.
        super.setOnVipgiftRefreshListener(new VipgiftRefreshListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                showLoading();
                listener.onRefresh(refreshLayout);
            }
        });
    }

    private void setOnLoadMoreListener(final VipgiftLoadMoreListener loadMoreListener) {
        // A null listener leaves the adapter's existing load-more callback in place.
        if (loadMoreListener == null) {
            return;
        }
        if (adapter != null) {
            // The adapter triggers this callback from its own scrolling of recyclerView, governed
            // by the preload number set in setAdapter.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreListener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    @Override
    public boolean autoRefresh() {
        // The empty view shows loading before the parent starts the refresh.
        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();

        // Lets the empty view leave its loading state once the refresh ends.
        if (emptyView != null) {
            emptyView.onLoadFinished();
        }

        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Ends only the adapter's load-more; the outer layout's load-more is finished through
        // finishOutsideLoadMore.
        adapter.loadMoreComplete();

        if (emptyView != null) {
            emptyView.onLoadFinished();
        }
        return this;
    }

    /**
     * Applies all cached settings to the new adapter before attaching it to recyclerView.
     * Load-more requires recyclerView to already exist, so this is called after inflation.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        adapter.setEnableLoadMore(isEnableLoadMore);
        adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);

        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }

        // The adapter requests more data when the third item from the end comes into view, which
        // replaces the outer layout's bottom-of-list trigger.
        this.adapter.setPreLoadNumber(3);
        recyclerView.setAdapter(adapter);
    }

    public void setHeaderAndEmptyEnable(boolean isHeadAndEmptyEnable) {
        this.isHeadAndEmptyEnable = isHeadAndEmptyEnable;
        if (adapter != null) {
            // Passes only the header flag, while setFootAndEmptyEnable passes both cached flags.
            adapter.setHeaderAndEmpty(isHeadAndEmptyEnable);
        }
    }

    public void setFootAndEmptyEnable(boolean isFootAndEmptyEnable) {
        this.isFootAndEmptyEnable = isFootAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        }
    }

    public void setLoadMoreView(SimpleLoadMoreView view) {
        this.loadMoreDataView = view;
        if (adapter != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    public void showNoMoreData() {
        if (adapter != null) {
            // Ends load-more on the adapter, which then shows the no-more-data state.
            adapter.loadMoreEnd();
        }
    }

    public void showLoadMoreFail(String msg) {
        if (loadMoreDataView != null) {
            // The message is set on the load-more view before the adapter switches it to its fail
            // state.
            loadMoreDataView.setFailPromptText(msg);
        }
        showLoadMoreFail();
    }

    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enableRefresh) {
        isEnableRefresh = enableRefresh;
        super.setEnableRefresh(enableRefresh);
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean isEnableLoadMore) {
        // Affects only the adapter; the outer layout's load-more is changed only through
        // setOutsideEnableLoadMore.
        this.isEnableLoadMore = isEnableLoadMore;

        if (adapter != null){
            adapter.setEnableLoadMore(isEnableLoadMore);
        }
        return this;
    }

    /**
     * Toggles the outer layout's own footer load-more, which initAttrs turns off by default.
     */
    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enableLoadMore) {
        super.setEnableLoadMore(enableLoadMore);
        return this;
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    /**
     * Shows loading and re-runs the stored refresh listener; the empty view's reload button uses
     * this.
     */
    public void showLoadingRefresh() {
        showLoading();
        if (this.onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(this);
        }
    }

    public void showErrorPage(String msg) {
        if (emptyView != null) {
            emptyView.showError();
        }
    }

    public void openDefaultAnimator() {
        // Installs a fresh DefaultItemAnimator, which undoes closeDefaultAnimator.
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    public void closeDefaultAnimator() {
        // Zeroes every duration on the current animator so item updates apply without animation;
        // change animations are also turned off when the animator supports them.
        RecyclerView.ItemAnimator animator = getRecyclerView().getItemAnimator();
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Receives scroll-position reports: onScrollUp while scrolling toward the top,
     * onFlowNumChanged with a 1-based position clamped to the data count, and onTopReached near
     * the top or when the list has no data.
     */
    public interface UpdateFlowNumCallback {

        void onScrollUp();

        void onFlowNumChanged(int current, int count);

        void onTopReached();
    }
}
