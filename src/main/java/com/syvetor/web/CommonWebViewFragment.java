/*
 * Implements the container calls for a page opened with a Bundle of URL, title and withHead,
 * reading each argument on demand with its own fallback. The covered action bar found in initView
 * takes the title, the back button, scroll offsets for its fade, config sent by the page, and the
 * page's buttons. Both the back key and the bar's back button step back through the WebView's
 * history before the screen is closed. Most optional switches are accepted and ignored; only
 * enableOnBackPressed changes behaviour.
 */
package com.syvetor.web;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.StatusBarUtils;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebViewFragment;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.AdSwitchUtils;

/**
 * The app's common web page: loads the URL given in its arguments (posting the common params unless KEY_WITH_HEAD
 * is false) and does what the page's bridge asks of its container: its title bar (a CommonCoveredActionBar over
 * the page, fading in as the page scrolls), the bar's buttons, and the back key.
 */
public class CommonWebViewFragment extends BaseWebViewFragment implements CommonCoveredActionBar.ActionBarCallback {
    /**
     * Argument keys; callers put these in the Bundle passed to newInstance.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_WITH_HEAD = "withHead";

    private CommonCoveredActionBar actionBar;
    /**
     * Set by the page through enableOnBackPressed; while it is true and the page loaded without
     * error, the back key runs the page's script instead of navigating.
     */
    private boolean takeOverBackPressed;

    public static CommonWebViewFragment newInstance(Bundle args) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        // Passed as arguments rather than fields, so the framework keeps them when the fragment is
        // recreated.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Only an explicit false turns it off: a Bundle holding just url gives true, and
        // withHead=false gives false.
        withHead = getArguments() == null || getArguments().getBoolean(KEY_WITH_HEAD, true);
    }

    @Override
    protected void initView() {
        super.initView();
        // Looked up in the root view the base class prepared, so this must run after
        // super.initView.
        actionBar = root.findViewById(com.syvetor.business.R.id.covered_action_bar);
        actionBar.bindTitleAndCallback(getWebviewTitle(), this);
        actionBar.setBackClickListener(v -> {
            // The bar's back button steps back through history first and closes the screen only
            // when there is nowhere to go back.
            if (!goBack()) {
                close();
            }
        });
        actionBar.showBackButton();
        // Only the vertical offset t drives the bar's fade.
        contentWebView.setScrollListener((l, t, oldl, oldt) -> actionBar.onScroll(t));
    }

    @Override
    public boolean isDebug() {
        // Debug mode is whatever AdSwitchUtils.isEnabled() reports.
        return AdSwitchUtils.isEnabled();
    }

    @Override
    public String getUrlPath() {
        // Null when the arguments or the url key are missing.
        return getArguments() == null ? null : getArguments().getString(KEY_URL);
    }

    @Override
    public String getWebviewTitle() {
        // Never null for a missing Bundle or key; the empty string is the fallback in both cases.
        return getArguments() == null ? "" : getArguments().getString(KEY_TITLE, "");
    }

    @Override
    public boolean onBackPressed() {
        // All three must hold: the page asked to take over back, it loaded, and it shows no error;
        // otherwise back falls through to history, so a failed page can still be left.
        if (takeOverBackPressed && loadSuccess && !hasError) {
            // the page's back script (hidden, as in CommonDialogWebViewActivity)
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Returning true stops the activity from handling back as well; the page script
            // decides what happens next.
            return true;
        }
        // False when there is no history, which lets the activity finish.
        return goBack();
    }

    private boolean goBack() {
        // contentWebView may be null before the view exists, in which case there is nothing to go
        // back to.
        if (contentWebView != null && contentWebView.canGoBack()) {
            contentWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void close() {
        // getActivity() is null once the fragment is detached, and close then does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void reload() {
        // Reloads by loading the URL again through loadUrl(), not by WebView.reload.
        loadUrl();
    }

    @Override
    public void updateCoveredActionBar(JSONObject json) {
        // actionBar is set in initView, so this must not be called before the view is built.
        actionBar.applyConfig(json);
    }

    @Override
    public void setActionButtons(String buttons) {
        // Parses the JSON string with fastjson on each call and binds a new controller to the
        // bar's menu container and the WebView.
        new ActionBarButtonController(getActivity()).bind(JSON.parseObject(buttons, ActionBarButtonList.class),
                actionBar.getMenuContainer(), contentWebView);
    }

    // the page has no other title bar to hide or to make room for
    @Override
    public void onBarVisibilityChanged(int visibility) {
    }

    @Override
    public void onStatusBarDarkChanged(boolean darkMode) {
        // Passes the bar's dark flag straight on to the status bar of the hosting activity.
        StatusBarUtils.setStatusBarDark(getActivity(), darkMode);
    }

    @Override
    public void onBarHidden(int height) {
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // Null before the view is built.
        return root == null ? null : root.findViewById(com.syvetor.business.R.id.ad_container_view);
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} while there is no pull-to-refresh view to measure.
        return pullToRefreshWebView == null ? new int[]{0, 0} : pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public String getPathId() {
        // This page has no path id and no push id, so both getters return null.
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }
}
