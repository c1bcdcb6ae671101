/* Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which is not
   served: a RecyclerView adapter over a list, one row layout per item (filled by convert), an empty view
   shown while the list is empty, and load more: when a row within the pre-load number of the end is
   shown, the RequestLoadMoreListener is asked for more until loadMoreComplete, loadMoreEnd or
   loadMoreFail; the LoadMoreView, when set, shows that state in a last row. */
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected List<T> mData;
    protected int mLayoutResId;

    private RecyclerView recyclerView;
    private RequestLoadMoreListener loadMoreListener;
    private LoadMoreView loadMoreView;
    private boolean loadMoreEnabled;
    private boolean loading;
    /** The load-more state while no LoadMoreView holds it. */
    private int statusWithoutView = LoadMoreView.STATUS_DEFAULT;
    private int preLoadNumber = 1;
    private View emptyView;
    private boolean headerAndEmpty;
    private boolean footerAndEmpty;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills the row of one item. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void bindToRecyclerView(RecyclerView view) {
        recyclerView = view;
        view.setAdapter(this);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView view) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        if (recyclerView == null) {
            recyclerView = view;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        loading = false;
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView view) {
        loadMoreView = view;
    }

    public void setPreLoadNumber(int number) {
        if (number > 1) {
            preLoadNumber = number;
        }
    }

    /** The load asked for is done; more may follow. */
    public void loadMoreComplete() {
        loading = false;
        showLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /** The load asked for is done and there is no more. */
    public void loadMoreEnd() {
        loading = false;
        showLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    /** The load asked for failed; tapping the last row asks again. */
    public void loadMoreFail() {
        loading = false;
        showLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        headerAndEmpty = isHeadAndEmpty;
    }

    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        headerAndEmpty = isHeadAndEmpty;
        footerAndEmpty = isFootAndEmpty;
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty()) {
            return emptyView != null ? 1 : 0;
        }
        return mData.size() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty()) {
            return EMPTY_VIEW;
        }
        return position < mData.size() ? 0 : LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return createBaseViewHolder(emptyView);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING_VIEW) {
            K holder = createBaseViewHolder(inflater.inflate(loadMoreView.getLayoutId(), parent, false));
            View failView = holder.getView(loadMoreView.getFailViewId());
            if (failView != null) {
                failView.setOnClickListener(v -> {
                    if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                        showLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                    }
                });
            }
            return holder;
        }
        return createBaseViewHolder(inflater.inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == EMPTY_VIEW) {
            return;
        }
        requestLoadMoreIfNear(position);
        if (type == LOADING_VIEW) {
            loadMoreView.convert(holder);
        } else {
            convert(holder, mData.get(position));
        }
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private boolean hasLoadMoreRow() {
        return loadMoreView != null && loadMoreEnabled && loadMoreListener != null;
    }

    private int loadMoreStatus() {
        return loadMoreView == null ? statusWithoutView : loadMoreView.getLoadMoreStatus();
    }

    private void showLoadMoreStatus(int status) {
        statusWithoutView = status;
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(status);
            if (hasLoadMoreRow() && !mData.isEmpty()) {
                notifyItemChanged(mData.size());
            }
        }
    }

    /** Asks for more when a row within the pre-load number of the end is shown and no load is running. */
    private void requestLoadMoreIfNear(int position) {
        if (!loadMoreEnabled || loadMoreListener == null || loading || mData.isEmpty()
                || loadMoreStatus() != LoadMoreView.STATUS_DEFAULT
                || position < getItemCount() - 1 - preLoadNumber) {
            return;
        }
        loading = true;
        statusWithoutView = LoadMoreView.STATUS_LOADING;
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        }
        Runnable request = () -> loadMoreListener.onLoadMoreRequested();
        if (recyclerView != null) {
            recyclerView.post(request);
        } else {
            request.run();
        }
    }
}
