/*
 * Base presenter for paged lists. refresh resets currentPage to firstPage and calls the subclass's
 * loadPage. The subclass loads currentPage and reports back through onPageLoaded, onDataLoaded or
 * postError. currentPage decides whether results replace the list or are appended, and it advances
 * after each page that is not the last.
 */
package unnamed;

import com.syvetor.business.net.NetResponse;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedListPresenter<IView extends ListView<Data>, Data> implements Presenter {
    protected IView view;
    /**
     * cancelRequests cancels every entry here but leaves the list's contents in place.
     */
    protected List<NetResponse> requests = new ArrayList<>();

    protected int currentPage;
    protected int firstPage = 1;

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void cancelRequests() {
        for (NetResponse request : requests) {
            NetResponse.cancel(request);
        }
    }

    public abstract void loadPage();

    public PagedListPresenter(IView view) {
        this.view = view;
    }

    public void refresh() {
        currentPage = firstPage;
        loadPage();
    }

    /**
     * Example with totalPages 3: a result for page 1 replaces the data and currentPage becomes 2.
     * A result for page 3 is appended and marks no more data. An empty page ends paging whatever
     * totalPages says. A null page counts as empty.
     */
    protected void onPageLoaded(int totalPages, List<Data> pageDatas) {
        if (pageDatas == null) {
            pageDatas = new ArrayList<>();
        }

        if (currentPage == firstPage) {
            view.showRefreshData(pageDatas);
            view.finishRefresh();
        } else {
            view.appendData(pageDatas);
            view.finishLoadMore();
        }
        if (pageDatas.isEmpty()) {
            view.setNoMoreData();
            return;
        }

        if (currentPage < totalPages) {
            ++currentPage;
        } else {
            view.setNoMoreData();
        }
    }

    /**
     * Integer.MAX_VALUE as the total means only an empty page ends paging. An exception thrown
     * while updating the view is turned into an error callback.
     */
    protected void onDataLoaded(List<Data> pageDatas) {
        try {
            onPageLoaded(Integer.MAX_VALUE, pageDatas);
        } catch (Exception e) {
            e.printStackTrace();
            onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The error goes to the refresh or the load-more indicator, depending on whether the failed
     * request was for the first page.
     */
    protected void onError(String msg) {
        if (currentPage == firstPage) {
            view.finishRefresh();
            view.showRefreshError(msg);
        } else {
            view.finishLoadMore();
            view.showLoadMoreError(msg);
        }
    }

    private void dispatchError(String msg) {
        onError(msg);
    }

    /**
     * Routes the error through ThreadUtils2.post rather than calling the view directly from the
     * caller's thread.
     */
    protected void postError(String msg) {
        ThreadUtils2.post(() -> dispatchError(msg));
    }

}
