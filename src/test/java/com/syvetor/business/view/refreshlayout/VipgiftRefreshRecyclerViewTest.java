/*
 * Checks VipgiftRefreshRecyclerView's two user paths. The first is load-more: after a layout that
 * reaches the end of a short list, the listener is asked once and a footer row is added, which
 * switches to the end-of-list view after showNoMoreData. The second is refresh: autoRefresh calls
 * the refresh listener and holds Refreshing until finishRefresh. The view is built in code, so
 * each test calls onFinishInflate itself before setting the adapter.
 */
package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.syvetor.business.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipgiftRefreshRecyclerViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Built from code with only the layout_manager attribute, so the children a layout would
     * inflate must be set up by the manual onFinishInflate call.
     */
    private final VipgiftRefreshRecyclerView view = new VipgiftRefreshRecyclerView(activity,
            Robolectric.buildAttributeSet().addAttribute(R.attr.layout_manager, "0").build());
    /**
     * Two rows, "a" and "b", using the platform's simple list item layout.
     */
    private final BaseQuickAdapter<String, BaseViewHolder> adapter =
            new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>(Arrays.asList("a", "b"))) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(android.R.id.text1, item);
                }
            };

    /**
     * Measures at exactly 480x800 and lays out. Rows and the footer exist only after a layout
     * pass.
     */
    private void layout() {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /**
     * The last child of the inner RecyclerView is the load-more footer, which follows the data
     * rows.
     */
    private View lastRow() {
        return view.getRecyclerView().getChildAt(view.getRecyclerView().getChildCount() - 1);
    }

    @Test
    public void asksForTheNextPageAtTheEndAndShowsTheEndOfTheList() {
        view.onFinishInflate();
        int[] loads = {0};
        view.setAdapter(adapter);
        view.setOnVipgiftLoadMoreListener(layout -> loads[0]++);
        layout();
        // Two rows do not fill 800 px, so the first layout reaches the end and asks for the next
        // page exactly once.
        assertEquals(1, loads[0]);
        // Three children: the two rows plus the footer.
        assertEquals(3, view.getRecyclerView().getChildCount());

        view.showNoMoreData();
        // A second layout is needed so the footer row is rebound in its end-of-list state.
        layout();
        assertEquals(View.VISIBLE, lastRow().findViewById(R.id.load_more_load_end_view).getVisibility());
        assertEquals(View.GONE, lastRow().findViewById(R.id.load_more_loading_view).getVisibility());
    }

    @Test
    public void refreshesOnRequestUntilFinished() {
        view.onFinishInflate();
        view.setAdapter(adapter);
        int[] refreshes = {0};
        view.setOnVipgiftRefreshListener(layout -> refreshes[0]++);
        view.autoRefresh();
        assertEquals(1, refreshes[0]);
        // autoRefresh calls the listener at once without a drag, and the state stays Refreshing
        // until finishRefresh sets it back to None.
        assertEquals(RefreshState.Refreshing, view.getState());
        view.finishRefresh();
        assertEquals(RefreshState.None, view.getState());
    }
}
