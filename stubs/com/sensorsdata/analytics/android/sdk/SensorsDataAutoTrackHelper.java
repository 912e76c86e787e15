package com.sensorsdata.analytics.android.sdk;

import android.view.View;
import android.webkit.WebView;

import java.util.Map;

/**
 * Stand-in for Sensors analytics' SensorsDataAutoTrackHelper (not rebuilt): the SDK's hooks that the app calls after
 * a click or a page load; the real call was already made by the caller, so these record nothing.
 */
public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    public static void trackDialog(android.content.DialogInterface dialog, int which) {
    }

    /**
     * Loads nothing here; the SDK's own loadUrl2 calls the WebView's loadUrl itself.
     */
    public static void loadUrl2(WebView webView, String url) {
    }

    public static void loadUrl2(WebView webView, String url, Map<String, String> headers) {
    }

    public static void postUrl2(WebView webView, String url, byte[] postData) {
    }
}
