/*
 * Hosts a web page and a feed ad container on one screen, and drives the ad bridge by hand to load
 * and later show two ads. initView finds both views first, loads a URL into the web view and then
 * binds a BaseWebInterface to that view with this activity as its WebContainer. Through that
 * interface the bridge asks the activity for the ad container and the web view's screen position,
 * so both fields must be set before it is built. Two JSON parameter sets are passed to loadAdView
 * at once, and the same objects go to showAdView ten seconds later on the UI thread. The other
 * container callbacks return null or leave state unchanged.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainer;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadUtils2;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebContainer {
    /**
     * Set in initView. Until then getWebViewLocationOnScreen falls back to {0, 0}.
     */
    private CommonPullToRefreshWebView pullToRefreshWebView;
    /**
     * Returned as-is by getFeedAdContainer, so the bridge gets null if it asks before initView has
     * run.
     */
    private FeedAdContainerView mFlAdContainer;


    @Override
    protected void initView() {
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = findViewById(R.id.webView);
        BaseWebView webView = pullToRefreshWebView.getRefreshableView();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The same view and URL are passed to the analytics helper on the next line, so both calls
        // see one address.
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        // The activity is passed twice, once as the page context and once as the WebContainer
        // whose callbacks the bridge invokes.
        BaseWebInterface bwi = new BaseWebInterface(this, webView, this);
        webView.setJavascriptInterface(bwi);
        try {
            // First parameter set, with values 358, 400, 60, 0 and 150 under five decoded keys.
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            bwi.loadAdView(object);

            // Second set, with values 359, 400, 60, 150 and 300. The lambda captures both objects,
            // so any change made to them before the delay ends also changes what showAdView
            // receives.
            JSONObject object6 = new JSONObject();
            object6.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            object6.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            object6.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            object6.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            object6.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);
            bwi.loadAdView(object6);

            // The delay is 10 × 1000 = 10,000 ms. Both calls share one try, so if the first
            // showAdView throws, the second is skipped and only the stack trace is printed.
            ThreadUtils2.runOnUiThreadDelayed(() -> {
                try {
                    bwi.showAdView(object);
                    bwi.showAdView(object6);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }, 10 * 1000);

        } catch (JSONException e) {
            // Any failed put lands here before the delayed task is scheduled, so neither ad is
            // shown.
            e.printStackTrace();
        }
    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] res = {0, 0};
        if (pullToRefreshWebView == null) {
            return res;
        }
        // Delegates to the pull-to-refresh wrapper, which works out the inner web view's position.
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    protected int layoutResID() {
        // Supplies the layout that must contain fl_ad_container and webView, because initView
        // looks both up by id.
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        // Returning null hands the title bar setup back to the base class.
        return null;
    }

    @Override
    public void reload() {

    }

    @Override
    public void setActionButtons(String json) {

    }

    @Override
    public void close() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void updateCoveredActionBar(JSONObject params) {

    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public Activity getActivity() {
        // Gives the bridge this activity as its host.
        return this;
    }
}
