/*
 * Footer for a load-more list that shows the loading, failed or end view depending on the state
 * passed to showState. The children are looked up in onFinishInflate, and the constructors inflate
 * nothing, so the view must be inflated from a layout containing those children before showState
 * is called.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CommonFooterView extends FrameLayout {

    /**
     * State codes accepted by showState. Both failure codes show the same fail view but set
     * different prompt text.
     */
    public static final int STATE_FAIL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_FAIL_WITH_PROMPT = 3;

    private View loadingView;
    private View loadFailView;
    private TextView failPromptView;
    private View loadEndView;


    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.load_more_loading_view);
        loadFailView = findViewById(R.id.load_more_load_fail_view);
        failPromptView = findViewById(R.id.tv_fail_prompt);
        loadEndView = findViewById(R.id.load_more_load_end_view);
    }

    /**
     * Hides all three views first so that at most one is visible. An unrecognised state leaves all
     * of them hidden. For failures, the prompt text is set before the fail view is shown.
     */
    public void showState(int state) {
        loadingView.setVisibility(GONE);
        loadFailView.setVisibility(GONE);
        loadEndView.setVisibility(GONE);
        if (state == STATE_FAIL) {
            failPromptView.setText(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            loadFailView.setVisibility(VISIBLE);
        } else if (state == STATE_LOADING) {
            loadingView.setVisibility(VISIBLE);
        } else if (state == STATE_END) {
            loadEndView.setVisibility(VISIBLE);
        } else if (state == STATE_FAIL_WITH_PROMPT) {
            failPromptView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadFailView.setVisibility(VISIBLE);
        }
    }

    public void setFooterBackground(int color) {
        setBackgroundColor(color);
    }
}
