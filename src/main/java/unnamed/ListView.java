/*
 * Screen for a paged list: a refresh replaces the data, a load-more appends to it, and each has
 * its own finish and error calls.
 */
package unnamed;

import java.util.List;

/**
 * 分页列表的界面（见 PagedListPresenter）。
 */
public interface ListView<Data> {

    void showRefreshData(List<Data> data);

    void appendData(List<Data> data);

    void finishRefresh();

    void finishLoadMore();

    void setNoMoreData();

    void showRefreshError(String msg);

    void showLoadMoreError(String msg);
}
