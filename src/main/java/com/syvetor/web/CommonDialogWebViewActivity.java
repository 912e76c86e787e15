/*
 * Shows a web page in a dialog-styled activity whose backdrop stays transparent until the page
 * finishes loading. onCreate reads the Intent extras, builds the timeout task, wires the views and
 * WebView clients, shows the loading dialog, starts a 30 second timeout and then calls
 * postUrlData, which loads the url as a JSON POST or as a GET with extra headers. The progress
 * callback, onReceivedError and the timeout task share hasError, loadSuccess and timeout to choose
 * between the content, the loading dialog and the error view. The activity also hands itself as
 * the WebContainer to BaseWebInterface, and many of those container methods are empty or return
 * null.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitchUtils;
import unnamed.Logger;

/**
 * 弹出框样式的页面， 带透明背景
 */
public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebContainer {
    /**
     * Extra keys read in initData, so launchers must put values under these same constants.
     */
    public static final String KEY_USE_POST = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_URL = StringDecoder.decode(
            new byte[]{},
            new byte[]{});
    public static final String KEY_DATA = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Gates the debug logging below and is passed to WebViewHelper.setupWebView.
     */
    private final boolean DEBUG = AdSwitchUtils.isEnabled();
    private final String TAG = this.getClass().getSimpleName();

	/**
	 * Protected, so the ARouter injector in this package can assign these fields directly.
	 */
	protected String url;
	protected boolean usePost;
	protected boolean withHead;
    protected String data;
    protected boolean takeOverBackPressed;
    protected boolean callbackWhenResumAndPause;

	private View backgroundView;
	private BaseWebView contentWebView;
    private ImageView closeButton;
	private CommonErrorView carNoDataView;
    private BaseWebInterface webAppInterface;

    private Runnable timeoutRunnable;
    /**
     * 30 * 1000L is 30000 milliseconds.
     */
    private final long LOAD_TIME_OUT = 30 * 1000L; // 30秒超时
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, so the
     * timeout task runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Set by onReceivedError, by offline progress or by the timeout, and read when progress
     * reaches 100 to pick the error view over the content.
     */
    private boolean hasError = false;
    /**
     * True only after a load reaches 100 without error; onBackPressed needs it before handing back
     * presses to the page.
     */
    private boolean loadSuccess = false;
    /**
     * Set by the timeout task so the next progress callback at 100 leaves the error view in place.
     */
    private boolean timeout = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same fade pair is applied again in finish, so the dialog fades both in and out.
		overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
		setContentView(R.layout.web_activity_common_dialog_webview);

		initData();
		// The timeout task must exist before it is posted below and before the retry listener
		// posts it again.
		initTimeoutRunable();
		initView();

        hasError = false;
        showLoadingDialog();
        hideContentView();

        // Removing first keeps at most one pending timeout.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);

		postUrlData();
	}

	/**
	 * A missing boolean extra defaults to true and a missing string extra to null;
	 * takeOverBackPressed and callbackWhenResumAndPause are not read here.
	 */
	private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL);
			usePost = intent.getBooleanExtra(KEY_USE_POST, true);
			withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
	}

	private void initView() {
		backgroundView = findViewById(R.id.dialog_webview_layout);
        // Hidden backdrop while loading; the progress callback sets it to 255 once the page
        // reaches 100.
        backgroundView.getBackground().setAlpha(0);
		// Tapping the backdrop outside the page closes the dialog.
		backgroundView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonDialogWebViewActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

        closeButton = (ImageView) findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogWebViewActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        carNoDataView = (CommonErrorView) findViewById(R.id.no_data_view);
        carNoDataView.setOnRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

				// Retry repeats the onCreate sequence: clear the error, show the loading dialog,
				// re-arm the timeout and load again.
				if(contentWebView != null && webAppInterface != null){
                    hasError = false;
					showLoadingDialog();
					hideNoDataView();
					hideContentView();

                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }

					postUrlData();
				}

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

		contentWebView = (BaseWebView) findViewById(R.id.dialog_webview);
        // Transparent so only the page content draws over the backdrop.
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        contentWebView.getBackground().setAlpha(0);
		initWebViewInterface();

		WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);
		contentWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
                if(DEBUG){
                    Logger.forTag(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{})+newProgress);
                }

				// At 100 the close button and opaque backdrop appear whether or not the load
				// failed.
				if(newProgress >= 100){
                    closeButton.setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    // The timeout already showed the error view, so this late completion is
                    // ignored once and the flag is cleared for the next load.
                    if(timeout) {
                        timeout = false;
                        return;
                    }

					// Errors only switch the views here, at completion, not at the moment they are
					// recorded.
					if(!hasError){
                        loadSuccess = true;
						hideLoadingDialog();
						hideNoDataView();
						showContentView();
					} else {
						showNoDataView();
						hideLoadingDialog();
						hideContentView();
                        // Cleared so the next load starts without the previous failure.
                        hasError = false;
					}

                    // The load finished, so the pending timeout must not fire and overwrite the
                    // views.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
				} else {
					// Losing the network mid-load marks the load as failed so completion shows the
					// error view.
					if(!DeviceUtils.isNetworkConnected(getApplicationContext())){
						hasError = true;
					}
				}
			}
		});

		contentWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
                if(DEBUG){
                    Logger.forTag(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
				// Only records the failure; the progress callback at 100 or the timeout applies it
				// to the views.
				hasError = true;
			}

		    @Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
			    // URLs that WebViewHelper.handleUrl consumes stop here; all others load in this
			    // same WebView.
			    if(WebViewHelper.handleUrl(CommonDialogWebViewActivity.this, url)) {
			        return true;
			    }
                // A new navigation starts with clean flags so the earlier load's result does not
                // carry over.
                loadSuccess = false;
                hasError = false;
				view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
				return true;
			}
		});
	}

	private void initWebViewInterface() {
        if(contentWebView == null) {
            return;
        }

		// This activity is passed as the container, so page scripts can reach close, reload and
		// the enable methods below.
		webAppInterface = new BaseWebInterface(this, contentWebView, this);
		contentWebView.setJavascriptInterface(webAppInterface);
	}

	/**
	 * Resets the load flags, then loads url either as a JSON POST or as a GET carrying extra
	 * request headers, depending on usePost.
	 */
	private void postUrlData(){
        loadSuccess = false;
        hasError = false;
        timeout = false;

        if(usePost){
            JSONObject object = new JSONObject();
            try {
                if(withHead){
                    // With withHead, the default request params are nested as one JSON object
                    // under a decoded key.
                    object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetParams.buildDefaultJsonParams(getApplicationContext()));
                }

                // data must be a JSON object; its top-level keys are merged into the body, so data
                // {"a":1} with withHead gives a body holding the params object plus "a":1.
                if(data!=null && !TextUtils.isEmpty(data)){
                    // propertis object
                    JSONObject params = new JSONObject(data);
                    // copy every key into the posted object
                    Iterator<?> keys =  params.keys();
                    while (keys.hasNext()){
                        String keyStr = (String)keys.next();
                        // A key in data with the same name as the params key replaces it, because
                        // it is put later.
                        object.put(keyStr, params.get(keyStr));
                    }
                }
            } catch (JSONException e) {
                // If data is not valid JSON the error is only printed and the body built so far is
                // still posted.
                e.printStackTrace();
            }
			// The POST goes out even when the body is an empty object.
			WebViewHelper.postJsonData(contentWebView, url, object);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            if(withHead){
                // In GET mode the params go as their JSON string and data as its raw string, each
                // under its own decoded key.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , NetParams.buildDefaultJsonParams(getApplicationContext()).toString());
            }

            if(data!=null && !TextUtils.isEmpty(data)){
                // propertis object
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }

            // With neither head nor data, a plain load is done without an extra headers map.
            if(params.isEmpty()){
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            }else{
                // WebView.loadUrl with a map sends each entry as an additional HTTP request
                // header.
                contentWebView.loadUrl(url, params);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, params);
            }
		}
	}

    /**
     * Fires only if nothing removed it within LOAD_TIME_OUT, that is onCreate, retry or a
     * completed load.
     */
    private void initTimeoutRunable(){
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if(DEBUG){
                    Logger.forTag(TAG).debug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // Both flags are set so the late completion is ignored and a back press falls
                // through to closing.
                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    private void showContentView() {
        // The visibility check skips redundant calls, and the null check covers calls after
        // onDestroy cleared the field.
        if(contentWebView != null && contentWebView.getVisibility() != View.VISIBLE){
			contentWebView.setVisibility(View.VISIBLE);
		}
    }

    private void hideContentView() {
        // INVISIBLE rather than GONE keeps the WebView laid out while it loads behind the loading
        // dialog.
        if(contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE){
			contentWebView.setVisibility(View.INVISIBLE);
		}
    }

    private void showNoDataView() {
		if(carNoDataView != null && carNoDataView.getVisibility() != View.VISIBLE){
			carNoDataView.setVisibility(View.VISIBLE);
		}
	}

	private void hideNoDataView() {
		// The error view uses GONE, so it takes no space while hidden.
		if(carNoDataView != null && carNoDataView.getVisibility() != View.GONE){
			carNoDataView.setVisibility(View.GONE);
		}
	}

	/**
	 * Lets the page close the dialog through BaseWebInterface; it goes through finish and so
	 * through the exit fade.
	 */
	@Override
	public void close() {
	    finish();
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void setActionButtons(String buttons) {
	}

	@Override
	public void hideLoadingPage() {
	}

	@Override
	public void showLoadingPage() {
	}

	@Override
	public FeedAdContainerView getFeedAdContainer() {
		return null;
	}

	@Override
	public void updateTipStatus(int syncStatus) {
	}

	@Override
	public void enablePullToRefresh(boolean b) {
	}
	
	@Override
	public void pullToRefresh() {
	}
	
	@Override
	public void onRefreshComplete() {
	}

    @Override
    public String getPathId() {
        return null;
    }

	@Override
	public void enableOnResumeOnPause(boolean callbackWhenResumAndPause) {
	    // Read in onResume and onPause to decide whether to notify the page.
	    this.callbackWhenResumAndPause = callbackWhenResumAndPause;
	}

	@Override
	public void enableOnBackPressed(boolean takeOverBackPressed) {
	    // Read in onBackPressed; the page decides here whether it handles back presses.
	    this.takeOverBackPressed = takeOverBackPressed;
	}

	@Override
	public void enableUploadAdSdkStatistic(boolean upload) {
	}

	@Override
	public void enableReloadWhenLogin(boolean enable) {
	}

	/**
	 * Only repeats postUrlData; the loading dialog and the timeout are left as they are.
	 */
	@Override
	public void reload() {
		postUrlData();
	}

	@Override
	public String getPushArriveId() {
		return null;
	}

    @Override
    public void updateCoveredActionBar(JSONObject properties) {

    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

	@Override
	public int[] getWebViewLocationOnScreen() {
        // Stays {0, 0} when the WebView is already gone.
        int[] location = new int[]{0, 0};
		if(contentWebView == null) {
            return location;
        }

		contentWebView.getLocationInWindow(location);
        return location;
	}

	/**
	 * Called from both onDetachedFromWindow and onDestroy.
	 */
	private void destroyWebView(){
		if(contentWebView != null){
			WebViewHelper.destroyWebView(contentWebView);
			// Nulling the field makes the second call a no-op and stops the view helpers from
			// touching a destroyed WebView.
			contentWebView = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

        // Sends a script to the page on each resume, only if the page asked for it.
        if(callbackWhenResumAndPause) {
			WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

        if(callbackWhenResumAndPause) {
			WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onBackPressed() {
		// The default back action closes the dialog unless the page took over back presses and its
		// last load succeeded without error.
		if(!takeOverBackPressed || contentWebView ==null || !loadSuccess || hasError) {
			super.onBackPressed();
            return;
        }

		// The page receives a script instead, and the activity stays open.
		WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	@Override
	public void onDetachedFromWindow() {
		// Destroys the WebView as soon as the window detaches, before onDestroy runs.
		destroyWebView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// A no-op if onDetachedFromWindow already destroyed the WebView.
		destroyWebView();

        if(webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        // Views and the interface are released so the callbacks registered earlier keep no
        // references.
        contentWebView = null;

        if(carNoDataView != null) {
            carNoDataView.setOnRetryClickListener(null);
            carNoDataView = null;
        }

		// Cancelling the pending timeout keeps it from showing views after destruction; later code
		// checks handler for null.
		if(handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
	}

	@Override
	public void finish() {
		super.finish();

		// Runs after super.finish so every close path, including the backdrop tap and close(),
		// gets the fade-out.
		overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
	}
}
