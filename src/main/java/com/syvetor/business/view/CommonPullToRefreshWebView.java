/*
 * Wraps a BaseWebView, created in the constructor, as the refresh content under the app's header.
 * Callers reach the web view through getRefreshableView and end a pull with onRefreshComplete.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvetor.business.view.refreshlayout.CommonSmartRefreshHeaderView;

/** A page's BaseWebView inside a pull-to-refresh layout with the app's refresh header. */
public class CommonPullToRefreshWebView extends SmartRefreshLayout {

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new CommonSmartRefreshHeaderView(context));
        setRefreshContent(new BaseWebView(context));
    }

    public BaseWebView getRefreshableView() {
        // The cast holds because the constructor sets a BaseWebView as the content.
        return (BaseWebView) refreshContent;
    }

    public void onRefreshComplete() {
        finishRefresh();
    }

    public int[] getWebViewLocationOnScreen() {
        // Stays {0, 0} when there is no content, so callers always get a two-element array.
        int[] location = {0, 0};
        if (refreshContent != null) {
            refreshContent.getLocationOnScreen(location);
        }
        return location;
    }
}
