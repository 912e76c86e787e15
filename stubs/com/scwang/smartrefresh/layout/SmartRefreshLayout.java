/*
 * Moves the header and the content together by one offset, and walks RefreshState from drags,
 * autoRefresh and the finish calls, telling the header and the multi-purpose listener of each
 * change. Unlike the library, every move here is immediate: releasing, refreshing, closing and
 * opening the second floor jump straight to their offsets with no animation.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import unnamed.OnRefreshListener;
import unnamed.RefreshHeader;
import unnamed.SimpleMultiPurposeListener;
import unnamed.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x (no registry serves 1.x), written from this app's callers: a layout holding a
 * header and a content view. Pulling the content down past the header's height (or autoRefresh) refreshes:
 * the header and the listeners follow the states, finishRefresh closes it again.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    protected RefreshHeader refreshHeader;
    protected View refreshContent;
    protected View refreshFooter;
    protected RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private SimpleMultiPurposeListener multiPurposeListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private final int touchSlop;
    private float downY;
    private int offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View[] children = new View[getChildCount()];
        for (int i = 0; i < children.length; i++) {
            children[i] = getChildAt(i);
        }
        for (View child : children) {
            if (child instanceof RefreshHeader) {
                if (refreshHeader == null || refreshHeader.getView() != child) {
                    setRefreshHeader((RefreshHeader) child);
                }
            } else if (refreshContent == null) {
                refreshContent = child;
            }
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        if (header.getView().getParent() == null) {
            addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        header.onInitialized(this, headerHeight(), headerHeight() * 2);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(View footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter);
        }
        refreshFooter = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        // Load more never runs here: the footer stays hidden and nothing enters Loading, unlike
        // the library, whose pull-up loads more.
        footer.setVisibility(GONE);
        return this;
    }

    public SmartRefreshLayout setRefreshContent(View content) {
        if (refreshContent != null) {
            removeView(refreshContent);
        }
        refreshContent = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshState getState() {
        return state;
    }

    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        moveTo(headerHeight(), false);
        setState(RefreshState.ReleaseToRefresh);
        startRefresh();
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing && refreshHeader != null) {
            // The header's onFinish result, a delay in the library, is ignored here, so the layout
            // closes at once.
            refreshHeader.onFinish(this, true);
        }
        if (state != RefreshState.None) {
            moveTo(0, false);
            setState(RefreshState.None);
        }
        return this;
    }

    /** Closes an open second floor (TwoLevel state). */
    public SmartRefreshLayout finishTwoLevel() {
        if (state == RefreshState.TwoLevel) {
            setState(RefreshState.TwoLevelFinish);
            moveTo(0, false);
            setState(RefreshState.None);
        }
        return this;
    }

    private boolean twoLevelReached() {
        return refreshHeader instanceof TwoLevelHeader && ((TwoLevelHeader) refreshHeader).isTwoLevelEnabled()
                && offset >= headerHeight() * 2;
    }

    public SmartRefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    protected void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(this, oldState, newState);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, oldState, newState);
        }
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private int headerHeight() {
        int height = refreshHeader == null ? 0 : refreshHeader.getView().getMeasuredHeight();
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void moveTo(int newOffset, boolean dragging) {
        offset = newOffset;
        if (refreshContent != null) {
            refreshContent.setTranslationY(offset);
        }
        int height = headerHeight();
        if (refreshHeader != null) {
            refreshHeader.getView().setTranslationY(offset - height);
            refreshHeader.onMoving(dragging, offset / (float) height, offset, height, height * 2);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderMoving(refreshHeader, dragging, offset / (float) height, offset, height, height * 2);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && enableRefresh && state == RefreshState.None
                && ev.getY() - downY > touchSlop && (refreshContent == null || !refreshContent.canScrollVertically(-1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || (state != RefreshState.None && state != RefreshState.PullDownToRefresh
                && state != RefreshState.ReleaseToRefresh && state != RefreshState.ReleaseToTwoLevel)) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(Math.max(0, (int) ((ev.getY() - downY) / 2)), true);
                setState(twoLevelReached() ? RefreshState.ReleaseToTwoLevel
                        : offset >= headerHeight() ? RefreshState.ReleaseToRefresh
                        : offset > 0 ? RefreshState.PullDownToRefresh : RefreshState.None);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToTwoLevel) {
                    setState(RefreshState.TwoLevelReleased);
                    moveTo(getHeight(), false);
                    setState(RefreshState.TwoLevel);
                } else if (state == RefreshState.ReleaseToRefresh) {
                    moveTo(headerHeight(), false);
                    startRefresh();
                } else if (state == RefreshState.PullDownToRefresh) {
                    setState(RefreshState.PullDownCanceled);
                    moveTo(0, false);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
