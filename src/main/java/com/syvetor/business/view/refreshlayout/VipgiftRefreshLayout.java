/*
 * A SmartRefreshLayout whose constructor sets the app's header. The refresh listener is adapted to
 * the library's own listener so that it receives this layout, and the load-more listener is kept
 * in a protected field.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The app's pull-to-refresh layout: the app's refresh header, and refresh / load-more listeners told this layout. */
public class VipgiftRefreshLayout extends SmartRefreshLayout {
    /**
     * These fields are protected so subclasses can reach the listeners.
     */
    protected VipgiftRefreshListener onVipgiftRefreshListener;
    protected VipgiftLoadMoreListener onVipgiftLoadMoreListener;

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRefreshHeader(new CommonSmartRefreshHeaderView(context));
    }

    public void setOnVipgiftRefreshListener(VipgiftRefreshListener refreshListener) {
        this.onVipgiftRefreshListener = refreshListener;
        // The listener must not be null, because the wrapper calls it with no check. The library's
        // layout argument is dropped in favor of this layout.
        setOnRefreshListener(layout -> refreshListener.onRefresh(VipgiftRefreshLayout.this));
    }

    public void setOnVipgiftLoadMoreListener(VipgiftLoadMoreListener loadMoreListener) {
        this.onVipgiftLoadMoreListener = loadMoreListener;
    }

    public interface VipgiftRefreshListener {
        void onRefresh(VipgiftRefreshLayout refreshLayout);
    }

    public interface VipgiftLoadMoreListener {
        void onLoadMore(VipgiftRefreshLayout refreshLayout);
    }
}
