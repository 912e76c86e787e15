/*
 * Holds a centered progress bar and a full-size CommonErrorView and shows at most one of them.
 * showLoading, showError and hideLoading each set both views, so every call fully replaces the
 * previous state. The retry listener goes straight to the error view's button.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.syvetor.business.view.CommonErrorView;

/** The list's empty view: a progress bar while loading, the common error view with its retry button on error. */
public class SimpleEmptyAutoColorView extends EmptyView {
    private final ProgressBar progressBar;
    private final CommonErrorView errorView;

    public SimpleEmptyAutoColorView(Context context) {
        super(context);
        // Fills its parent, so the error view and the centered bar cover the whole list area.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new CommonErrorView(context);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Both views start hidden until a state is requested.
        hideLoading();
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        errorView.setOnRetryClickListener(listener);
    }

    @Override
    public void showLoading() {
        errorView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    @Override
    public void showError() {
        progressBar.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }
}
