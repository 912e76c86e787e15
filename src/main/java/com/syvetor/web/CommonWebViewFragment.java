package com.syvetor.web;

import android.app.Activity;
import android.os.Bundle;

import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebViewFragment;

import org.json.JSONObject;

import unnamed.AdSwitchUtils;

/**
 * The app's common web page: loads the URL given in its arguments (posting the common params unless KEY_WITH_HEAD
 * is false) and does what the page's bridge asks of its container.
 */
public class CommonWebViewFragment extends BaseWebViewFragment {
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_WITH_HEAD = "withHead";

    public static CommonWebViewFragment newInstance(Bundle args) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        withHead = getArguments() == null || getArguments().getBoolean(KEY_WITH_HEAD, true);
    }

    @Override
    public boolean isDebug() {
        return AdSwitchUtils.isEnabled();
    }

    @Override
    public String getUrlPath() {
        return getArguments() == null ? null : getArguments().getString(KEY_URL);
    }

    @Override
    public String getWebviewTitle() {
        return getArguments() == null ? "" : getArguments().getString(KEY_TITLE, "");
    }

    @Override
    public boolean onBackPressed() {
        if (contentWebView != null && contentWebView.canGoBack()) {
            contentWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void reload() {
        loadUrl();
    }

    @Override
    public void updateCoveredActionBar(JSONObject json) {
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return root == null ? null : root.findViewById(com.syvetor.business.R.id.ad_container_view);
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return pullToRefreshWebView == null ? new int[]{0, 0} : pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }
}
