/*
 * Refresh header that switches between a refresh panel and a second-floor preview, based on the
 * refresh state and two flags set by the host. The refresh panel shows status text with an arrow
 * or a progress view. Each state change first hides the preview, and then the switch decides what
 * to show. While secondFloorEnabled is true, None, PullDownToRefresh, ReleaseToRefresh and
 * ReleaseToTwoLevel show only the preview. Refreshing, RefreshReleased and Loading show the
 * refresh panel whatever the flags are. arrowEnabled matters only in the two release states.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeader {

    private View refreshHeaderView;
    private View arrowView;
    private View progressView;
    private TextView statusText;
    private View secondFloorView;

    /**
     * In ReleaseToRefresh this shows the arrow instead of the progress view, and in
     * ReleaseToTwoLevel it hides both.
     */
    private boolean arrowEnabled;
    /**
     * When true, the preview replaces the refresh panel in the pull and release states.
     */
    private boolean secondFloorEnabled;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs,
                                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout,
                this);
        refreshHeaderView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout,
                               RefreshState oldState, RefreshState newState) {

        // Hidden first, so each case only has to turn the preview on when it wants it. States that
        // reach default end with the preview hidden and the other views unchanged.
        secondFloorView.setVisibility(GONE);

        switch (newState) {
            case None:
                if(secondFloorEnabled){
                    refreshHeaderView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                    break;
                }
                // With the flag off, the idle header hides the panel and shows nothing.
                refreshHeaderView.setVisibility(GONE);
                break;
            case PullDownToRefresh:
                if(secondFloorEnabled){
                    refreshHeaderView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                    break;
                }
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                refreshHeaderView.setVisibility(VISIBLE);
                break;
            // Both flags are ignored here, so after a second-floor pull the panel with the
            // progress view replaces the preview once refreshing starts.
            case Refreshing:
            case RefreshReleased:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                refreshHeaderView.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                if(secondFloorEnabled){
                    refreshHeaderView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                    break;
                }
                if(arrowEnabled){
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrowView.setVisibility(VISIBLE);
                    progressView.setVisibility(GONE);
                }else{
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(VISIBLE);
                }
                refreshHeaderView.setVisibility(VISIBLE);
                break;
            // With arrowEnabled off, the text and the arrow and progress views keep what the
            // previous state set; only the panel is made visible.
            case ReleaseToTwoLevel:
                if(secondFloorEnabled){
                    refreshHeaderView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                    break;
                }
                if(arrowEnabled){
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(GONE);
                }
                refreshHeaderView.setVisibility(VISIBLE);
                break;
            // The status text is left as the previous state set it.
            case Loading:
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                refreshHeaderView.setVisibility(VISIBLE);
                break;
            default:break;
        }
    }

    public void setArrowEnabled(boolean isArrowEnabled){
        arrowEnabled = isArrowEnabled;
    }

    /**
     * Turning the flag on swaps to the preview at once, without waiting for the next state change.
     * Turning it off changes nothing visible until the next state change. The views must already
     * be found, which the constructor does.
     */
    public void setSecondFloorEnabled(boolean isSecondFloorEnabled){
        if(isSecondFloorEnabled){
            refreshHeaderView.setVisibility(GONE);
            secondFloorView.setVisibility(VISIBLE);
        }
        secondFloorEnabled = isSecondFloorEnabled;
    }
}
