/*
 * Holds three references set in the constructor. Subclasses use context and webView directly,
 * while the container is private and reached through getContainer, for example to call close().
 */
package com.telmeno.core.base.common;

import android.content.Context;
import android.webkit.WebView;

/** Base of the ad core's page bridges (TuiAHdWebInterface): the page's context, its web view and its host screen. */
public class BaseWebInterface2 {
    protected final Context context;
    protected final WebView webView;
    private final WebContainer container;

    public BaseWebInterface2(Context context, WebView webView, WebContainer container) {
        this.context = context;
        this.webView = webView;
        this.container = container;
    }

    public WebContainer getContainer() {
        return container;
    }
}
