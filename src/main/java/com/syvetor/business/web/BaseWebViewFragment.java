/*
 * Shows a web page in a fragment, with pull-to-refresh, a loading view, an error view with retry,
 * and a 30-second load timeout. onCreateView inflates the layout, makes a main-thread Handler,
 * takes the URL from the subclass, builds the timeout task and wires the views and WebView
 * callbacks; firstInit does the first load. loadUrl resets the shared flags, shows the loading
 * view, arms the timeout, then posts JSON or loads the URL plainly. The timeout task and the error
 * callbacks set the flags, and the progress callback reads them at 100% to pick the content or the
 * error view.
 */
package com.syvetor.business.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.business.R;
import com.syvetor.business.fragment.BaseLoadingFragment;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.CommonPageLoading;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Iterator;

import org.json.JSONObject;

import unnamed.Logger;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

public abstract class BaseWebViewFragment extends BaseLoadingFragment implements WebContainer {
    /**
     * Runs during field initialization, so isDebug is called before any subclass constructor body
     * or subclass field initializer has run.
     */
    protected boolean DEBUG = isDebug();
    protected final String TAG = getClass().getSimpleName();
    /**
     * 30 * 1000 = 30000 ms: how long loadUrl waits before timeoutRunnable replaces the loading
     * view with the error view.
     */
    protected final long LOAD_TIME_OUT = 30 * 1000L;

    protected ViewGroup root;

    protected Handler handler;
    protected Runnable timeoutRunnable;

    /**
     * Set by onReceivedError, by the timeout task, or by progress while offline; read when
     * progress reaches 100 and by pull-to-refresh.
     */
    protected boolean hasError = false;
    protected boolean callbackWhenResumAndPause = true;
    /**
     * Set only by the timeout task; the next completion at 100% clears it and is otherwise
     * ignored.
     */
    protected boolean timeout = false;
    protected boolean loadSuccess = false;
    /**
     * When true, loadUrl posts a JSON body with a header object instead of a plain GET load.
     */
    protected boolean withHead = true;
    protected boolean injectCss = false;

    protected String url;

    protected CommonErrorView nodataView;

    protected BaseWebInterface webAppInterface;
    protected BaseWebView contentWebView;
    protected CommonPageLoading pageLoading;

    protected CommonPullToRefreshWebView pullToRefreshWebView;

    public BaseWebViewFragment() {
    }

    public abstract boolean isDebug();

    public abstract String getUrlPath();

    @Override
    public void close() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = (ViewGroup) inflater.inflate(R.layout.business_fragment_base_webview, container, false);
        // Bound to the main looper so the timeout task changes views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // initData runs first so url is set before anything can trigger loadUrl.
        initData();
        initTimeoutRunable();
        initView();
        return root;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    protected void initData() {
        url = getUrlPath();
    }

    protected void initView() {
        nodataView = root.findViewById(R.id.no_data_view);
        nodataView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        pageLoading = root.findViewById(R.id.page_loading);

        pullToRefreshWebView = root.findViewById(R.id.share_order_webView);
        // Refresh starts disabled; it can be turned on through enablePullToRefresh.
        enablePullToRefresh(false);
        initWebView();
    }

