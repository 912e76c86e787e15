package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

/** Stand-in for SmartRefreshLayout 1.x's InternalAbstract: the base view of a header, reacting to nothing by itself. */
public abstract class InternalAbstract extends RelativeLayout implements RefreshHeader {

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        // Always the header itself here; the library's version gives its wrapped view instead when
        // it was built around one.
        return this;
    }

    @Override
    public void onInitialized(RefreshLayout kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
