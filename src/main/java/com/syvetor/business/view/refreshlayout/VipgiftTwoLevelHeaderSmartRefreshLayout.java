/*
 * Builds a pull-to-refresh layout whose header is a TwoLevelHeader wrapping a
 * VipgiftRefreshStyleTwoLevelHeaderView, and routes the layout's events to an optional
 * OnTwoLevelMultiPurposeListener. The constructor wires everything once. It creates the inner
 * view, wraps it, installs the wrapper as the refresh header and installs one anonymous listener.
 * That listener forwards the header offset on every move. On state changes it keeps the preview
 * flag in step with the header view, calls onTwoLevel when the second floor opens and schedules
 * its closing. The preview flag and the header view are shared state, and setPreviewSecondFloor
 * keeps them together.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;
import unnamed.SimpleMultiPurposeListener;

/**
 * A refresh layout with a second floor: its two-level header (holding the app's two-level header view) opens the
 * second floor when pulled far enough; the listener hears the header's moves and the opening, and the floor closes
 * again after 1.5 s. A preview of the second floor shows until the pull is cancelled or released.
 */
public class VipgiftTwoLevelHeaderSmartRefreshLayout extends VipgiftRefreshLayout {
    /**
     * Optional and may be set or replaced at any time, since the listener below reads it on each
     * event and checks it for null.
     */
    OnTwoLevelMultiPurposeListener onTwoLevelMultiPurposeListener;
    /**
     * Written only through setPreviewSecondFloor, so it always matches what the header view was
     * last told.
     */
    boolean isPreviewSecondFloor;
    /**
     * The wrapper installed as this layout's refresh header; its isTwoLevelEnabled() is the check
     * several states use.
     */
    final TwoLevelHeader twoLevelHeaderContent;
    /**
     * The inner view inside the wrapper; its second-floor flag follows isPreviewSecondFloor.
     */
    private final VipgiftRefreshStyleTwoLevelHeaderView headerView;

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs) {
        // Passes a default style attribute of 0 to the parent.
        super(context, attrs, 0);
        headerView = new VipgiftRefreshStyleTwoLevelHeaderView(context);
        // setRefreshHeader returns a TwoLevelHeader, so the wrapper and its content are built in
        // one expression before the wrapper is handed to the layout.
        twoLevelHeaderContent = new TwoLevelHeader(context, null).setRefreshHeader(headerView);
        setRefreshHeader(twoLevelHeaderContent);
        // Installed in the constructor, so forwarding works from the very first drag.
        setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight)
            {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                if (onTwoLevelMultiPurposeListener != null) {
                    // Only the pixel offset reaches the outside listener; percent, drag state and
                    // the heights are dropped.
                    onTwoLevelMultiPurposeListener.onMoving(offset);
                }
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState)
            {
                super.onStateChanged(refreshLayout, oldState, newState);
                // Logs every new state before the switch acts on it.
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + newState);
                switch (newState)
                {
                default: 
                    return;
                case ReleaseToTwoLevel: 
                    boolean previewSecondFloor = isPreviewSecondFloor;
                    return;
                case PullDownToRefresh: 
                    if ((!isPreviewSecondFloor) && (twoLevelHeaderContent.isTwoLevelEnabled())) {
                        RefreshState nextState = RefreshState.None;
                        RefreshState releaseState = RefreshState.ReleaseToRefresh;
                        return;
                    }
                    return;
                case PullDownCanceled: 
                    // Cancelling a pull while the preview shows turns the preview off in both the
                    // flag and the header view.
                    if (isPreviewSecondFloor)
                    {
                        setPreviewSecondFloor(false);
                        return;
                    }
                    if (twoLevelHeaderContent.isTwoLevelEnabled())
                    {
                        RefreshState nextState = RefreshState.ReleaseToRefresh;
                        return;
                    }
                    return;
                case ReleaseToRefresh: 
                    if (isPreviewSecondFloor)
                    {
                        return;
                    }
                    twoLevelHeaderContent.isTwoLevelEnabled();
                    return;
                case RefreshReleased: 
                    if (twoLevelHeaderContent.isTwoLevelEnabled())
                    {
                        RefreshState nextState = RefreshState.ReleaseToRefresh;
                    }
                    // Any released refresh ends the preview, whatever the two-level setting is.
                    setPreviewSecondFloor(false);
                    return;
                case TwoLevel: 
                    if (twoLevelHeaderContent.isTwoLevelEnabled())
                    {
                        RefreshState nextState = RefreshState.TwoLevelReleased;
                    }
                    // The listener hears that the second floor has opened before the close is
                    // scheduled.
                    if (onTwoLevelMultiPurposeListener != null) {
                        onTwoLevelMultiPurposeListener.onTwoLevel();
                    }
                    // close the second floor again after a short delay
                    postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            // Runs on the UI thread 1500 ms after the state became TwoLevel,
                            // because View.postDelayed posts to this view's message queue.
                            finishTwoLevel();
                        }
                    }, 1500L);
                    return;
                // Clearing the preview here means the header view starts from its normal state on
                // the next pull.
                case TwoLevelFinish: 
                    setPreviewSecondFloor(false);
                    return;
                }
            }

        });
    }

    /**
     * Pass null to stop forwarding; every call site checks for null first.
     */
    public void setOnTwoLevelMultiPurposeListener(OnTwoLevelMultiPurposeListener listener) {
        this.onTwoLevelMultiPurposeListener = listener;
    }

    /**
     * Call this rather than writing isPreviewSecondFloor directly, so flag and view stay equal.
     * For example, setPreviewSecondFloor(true) keeps the preview until a cancelled pull, a
     * released refresh or TwoLevelFinish sets it back to false.
     */
    public void setPreviewSecondFloor(boolean previewSecondFloor) {
        this.isPreviewSecondFloor = previewSecondFloor;
        headerView.setSecondFloorEnabled(previewSecondFloor);
    }

    /**
     * onMoving receives the header's pixel offset on every move; onTwoLevel is called once each
     * time the state becomes TwoLevel.
     */
    public interface OnTwoLevelMultiPurposeListener {
        void onMoving(int offset);

        void onTwoLevel();
    }
}
