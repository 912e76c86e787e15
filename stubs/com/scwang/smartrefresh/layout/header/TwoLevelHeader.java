/*
 * Only forwards drag and state calls to the header it wraps; the library's version also sets the
 * floor rate and open listener, which here the layout replaces with a fixed pull of twice the
 * header's height.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x's TwoLevelHeader: wraps the visible header; while two-level is enabled,
 * a pull past twice the header's height opens the second floor (the layout's TwoLevel state).
 */
public class TwoLevelHeader extends InternalAbstract {
    private RefreshHeader refreshHeader;
    private boolean enableTwoLevel = true;

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public TwoLevelHeader setRefreshHeader(RefreshHeader header) {
        removeAllViews();
        refreshHeader = header;
        addView(header.getView());
        return this;
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        enableTwoLevel = enabled;
        return this;
    }

    public boolean isTwoLevelEnabled() {
        return enableTwoLevel;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (refreshHeader != null) {
            refreshHeader.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
