/*
 * Refresh layout that builds its own RecyclerView and connects it to a BaseQuickAdapter, so that
 * paging comes from the adapter's load-more footer. The parent layout's own load-more is turned
 * off at construction and only comes back through setOutsideEnableLoadMore. XML attributes read in
 * the constructor choose the layout manager, the no-more-data footer and the empty view. These are
 * held in fields and handed to the adapter in setAdapter, so setters called before an adapter
 * exists take effect then. onFinishInflate must run before setAdapter can reach the list. A scroll
 * listener reports list position through an optional FlowNumCallback.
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
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    /**
     * Values of the layout_manager attribute. initAttrs builds a manager only for
     * LINEAR_LAYOUT_MANAGER; for any other value mLayoutManager stays as it is until
     * setLayoutManager is called.
     */
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;

    /**
     * Held so that a manager chosen before onFinishInflate is applied when the RecyclerView is
     * created.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private boolean isEnableRefresh = true;
    /**
     * Switch for the adapter footer, not the parent layout. It is remembered so setAdapter can
     * apply it to an adapter attached later.
     */
    private boolean isEnableLoadMore = true;
    private BaseQuickAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Both flags default to false when the attribute is absent or attrs is null.
     */
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;
    private SimpleLoadMoreView loadMoreDataView;
    private EmptyView emptyView;
    /**
     * When null, the scroll listener does no position work.
     */
    private VipgiftRefreshRecyclerView.FlowNumCallback updateFlowNumCallback;

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * The parent's load-more and the over-scroll mode are set even when attrs is null, as it is
     * from the one-argument constructor. In that case no load-more view, empty view or layout
     * manager is created here.
     */
    private void initAttrs(AttributeSet attrs) {
        super.setEnableLoadMore(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (attrs == null) {
            return;
        }

        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.VipgiftRefreshRecyclerView);
        // Defaults: linear manager, load-more view on, empty view on.
        int layoutManagerType = ta
                .getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, 0);
        boolean isEnableLoadMoreView = ta
                .getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
        boolean isEnableEmptyView = ta
                .getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
        isHeadAndEmptyEnable = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
        isFootAndEmptyEnable = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);

        String commonNoMoreHint = ta.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
        // Recycled only after every value needed later has been copied into locals or fields.
        ta.recycle();

        if (isEnableLoadMoreView) {
            // A missing or empty hint falls back to the text returned by StringDecoder.
            if (TextUtils.isEmpty(commonNoMoreHint)) {
                commonNoMoreHint = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            loadMoreDataView = new SimpleLoadMoreView();
            loadMoreDataView.setNoMoreDataText(commonNoMoreHint);
        }

        if (isEnableEmptyView) {
            emptyView = new SimpleEmptyAutoColorView(getContext());
            ((SimpleEmptyAutoColorView) emptyView).setOnRetryClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingRefresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (layoutManagerType == LINEAR_LAYOUT_MANAGER) {
            mLayoutManager = new LinearLayoutManager(getContext());
        }
    }

    /**
     * Builds the list to fill the layout, using whatever manager initAttrs or an earlier
     * setLayoutManager stored. It adds the list as a child before calling super, so the parent
     * finishes inflation with the list already among its children.
     */
    @Override
    public void onFinishInflate() {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position work runs only with a callback set and a linear manager.
                // GridLayoutManager also passes this check, because it extends
                // LinearLayoutManager.
                if(updateFlowNumCallback != null){
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if(layoutManager instanceof LinearLayoutManager){
                        //判断第一个Item是否有显示
                        if(((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition() == 0){
                            View firstView = layoutManager.findViewByPosition(0);
                            if(firstView !=null){
                                //第一个item顶部偏移小于屏幕高度的三分之一时重置
                                if(Math.abs(firstView.getTop()) < DisplayUtils.getScreenHeight()/3){
                                    updateFlowNumCallback.onFlowReset();
                                    return;
                                }
                            }
                        }
                        dispatchFlowNum(dy,updateFlowNumCallback);
                    }

                }
            }

            // Upward scrolling (dy < 0) hides the counter, and dy of 0 or more updates it. An
            // empty data list resets the counter. The adapter must be set, since its data size is
            // read here.
            private void dispatchFlowNum(int dy, FlowNumCallback updateFlowNumCallback) {
                if(dy < 0){
                    updateFlowNumCallback.onFlowHidden();
                    return;
                }
                int allItemCount = adapter.getData().size();
                if(allItemCount>0){
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if(layoutManager instanceof LinearLayoutManager){
                        //按第一个可见Item的位置更新计数
                        int curFirstItemPosition = ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition()+1;
                        // Caps the 1-based position at the data size. For example, first visible
                        // index 4 of 10 items gives 5/10, and index 12 of 10 gives 10/10.
                        int curTop = Math.min(curFirstItemPosition,allItemCount);
                        // When nothing is laid out, findFirstVisibleItemPosition returns -1, which
                        // gives 0 here, so no update is sent.
                        if(curTop>0){
                            updateFlowNumCallback.onFlowUpdated(curTop, allItemCount);
                        }

                    }
                }else{
                    updateFlowNumCallback.onFlowReset();
                }
            }
        });
        addView(recyclerView);
        super.onFinishInflate();
        // Installed after super.onFinishInflate, and used only by the parent's load-more, which
        // stays off unless setOutsideEnableLoadMore turns it on.
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    public void setUpdateFlowNumCallback(FlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    /**
     * onFlowUpdated receives a 1-based first visible position and the data count. onFlowReset is
     * called near the top or on empty data, and onFlowHidden on upward scrolling.
     */
    public interface FlowNumCallback{
        void onFlowUpdated(int curSelectPosition, int allItemCount);
        void onFlowReset();
        void onFlowHidden();
    }

    /**
     * Reads from the RecyclerView, so onFinishInflate must have run.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Before onFinishInflate only the field is stored and picked up when the list is built. After
     * it, an attached adapter is rebound to the list.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(mLayoutManager);
            if (adapter != null) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The listener is kept even without an adapter; setAdapter calls this again so the adapter
     * receives it once attached.
     */
    @Override
    public void setOnVipgiftLoadMoreListener(VipgiftLoadMoreListener loadMoreListener) {
        this.onVipgiftLoadMoreListener = loadMoreListener;
        if (adapter != null) {
            setOnLoadMoreListener(loadMoreListener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(VipgiftRefreshListener refreshListener) {
        // Wraps the listener so every refresh first shows the empty view's loading state.
        super.setOnVipgiftRefreshListener(new VipgiftRefreshListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                showLoading();
                refreshListener.onRefresh(refreshLayout);
            }
        });
    }

    /**
     * A null listener is ignored, which leaves any listener already on the adapter in place.
     */
    private void setOnLoadMoreListener(final VipgiftLoadMoreListener loadMoreListener) {
        if (loadMoreListener == null) {
            return;
        }
        if (adapter != null) {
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
        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        if (emptyView != null) {
            emptyView.hideLoading();
        }
        return this;
    }

    /**
     * Ends the adapter's load-more, not the parent's (finishOutsideLoadMore handles that), so an
     * adapter must be set.
     */
    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        adapter. loadMoreComplete();
        if (emptyView != null) {
            emptyView.hideLoading();
        }
        return this;
    }

    /**
     * Pushes every stored setting onto the adapter: the load-more switch, header/footer-with-empty
     * flags, load-more listener, empty view, load-more view and a preload number of 3. It then
     * attaches the adapter. The adapter must be non-null and onFinishInflate must have run.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        adapter.setEnableLoadMore(isEnableLoadMore);
        this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);// 设置是否让要empty效果，它分别控制header、footer跟随empty显示和隐藏。如果要empty显示，header和footer都会跟随显示。
        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }
        this.adapter.setPreLoadNumber(3);
        recyclerView.setAdapter(adapter);
    }

    public void setHeaderAndEmptyEnable(boolean isHeadAndEmptyEnable) {
        this.isHeadAndEmptyEnable = isHeadAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderAndEmpty(isHeadAndEmptyEnable);
        }
    }

    /**
     * Reapplies both flags together so the header flag stored earlier is kept.
     */
    public void setFootAndEmptyEnable(boolean isFootAndEmptyEnable) {
        this.isFootAndEmptyEnable = isFootAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        }
    }

    /**
     * Stored for an adapter attached later, and applied at once if one is already set.
     */
    public void setLoadMoreView(SimpleLoadMoreView loadMoreDataView) {
        this.loadMoreDataView = loadMoreDataView;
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
            adapter.loadMoreEnd();
        }
    }

    /**
     * The text goes onto the stored load-more view, so it shows only if that view is the one the
     * adapter uses.
     */
    public void showLoadMoreFail(String failText) {
        if (loadMoreDataView != null) {
            loadMoreDataView.setFailPromptText(failText);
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
        super.setEnableRefresh(isEnableRefresh);
        return this;
    }

    /**
     * Changes only the adapter footer; the parent's load-more is left as it is.
     */
    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enableLoadMore) {
        isEnableLoadMore = enableLoadMore;
        if (adapter != null) {
            adapter.setEnableLoadMore(isEnableLoadMore);
        }
        return this;
    }

    /**
     * Controls the parent layout's load-more, which initAttrs turned off.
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
     * Same path as the empty view's retry: the loading state, then the refresh listener called
     * directly rather than through autoRefresh.
     */
    public void showLoadingRefresh() {
        showLoading();
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(VipgiftRefreshRecyclerView.this);
        }
    }

    public void showErrorPage(String msg) {
        if (emptyView != null) {
            emptyView.showError();
        }
    }

    /**
     * 打开默认的recycler的item的动画
     */
    public void openDefaultAnimator() {
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 关闭recycler的动画
     */
    public void closeDefaultAnimator() {
        // Zero durations and no change animations make item updates appear at once. The list must
        // have an item animator, which RecyclerView provides by default.
        RecyclerView.ItemAnimator itemAnimator = getRecyclerView().getItemAnimator();

        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);

        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }
}