    protected void initWebView() {
        contentWebView = pullToRefreshWebView.getRefreshableView();
        contentWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Must follow the contentWebView assignment, because initWebViewInterface returns early on
        // null and loadUrl refuses to load without webAppInterface.
        initWebViewInterface();
        WebViewHelper.setupWebView(getContext().getApplicationContext(), contentWebView, DEBUG);
        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (DEBUG) {
                    Logger.getLogger(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}) + newProgress);
                }
                // Example: the timeout fires at 30 s and the page finishes at 35 s; timeout is
                // true, so it is reset and the error view stays, with hasError still true so the
                // next pull-to-refresh reloads.
                if (newProgress >= 100) {
                    // A timed-out load already shows the error view; ignore its late completion
                    if (timeout) {
                        timeout = false;
                        return;
                    }
                    if (!hasError) {
                        loadSuccess = true;
                        hideLoadingPage();
                        hideNoDataView();
                        showContentView();
                        showRefreshWebView();
                        if (injectCss) {
                            injectXmilesCss();
                        }
                    } else {
                        showNoDataView();
                        hideLoadingPage();
                        hideContentView();
                        hideRefreshWebView();
                        // Clears the error once the error view is shown.
                        hasError = false;
                    }
                    // A completed load, good or failed, cancels the pending timeout.
                    if (null != handler && null != timeoutRunnable) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else {
                    // Going offline during a load marks it failed, so its completion shows the
                    // error view.
                    if (!DeviceUtils.isNetworkConnected(getActivity())) {
                        hasError = true;
                    }
                }
            }
        });
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL that WebViewHelper.handleUrl handles is not loaded here; any other is
                // loaded in this view with fresh flags, but no timeout is armed for it.
                if (WebViewHelper.handleUrl(getContext(), url)) {
                    return true;
                }
                loadSuccess = false;

                hasError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (DEBUG) {
                    Logger.getLogger(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only flags the failure; the views switch when progress reaches 100.
                hasError = true;
            }
        });
        pullToRefreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (contentWebView != null) {
                    // After a failure a refresh reloads the whole page; otherwise a script is run
                    // in the current page.
                    if (hasError) {
                        loadUrl();
                    } else {
                        WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
    }

    protected void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }
        webAppInterface = new BaseWebInterface(getActivity(), this.contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    protected void initTimeoutRunable() {
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Sets both flags so the late completion is swallowed and a refresh reloads.
                timeout = true;
                hasError = true;
                if (pullToRefreshWebView != null) {
                    pullToRefreshWebView.onRefreshComplete();
                }
                hideContentView();
                hideLoadingPage();
                showNoDataView();
            }
        };
    }

    protected void loadUrl() {
        // Nothing loads before initWebView has run or after onDestroy has cleared these fields.
        if (contentWebView == null || webAppInterface == null) {
            return;
        }
        loadSuccess = false;
        hasError = false;
        timeout = false;
        showLoadingPage();
        // Ends any refresh spinner, since the loading view takes over.
        onRefreshComplete();
        hideNoDataView();
        hideContentView();
        // Removing before posting keeps only one timeout pending, so each retry restarts the full
        // 30 s.
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        }
        if (withHead) {
            try {
                JSONObject params = new JSONObject();
                JSONObject header = NetParams.buildDefaultJsonParams(getContext().getApplicationContext());
                // The device header goes in first under its key; post data keys are copied after,
                // so one with the same key replaces the header.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), header);
                JSONObject postData = getPostData();
                if (postData != null) {
                    Iterator<String> iterator = postData.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        params.put(key, postData.get(key));
                    }
                }
                WebViewHelper.postJsonData(contentWebView, url, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            contentWebView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
        }
    }

    /**
     * Hook for subclasses; null sends the header only.
     */
    protected JSONObject getPostData() {
        return null;
    }

    /**
     * Runs after a successful load when injectCss is set; the decoded string is loaded as a URL
     * and any exception is ignored.
     */
    protected void injectXmilesCss() {
        if (contentWebView != null) {
            try {
                String systemJs = StringDecoder.decode(new byte[]{}, new byte[]{});
                contentWebView.loadUrl(systemJs);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, systemJs);
            } catch (Exception e) {

            }
        }
    }

    protected void showContentView() {
        if (null != contentWebView && contentWebView.getVisibility() != View.VISIBLE) {
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideContentView() {
        // INVISIBLE keeps the WebView's layout space, while the loading and no-data views use
        // GONE.
        if (null != contentWebView && contentWebView.getVisibility() != View.INVISIBLE) {
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    protected void showRefreshWebView() {
        if (null != pullToRefreshWebView && pullToRefreshWebView.getVisibility() != View.VISIBLE) {
            pullToRefreshWebView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideRefreshWebView() {
        if (null != pullToRefreshWebView && pullToRefreshWebView.getVisibility() != View.INVISIBLE) {
            pullToRefreshWebView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void firstInit() {
        loadUrl();
    }

    @Override
    public void setActionButtons(String buttons) {

    }

    @Override
    public void showLoadingPage() {
        if (pageLoading != null && pageLoading.getVisibility() != View.VISIBLE) {
            pageLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingPage() {
        if (pageLoading != null && pageLoading.getVisibility() != View.GONE) {
            pageLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        if (null != pullToRefreshWebView) {
            pullToRefreshWebView.setEnableRefresh(enabled);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        // Read by onResume and onPause to decide whether to notify the page with a script.
        this.callbackWhenResumAndPause = enabled;
    }

    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.finishRefresh();
        }
    }

    protected void showNoDataView() {
        if (nodataView != null && nodataView.getVisibility() != View.VISIBLE) {
            nodataView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideNoDataView() {
        if (nodataView != null && nodataView.getVisibility() != View.GONE) {
            nodataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // tryInit comes from the base class.
        tryInit();
    }

    @Override
    public void onUnSelected() {
        super.onUnSelected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views and the interface are released and nulled, so later loadUrl calls return at the
        // guard and no timeout is armed.
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.onRefreshComplete();
            pullToRefreshWebView.clearAnimation();
            pullToRefreshWebView = null;
        }
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        if (pageLoading != null) {
            pageLoading.clearAnimation();
            pageLoading = null;
        }
        if (nodataView != null) {
            nodataView.setOnRetryClickListener(null);
            nodataView = null;
        }
        handler = null;
        timeoutRunnable = null;
    }
}
