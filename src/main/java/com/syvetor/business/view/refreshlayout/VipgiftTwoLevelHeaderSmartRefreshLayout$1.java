package com.syvetor.business.view.refreshlayout;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;
import unnamed.SimpleMultiPurposeListener;

 class VipgiftTwoLevelHeaderSmartRefreshLayout$1
        extends SimpleMultiPurposeListener
{
    final VipgiftTwoLevelHeaderSmartRefreshLayout layout;

    VipgiftTwoLevelHeaderSmartRefreshLayout$1(VipgiftTwoLevelHeaderSmartRefreshLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight)
    {
        super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
        if (this.layout.onTwoLevelMultiPurposeListener != null) {
            this.layout.onTwoLevelMultiPurposeListener.onMoving(offset);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState)
    {
        super.onStateChanged(refreshLayout, oldState, newState);
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + newState);
        switch (newState)
        {
        default: 
            return;
        case ReleaseToTwoLevel: 
            boolean previewSecondFloor = this.layout.isPreviewSecondFloor;
            return;
        case PullDownToRefresh: 
            if ((!this.layout.isPreviewSecondFloor) && (this.layout.twoLevelHeaderContent.isTwoLevelEnabled())) {
                RefreshState nextState = RefreshState.None;
                RefreshState releaseState = RefreshState.ReleaseToRefresh;
                return;
            }
            return;
        case PullDownCanceled: 
            if (this.layout.isPreviewSecondFloor)
            {
                this.layout.setPreviewSecondFloor(false);
                return;
            }
            if (this.layout.twoLevelHeaderContent.isTwoLevelEnabled())
            {
                RefreshState nextState = RefreshState.ReleaseToRefresh;
                return;
            }
            return;
        case ReleaseToRefresh: 
            if (this.layout.isPreviewSecondFloor)
            {
                return;
            }
            this.layout.twoLevelHeaderContent.isTwoLevelEnabled();
            return;
        case RefreshReleased: 
            if (this.layout.twoLevelHeaderContent.isTwoLevelEnabled())
            {
                RefreshState nextState = RefreshState.ReleaseToRefresh;
            }
            this.layout.setPreviewSecondFloor(false);
            return;
        case TwoLevel: 
            if (this.layout.twoLevelHeaderContent.isTwoLevelEnabled())
            {
                RefreshState nextState = RefreshState.TwoLevelReleased;
            }
            if (this.layout.onTwoLevelMultiPurposeListener != null) {
                this.layout.onTwoLevelMultiPurposeListener.onTwoLevel();
            }
            // close the second floor again after a short delay
            this.layout.postDelayed(new Runnable()
            {
                public void run()
                {
                    layout.finishTwoLevel();
                }
            }, 1500L);
            return;
        case TwoLevelFinish: 
            this.layout.setPreviewSecondFloor(false);
            return;
        }
    }
}
