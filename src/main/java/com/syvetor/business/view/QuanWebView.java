/*
 * Hosts a WebView inside a pull-to-refresh wrapper, alongside loading, game-loading, error and
 * ad-container views, and switches which one is visible as a page loads. After inflation,
 * initViews finds the child views and wires the WebView's chrome client, page client, refresh,
 * download and scroll listeners; initComponents then creates a main-thread handler and a timeout
 * task. Callers set a JavaScript bridge with setWebInterface, then start a load with
 * loadWithParams (POST with a JSON body) or loadWithQuery (GET with headers); loadPage does
 * nothing until both webView and webInterface exist. The flags loadFailed, timedOut and pageLoaded
 * carry state between loadPage, the timeout task and the page callbacks, and decide whether
 * content or the error view is shown.
 */
package com.syvetor.business.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebChromeClient;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.BaseWebChromeClient.FileChooserListener;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.AdSwitchUtils;
import unnamed.Logger;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

/**
 * Acts as the WebContainer handed to the BaseWebInterface built in setWebInterface, and passes
 * file-chooser requests from BaseWebChromeClient on to an outside listener.
 */
public class QuanWebView extends RelativeLayout implements WebContainer, BaseWebChromeClient.FileChooserListener {


    /**
     * loading page
     */
    protected View loadingView;

    /**
     * game loading page
     */
    protected View gameLoadingView;

    /**
     * error page
     */
    protected CommonErrorView errorView;

    /**
     * container for ads
     */
    protected FeedAdContainerView feedAdContainer;

    /**
     * webView wrapper
     */
    protected CommonPullToRefreshWebView refreshView;

    /**
     * Taken from the runtime class, so subclasses log under their own simple name.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * webView
     */
    protected BaseWebView webView;

    /**
     * web interface
     */
    protected BaseWebInterface webInterface;

    /**
     * handler for the timeout task
     */
    protected Handler handler;

    /**
     * Timeout action: it does not reload but marks the load as timed out and failed, then shows
     * the error view. loadPage posts it and the progress-100 callback removes it.
     */
    protected Runnable reloadTask;

    /**
     * 30 seconds: 1000 ms times 30.
     */
    protected final long timeoutMillis = 1000 * 30;

    private LoadedListener loadedListener;

    private RefreshCallback refreshCallback;

    protected String url;

    /**
     * Read once when the view is constructed; it turns on the error log in onReceivedError and is
     * passed to WebViewHelper.setupWebView.
     */
    protected boolean debug = AdSwitchUtils.isEnabled();

    private ViewGroup container;

    /**
     * Set by onReceivedError, by progress updates while offline, and by the timeout;
     * onPageFinished reads it to pick the error or content views, then clears it.
     */
    protected boolean loadFailed = false;

    /**
     * Set only by reloadTask; the next progress-100 callback clears it and returns before touching
     * the handler.
     */
    protected boolean timedOut = false;

    /**
     * Once true, loadPage skips showing the loading page and hiding the WebView, so repeat loads
     * keep the current content visible; shouldOverrideUrlLoading clears it for each new
     * navigation.
     */
    protected boolean pageLoaded = false;

    /**
     * When true, loadPage adds the default network parameters to both the JSON body and a request
     * header.
     */
    protected boolean sendParams = true;

    /**
     * Chooses which loading view showLoadingPage reveals.
     */
    private boolean gameMode;

    public void setGameMode(boolean gameMode) {
        this.gameMode = gameMode;
    }

    /**
     * JSON object text merged into the request body; only loadWithParams sets it, so a later
     * loadWithQuery keeps the previous value.
     */
    private String extraParams;

