/*
 * Static helpers that configure dsbridge DWebView instances, keep a shared, weakly held registry
 * of them, route navigation URLs, post JSON request bodies and tear views down. setupWebView
 * applies the settings and then calls registerWebView, so each view it fully configures joins
 * webViewRefs. setBlockNetworkImages later walks that list to toggle image loading across all live
 * views. Both registry methods lock on the class and prune references whose view has been
 * collected. handleUrl and isSchemeBlocked decide whether a URL stays in the WebView or goes to an
 * external activity.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

import unnamed.DeviceUtils;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Weak references let registered views be garbage collected without being unregistered, so
     * entries go stale and are pruned lazily. The list is created on first registration and is
     * only read or changed while holding the lock on WebViewHelper.class.
     */
    private static ArrayList<WeakReference<DWebView>> webViewRefs;

    /**
     * Returns early on a null view, or on null settings after the chrome client is already set; in
     * that case the view is never registered. From API 19, isDebug switches remote web contents
     * debugging on or off.
     */
    public static void setupWebView(Context context, DWebView webView, boolean isDebug) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webset = webView.getSettings();
        if (webset == null) {
            return;
        }

        webset.setJavaScriptEnabled(true);
        webset.setJavaScriptCanOpenWindowsAutomatically(true);

        webset.setAppCacheEnabled(true);
        webset.setDomStorageEnabled(true);

        //Adapt screen
        webset.setUseWideViewPort(true);
        webset.setLoadWithOverviewMode(true);

        //Support zoom
        webset.setSupportZoom(true);
        webset.setBuiltInZoomControls(true);
        webset.setDisplayZoomControls(false);

        //Browser settings
        webset.setAllowFileAccess(true);// Access to files
        webset.setLoadsImagesAutomatically(true);// Automatically load images
        webset.setCacheMode(WebSettings.LOAD_DEFAULT);
        webset.setSupportMultipleWindows(false);

        // Enable database storage
        webset.setDatabaseEnabled(true);
        // context must be non-null here, because the database path comes from one of the app's
        // private directories obtained through it.
        webset.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}),  Context.MODE_PRIVATE).getPath());
        // Enable geolocation function
        webset.setGeolocationEnabled(true);

        //register
        registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webset.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The call only removes anything below API 17, so on newer devices this step has no
        // effect.
        removeJavascriptInterfaces((WebView) webView);

        AnalyticsHelper.enableWebViewTracking(webView);
        // The user agent string reported by the settings is what gets passed to setCachedDeviceId.
        DeviceUtils.setCachedDeviceId(webset.getUserAgentString());

        // Allow media playback without a user gesture
        webset.setMediaPlaybackRequiresUserGesture(false);
    }


    /**
     * Adds each view at most once, comparing by identity: the scan returns early on a match while
     * still collecting null or cleared references. Pruning only happens when the view is new,
     * because the early return skips removeAll.
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }

        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }

            // Stale references are collected and removed after the loop, since removing them
            // inside the for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> emptyRef = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViewRefs) {
                if (ref == null) {
                    emptyRef.add(ref);
                    continue;
                }
                DWebView view = ref.get();
                if (view == null) {
                    emptyRef.add(ref);
                    continue;
                }

                if (view == webView) {
                    return;
                }
            }
            webViewRefs.removeAll(emptyRef);
            webViewRefs.add(new WeakReference<>(webView));
        }
    }

    /**
     * Applies setBlockNetworkImage to every registered view that is still alive, and does nothing
     * if no view was ever registered. Views whose settings are null are skipped but stay in the
     * list.
     */
    public static void setBlockNetworkImages(boolean block) {
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> emptyRef = new ArrayList<>();
            for (WeakReference<DWebView> ref : webViewRefs) {
                if (ref == null) {
                    emptyRef.add(ref);
                    continue;
                }
                DWebView view = ref.get();
                if (view == null) {
                    emptyRef.add(ref);
                    continue;
                }

                WebSettings ws = view.getSettings();
                if (ws == null) {
                    continue;
                }
                ws.setBlockNetworkImage(block);
            }
            webViewRefs.removeAll(emptyRef);
        }
    }

    /**
     * Removes built-in JavaScript interfaces on API levels below 17.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Urls that do not start with one of the accepted prefixes are handed to an external activity.
     * @return true if the url was consumed here
     */
    public static boolean handleUrl(final Context context, String url) {
        // url must be non-null, since startsWith runs before the null check in isSchemeBlocked.
        // Either accepted prefix returns false so the WebView loads the URL itself. A blocked
        // scheme returns true without launching anything, and any other URL is sent to an activity
        // through an Intent built from the parsed URI.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }

        if (isSchemeBlocked(url)) {
            return true;
        }

        try {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Uri.parse(url));
            // A failure such as no activity matching the Intent is swallowed, and the URL is still
            // reported as consumed.
            context.startActivity(intent);
        } catch (Exception e) {
        }
        return true;
    }

    //Verification scheme protocol
    private static boolean isSchemeBlocked(String url) {
        // A null URL counts as blocked. Otherwise the four prefixes are checked in order and the
        // first match returns true.
        if (url == null) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

    /**
     * Nests jsonData under a third key beside two keys set to 0, serializes the object, posts it
     * as the request body and reports the same post to the tracking helper. A failed put is only
     * logged, so the posted object may lack later keys. webView must be non-null.
     */
    public static void postJsonData(WebView webView, String url, JSONObject jsonData) {
        JSONObject jsonDataObj = new JSONObject();
        try {
            jsonDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            jsonDataObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String charset = StringDecoder.decode(new byte[]{}, new byte[]{});
        // the charset's name is hidden and reads "": the body is then encoded by the platform's default charset
        byte[] bytes = charset.isEmpty() ? jsonDataObj.toString().getBytes() : EncodingUtils.getBytes(jsonDataObj.toString(), charset);
        webView.postUrl(url, bytes);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, bytes);
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        // The view is only detached from its parent from API 15 on. The parent is cast to
        // ViewGroup before removeView is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(webView);
            }
        }
        //简单清理下
        webView.removeAllViews();
        //还是关闭
        webView.destroy();
    }

    public static void evaluateScript(BaseWebView webView, String script) {
        try {
            // A null view, a null script or one that is blank after trimming is ignored.
            // Exceptions from evaluation are logged, not thrown.
            if (webView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                webView.evaluateJavascript(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean containsKeyword(String url) {
        // True only for a non-null URL that contains either of the two decoded substrings.
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
