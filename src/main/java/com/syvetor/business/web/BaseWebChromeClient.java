/*
 * Routes the WebView's file-chooser requests to a listener given at construction. It covers both
 * the single-Uri openFileChooser form and the platform's Uri[] onShowFileChooser override; with no
 * listener, both do nothing.
 */
package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** A page's chrome client that hands the page's file choosing to a FileChooserListener. */
public class BaseWebChromeClient extends WebChromeClient {
    /**
     * May be null; both entry points check it.
     */
    private final FileChooserListener fileChooserListener;

    public BaseWebChromeClient(FileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    /**
     * Not marked as an override: this is the older single-Uri callback form, forwarded together
     * with its accept type.
     */
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooserCallBack(filePathCallback, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning false lets the WebView treat the request as unhandled, so filePathCallback
        // must not be answered.
        if (fileChooserListener == null) {
            return false;
        }
        // After true is returned, the listener owns filePathCallback and has to answer it, with
        // null on cancel, before another chooser can open.
        fileChooserListener.showFileChooserCallBack(filePathCallback);
        return true;
    }

    public interface FileChooserListener {
        void openFileChooserCallBack(ValueCallback<Uri> filePathCallback, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