    /**
     * Starts true, so a load before either load method is called is sent as POST.
     */
    private boolean postMode = true;

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Child views can only be found after inflation; initViews runs before initComponents, so
        // handler and reloadTask are still null while the listeners are wired, which they tolerate
        // by checking for null when they run.
        super.onFinishInflate();
        initViews();
        initComponents();
    }

    private void initComponents() {
        initHandler();
        initReloadTask();
    }

    private void initHandler() {
        // Bound to the main looper so the timeout task runs on the UI thread, where it may change
        // view visibility.
        handler = new Handler(Looper.getMainLooper());
    }

    protected void initViews() {

        errorView = findViewById(R.id.no_data_view);
        feedAdContainer = findViewById(R.id.ad_container_view);
        errorView.setOnRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes straight to loadPage, which does nothing while webInterface is unset.
                loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        this.loadingView = findViewById(R.id.page_loading);
        this.gameLoadingView = findViewById(R.id.page_loading_game);
        this.refreshView = findViewById(R.id.share_order_webView);
        // Pull-to-refresh is off by default; enablePullToRefresh is the only switch that turns it
        // on.
        enablePullToRefresh(false);
        setupWebView();
    }


    /**
     * Called from initViews and again after the render process is replaced; it keeps an existing
     * webView and otherwise takes the one inside refreshView.
     */
    protected void setupWebView() {
        if (webView == null) {
            webView = refreshView.getRefreshableView();
        }
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView,
                debug);

        webView.setWebChromeClient(new BaseWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                final boolean showLog = debug;
                // At 100 the listener and refresh end are notified, then a pending timeout is
                // cancelled. If the timeout already fired at 30 s and the page reaches 100 later,
                // only the flag is cleared and the error view stays until onPageFinished decides.
                if (newProgress >= 100) {
                    if (loadedListener != null) {
                        loadedListener.onLoaded();
                    }
                    onRefreshComplete();
                    if (timedOut) {
                        timedOut = false;
                        return;
                    }

                    if (handler != null && reloadTask != null) {
                        handler.removeCallbacks(reloadTask);
                    }
                } else {
                    // An offline device during loading marks the load failed, so onPageFinished
                    // shows the error view instead of content.
                    if (!DeviceUtils.isNetworkConnected(getContext())) {
                        loadFailed = true;
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 拦截一些特殊url
                if (WebViewHelper.handleUrl(getContext(), url)) {
                    // URLs claimed by WebViewHelper.handleUrl are not loaded here.
                    return true;
                }

                // Other URLs are loaded in this same view with both flags reset, so the new page
                // starts from a clean state; returning true says the load was handled here.
                pageLoaded = false;

                loadFailed = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view,url);
                return true;

            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both intercept overloads ask WebViewCacheManager for a response; a null response
                // lets the WebView fetch from the network as usual.
                return WebViewCacheManager.getInstance().getResponse(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheManager.getInstance().getResponse(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (debug) {
                    Logger.withTag(tag).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only records the failure; the view switch happens in onPageFinished.
                loadFailed = true;
            }

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every certificate error cancels the request, so such pages do not load.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On success content views are shown and the others hidden; on failure the error
                // view is shown and loadFailed is cleared so the next load starts fresh.
                if (!loadFailed) {
                    pageLoaded = true;
                    hideLoadingPage();
                    hideErrorView();
                    showWebView();
                    showRefreshView();
                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();
                    loadFailed = false;
                }
            }

            @TargetApi(Build.VERSION_CODES.O)
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Reports the lost render process to analytics together with whether it crashed;
                // any exception is printed and ignored.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Recovery happens only when AdSwitchUtils is enabled on API 26 or later. If the
                // process was killed rather than crashed, a new BaseWebView replaces the dead one
                // and the page is loaded again; returning true tells the system this was handled,
                // while false after a crash lets the app process be killed.
                if (AdSwitchUtils.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    ToastUtils.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    if (detail.didCrash() == false) {
                        if (null != webView) {
                            webView = null;
                        }
                        //其实就是对webview 组件也就是BaseWebView 进行再次尝试创建
                        webView = new BaseWebView(getContext());
                        // The new view gets the same webInterface and is put into refreshView
                        // before setupWebView, which then keeps it because webView is non-null.
                        refreshView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        setupWebView();
                        //并且刷新webview
                        loadPage();
                        return true;
                    }
                    return false;
                }
                // When recovery is not enabled, the default WebViewClient handling decides.
                return super.onRenderProcessGone(view, detail);
            }
        });

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the current page directly, not through loadPage, so no
                // timeout is posted and no loading page is shown; refreshCallback is told only
                // when a webView exists.
                if (webView != null) {
                    webView.reload();
                    if (refreshCallback != null) {
                        refreshCallback.onRefresh();
                    }
                }
            }
        });

        // 下载处理
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                        long contentLength) {
                String splitter = StringDecoder.decode(new byte[]{}, new byte[]{});
                String apkName = null;
                int index = 0;

                // The file name is the text after the splitter in Content-Disposition; if the
                // splitter starts at index 10 and is 9 characters long, the name starts at index
                // 19. With an empty header or no match apkName stays null.
                if (!TextUtils.isEmpty(contentDisposition) && (index = contentDisposition.indexOf(splitter)) >= 0) {
                    apkName = contentDisposition.substring(index + splitter.length());
                }

                try {
                    // The download itself is handed to webInterface with the derived name.
                    webInterface.downloadFile(url, apkName);
                } catch (Exception e) {

                }
            }
        });

        // 滚动监听
        webView.setScrollListener(new BaseWebView.ScrollListener() {
            @Override
            public void onScroll(int dx, int dy, int oldDx, int oldDy) {
                if (scrollCallback != null) {
                    // Only the second value BaseWebView reports, dy, is forwarded.
                    scrollCallback.onScrolled(dy);
                }
            }
        });
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public void setLoadedListener(LoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    public void resetWebInterface() {
        // Makes this view the container for a new bridge.
        setWebInterface(null);
    }

    public void setWebInterface(WebContainer webContainer) {
        // No effect once destroy has cleared webView; until this runs, loadPage does nothing.
        if (webView == null) {
            return;
        }

        if (null == webContainer) {
            webInterface = new BaseWebInterface(getContext(), webView, this);
        } else {
            webInterface = new BaseWebInterface(getContext(), webView, webContainer);
        }

        // The bridge wraps the current webView, so after the render process is replaced it still
        // points at the old one.
        webView.setJavascriptInterface(webInterface);
    }

    protected void initReloadTask() {
        reloadTask = new Runnable() {

            @Override
            public void run() {
                // Both flags are set so the next progress-100 callback skips its cleanup and
                // onPageFinished shows the error view.
                timedOut = true;
                loadFailed = true;
                if (refreshView != null) {
                    refreshView.onRefreshComplete();
                }
                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * 使用POST
     *
     * @param url             网页URL
     * @param jsonString      附加参数
     * @param withUserDetails 是否带用户参数
     */
    public void loadWithParams(String url, String jsonString, boolean withUserDetails) {
        // The stored url, mode and parameters persist, so retry and reload calls repeat the same
        // request.
        this.url = url;
        this.postMode = true;
        this.sendParams = withUserDetails;
        this.extraParams = jsonString;
        loadPage();
    }

    /**
     * 使用GET
     *
     * @param url             网页URL
     * @param withUserDetails 是否带用户参数
     */
    public void loadWithQuery(String url, boolean withUserDetails) {
        // extraParams is left as it was, so values from an earlier loadWithParams are still merged
        // in.
        this.postMode = false;
        this.url = url;
        this.sendParams = withUserDetails;
        loadPage();
    }


    protected void loadPage() {

        // Both the WebView and the bridge must exist before anything loads.
        if (webView != null && webInterface != null) {

            // For a first load or a new navigation, the loading page covers the WebView until
            // onPageFinished or the timeout decides.
            if (!pageLoaded) {
                loadFailed = false;
                showLoadingPage();
                hideErrorView();
                hideWebView();
            }

            onRefreshComplete();

            // 提交超时取消任务
            if (handler != null && reloadTask != null) {
                // Removing before posting keeps a single pending timeout and restarts the
                // 30-second window on every call.
                handler.removeCallbacks(reloadTask);
                handler.postDelayed(reloadTask, timeoutMillis);
            }

            try {
                // 拼凑参数
                final JSONObject json = new JSONObject();
                // header for webview get request
                final HashMap<String, String> headers = new HashMap<>();

                // The default parameters go into the JSON body, used by POST, and into a header,
                // used by GET.
                if (sendParams) {
                    // 添加默认参数
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            NetParams.buildDefaultJsonParams(getContext().getApplicationContext()));

                    headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            NetParams.buildDefaultJsonParams(getContext()).toString());
                }
                // Each top-level key of extraParams is copied into the body, replacing a default
                // entry with the same key. A malformed string throws JSONException, caught below,
                // and the timeout posted above then shows the error view after 30 s.
                if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                    JSONObject jsonBody = new JSONObject(extraParams);
                    Iterator<String> it = jsonBody.keys();
                    // 转移参数
                    while (it.hasNext()) {
                        String key = it.next();
                        json.put(key, jsonBody.get(key));
                    }
                }

                // POST sends the merged JSON through WebViewHelper.postJsonData. GET uses the body
                // only as a test: if it is empty or equals the decoded marker string the URL is
                // loaded bare, otherwise with the headers.
                if (postMode) {
                    WebViewHelper.postJsonData(webView, url, json);
                } else {
                    String body = json.toString();
                    if (TextUtils.isEmpty(body) || body.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView,url);
                        return;
                    }
                    webView.loadUrl(url, headers);
                    SensorsDataAutoTrackHelper.loadUrl2(webView,url,headers);
                }
            } catch (Exception e) {}
        }
    }

    public boolean canGoBack() {
        // Returns false when there is no webView, such as after destroy.
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    protected void showWebView() {
        ViewUtils.show(webView);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    protected void showRefreshView() {
        ViewUtils.show(refreshView);
    }

    protected void hideRefreshView() {
        ViewUtils.hide(refreshView);
    }

    @Override
    public void showLoadingPage() {
        if (gameMode) {
            ViewUtils.show(gameLoadingView);
        } else {
            ViewUtils.show(loadingView);
        }

    }

    private void hideGameLoading() {
        ViewUtils.hide(this.gameLoadingView);
    }

    @Override
    public void hideLoadingPage() {

        // The game loading view is hidden 500 ms later on the UI thread, while the normal loading
        // view is hidden at once.
        postDelayed(() -> hideGameLoading(), 500L);
        ViewUtils.hide(loadingView);
    }

    /**
     * This and the other empty WebContainer methods below do nothing in this view.
     */
    @Override
    public void close() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void updateCoveredActionBar(JSONObject json) {

    }

    @Override
    public void updateTipStatus(final int tipStatus) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (refreshView != null) {
            refreshView.setEnableRefresh(enable);
        }
    }

    private LoginReloadListener loginReloadListener;
    private ResumePauseListener resumePauseListener;

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        // No state is kept here; the value goes to the listener if one is set.
        if (loginReloadListener != null) {
            loginReloadListener.onLoginReloadChanged(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        if (resumePauseListener != null) {
            resumePauseListener.onResumePauseChanged(enable);
        }
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public void pullToRefresh() {
        if (refreshView != null) {
            // Starts the refresh animation, which fires the refresh listener wired in
            // setupWebView.
            refreshView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    protected JSONObject getExtraJson() {
        return null;
    }

    @Override
    public void setActionButtons(String jsonString) {

    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    @Override
    public void reload() {
        loadPage();
    }

    @Override
    public Activity getActivity() {
        return ActivityUtils.getActivityByContext(getContext());
    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} when refreshView has been cleared by destroy.
        int[] location = {0, 0};

        if (refreshView == null) {
            return location;
        }

        return refreshView.getWebViewLocationOnScreen();
    }


    /**
     * Releases child views, the WebView, the bridge and listeners. Afterwards loadPage returns
     * early because webView is null, and it can no longer post a timeout because handler and
     * reloadTask are null.
     */
    public void destroy() {
        if (null != refreshView) {
            refreshView.onRefreshComplete();
            refreshView.clearAnimation();
            refreshView = null;
        }

        if (null != webView) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }

        if (null != webInterface) {
            webInterface.destory();
            webInterface = null;
        }

        if (null != loadingView) {
            loadingView.clearAnimation();
            loadingView = null;
        }

        if (null != errorView) {
            errorView.setOnRetryClickListener(null);
            errorView = null;
        }

        this.setLoadedListener(null);
        this.setFileChooserListener(null);
        handler = null;
        reloadTask = null;
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> filePathCallback, String acceptType) {
        // File-chooser requests are dropped when no listener is set.
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooserCallBack(filePathCallback, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserListener != null) {
            fileChooserListener.showFileChooserCallBack(filePathCallback);
        }
    }

    private ScrollCallback scrollCallback;
    private FileChooserListener fileChooserListener;

    public void setFileChooserListener(FileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    public void setResumePauseListener(ResumePauseListener resumePauseListener) {
        this.resumePauseListener = resumePauseListener;
    }

    public void setLoginReloadListener(LoginReloadListener loginReloadListener) {
        this.loginReloadListener = loginReloadListener;
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public void resumeWebView() {
        // Pass the host's lifecycle on to the WebView so it can resume or pause its work.
        if (null != webView) {
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if (null != webView) {
            webView.onPause();
        }
    }


    /**
     * 页面加载完成回调
     */
    public interface LoadedListener {

        /**
         * Called every time progress reaches 100, including reloads and loads that already timed
         * out.
         */
        void onLoaded();
    }

    /**
     * 下拉刷新回调
     */
    public interface RefreshCallback {

        /**
         * Called after a pull-to-refresh has already started webView.reload.
         */
        void onRefresh();
    }


    public interface ResumePauseListener {

        /**
         * Receives the value given to enableOnResumeOnPause.
         */
        void onResumePauseChanged(boolean enable);
    }

    public interface LoginReloadListener {

        /**
         * Receives the value given to enableReloadWhenLogin.
         */
        void onLoginReloadChanged(boolean enable);
    }

    public interface ScrollCallback {

        /**
         * dy is the second value BaseWebView passes to its scroll listener.
         */
        void onScrolled(int dy);
    }
}
