/*
 * Lists the calls a hosted web page can make on whatever shows it. These cover window control
 * (close, reload, refresh state), loading indicators, title-bar buttons and look, on/off switches
 * for optional behaviour, and read-only facts such as the page title, its ids and where its
 * WebView sits on screen.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/** The screen or view that hosts a web page: what the page's bridge (BaseWebInterface) may ask of it. */
public interface WebContainer {
    Activity getActivity();

    void close();

    void reload();

    /**
     * Takes the buttons as a JSON string; CommonWebViewFragment parses it into an
     * ActionBarButtonList.
     */
    void setActionButtons(String json);

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void pullToRefresh();

    void onRefreshComplete();

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void updateCoveredActionBar(JSONObject json);

    void updateTipStatus(int status);

    FeedAdContainerView getFeedAdContainer();

    /**
     * CommonWebViewFragment answers {0, 0} when it has nothing to measure.
     */
    int[] getWebViewLocationOnScreen();

    String getWebviewTitle();

    String getPathId();

    String getPushArriveId();
}
