/*
 * Drives the app's refreshable list with touch events and a paged presenter. ListPage wires the
 * two together: the list's refresh and load-more listeners call the presenter, its loadPage posts
 * the requested page to the main looper, and the presenter then calls ListPage's ListView methods
 * to fill the adapter or set the list's end, error and finished states. Nothing loads until the
 * main looper runs, so each step is a gesture or a call followed by idle() before the rows, the
 * end row, the empty view or the header are checked.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.business.R;
import com.syvetor.business.view.refreshlayout.CommonSmartRefreshHeaderView;
import com.syvetor.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.syvetor.business.view.refreshlayout.VipgiftRefreshStyleTwoLevelHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ListView;
import unnamed.PagedListPresenter;

/**
 * The app's refreshable list (VipgiftRefreshRecyclerView with its header, load-more row and empty view), driven by
 * a PagedListPresenter whose pages arrive as a network answer would, on the main thread after the request.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshListJobTest {

    /** The list page the tree leaves to its screens: the presenter's view, shown by the refresh list. */
    static class ListPage implements ListView<String> {
        /**
         * Built in code instead of inflated from XML, so the header is added and onFinishInflate
         * is called by hand, as inflation would do, before the adapter is set.
         */
        final VipgiftRefreshRecyclerView list;
        final BaseQuickAdapter<String, BaseViewHolder> adapter =
                new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(android.R.id.text1, item);
                    }
                };
        final PagedListPresenter<ListPage, String> presenter;

        ListPage(Activity activity, View header, List<List<String>> pages) {
            list = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build());
            list.addView(header);
            list.onFinishInflate();
            list.setAdapter(adapter);
            presenter = new PagedListPresenter<ListPage, String>(this) {
                @Override
                public void loadPage() {
                    // currentPage starts at 1, so page 1 reads pages.get(0); asking for a page
                    // past pages.size() would throw IndexOutOfBoundsException.
                    List<String> page = pages.get(currentPage - 1);
                    // Posted instead of answered directly, so the page arrives later on the main
                    // thread; onPageLoaded gets the total page count, 2 in the main test, and this
                    // page's rows.
                    new Handler(Looper.getMainLooper()).post(() -> onPageLoaded(pages.size(), page));
                }
            };
            // Pull-to-refresh goes to presenter.refresh, and reaching the end of the list goes to
            // loadPage.
            list.setOnVipgiftRefreshListener(layout -> presenter.refresh());
            list.setOnVipgiftLoadMoreListener(layout -> presenter.loadPage());
            activity.setContentView(list);
            idle();
        }

        @Override
        public void showRefreshData(List<String> data) {
            // Cleared first so that a refresh replaces the rows instead of adding to them.
            adapter.getData().clear();
            appendData(data);
        }

        @Override
        public void appendData(List<String> data) {
            adapter.getData().addAll(data);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void finishRefresh() {
            list.finishRefresh();
        }

        @Override
        public void finishLoadMore() {
            list.finishLoadMore();
        }

        @Override
        public void setNoMoreData() {
            list.showNoMoreData();
        }

        @Override
        public void showRefreshError(String msg) {
            list.showErrorPage(msg);
        }

        @Override
        public void showLoadMoreError(String msg) {
            list.showLoadMoreFail(msg);
        }

        /**
         * Reads only the rows currently laid out; children without text1, such as the end row or
         * the empty view, are skipped.
         */
        List<String> shownRows() {
            List<String> rows = new ArrayList<>();
            RecyclerView recycler = list.getRecyclerView();
            for (int i = 0; i < recycler.getChildCount(); i++) {
                TextView text = recycler.getChildAt(i).findViewById(android.R.id.text1);
                if (text != null) {
                    rows.add(text.getText().toString());
                }
            }
            return rows;
        }
    }

    @Test
    public void pullRefreshesLoadsMoreAtTheEndAndAnEmptyPageShowsTheEmptyView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListPage page = new ListPage(activity, new CommonSmartRefreshHeaderView(activity),
                Arrays.asList(Arrays.asList("a1", "a2", "a3"), Arrays.asList("b1", "b2")));

        // pulled down past the header and let go: page 1 comes; its rows near the end ask for page 2, the last
        pull(page.list, 400);
        idle();
        // Page 2 was loaded by load-more once the three rows of page 1 reached the end of the
        // list.
        assertEquals(Arrays.asList("a1", "a2", "a3", "b1", "b2"), page.shownRows());
        View endRow = page.list.getRecyclerView().findViewById(R.id.load_more_load_end_view);
        // The end row shows because page 2 is the last of the two pages.
        assertEquals(View.VISIBLE, endRow.getVisibility());

        // a short pull is let go without a refresh
        pull(page.list, 60);
        idle();
        assertEquals(5, page.adapter.getData().size());

        // an empty first page: the empty view says "no data", the two-level header goes back when done
        VipgiftRefreshStyleTwoLevelHeaderView header = new VipgiftRefreshStyleTwoLevelHeaderView(activity);
        ListPage empty = new ListPage(activity, header, Collections.singletonList(Collections.emptyList()));
        // autoRefresh shows the header's animator at once; it goes when the empty page has
        // arrived.
        empty.list.autoRefresh();
        View animator = header.findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        assertEquals(View.VISIBLE, animator.getVisibility());
        idle();
        assertEquals(View.GONE, animator.getVisibility());
        assertTrue(empty.shownRows().isEmpty());
        // One child only: the empty view in place of any rows.
        assertEquals(1, empty.list.getRecyclerView().getChildCount());
        // The message is the second child of the first child of the empty view's root, as its
        // layout arranges them.
        TextView message = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup)
                empty.list.getRecyclerView().getChildAt(0)).getChildAt(0)).getChildAt(1);
        assertEquals("暂无数据", message.getText().toString());

        // the standalone footer shows the state it is given
        CommonFooterView footer = new CommonFooterView(activity);
        // The footer is inflated from its layout by hand, and onFinishInflate then binds its child
        // views.
        View.inflate(activity, R.layout.view_simple_load_more, footer);
        footer.onFinishInflate();
        footer.setState(CommonFooterView.STATE_LOADING);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_loading_view).getVisibility());
        footer.setState(CommonFooterView.STATE_RETRY);
        // Retry hides the loading view and shows the fail view.
        assertEquals(View.GONE, footer.findViewById(R.id.load_more_loading_view).getVisibility());
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_load_fail_view).getVisibility());
    }

    private static void pull(View view, int distance) {
        long t = SystemClock.uptimeMillis();
        // obtain takes down time, event time, action, x, y and meta state; every event shares down
        // time t and x 100.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 10 + distance; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Lifts at the end point 10 + distance, 500 ms after the down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    private static void idle() {
        // Runs only the tasks that are due now, not delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
