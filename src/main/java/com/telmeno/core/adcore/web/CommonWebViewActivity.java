/*
 * onCreate sets a new WebView as the whole content view, with no address loaded and no WebView
 * setting changed. The style-1 subclass inherits this unchanged.
 */
package com.telmeno.core.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The ad core's web page a push opens (WebViewActionHandler). The page's address and options come as extras under
 * hidden names, which all read "" here, so the page shows an empty web view.
 */
public class CommonWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new WebView(this));
    }
}
