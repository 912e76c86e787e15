/*
 * Exposes two methods to JavaScript running in a WebView. reward sets the process-wide
 * NativeAdLoader.rewardGiven flag and logs the raw payload, and close asks the hosting
 * WebContainer to close itself. Both methods log under NAME_INTERFACE. The constructor only
 * forwards context, WebView and container to the base class, which supplies getContainer().
 */
package com.telmeno.core.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.BaseWebInterface2;
import com.telmeno.core.base.common.WebContainer;

import unnamed.AdLogger;
import unnamed.NativeAdLoader;

public class TuiAHdWebInterface extends BaseWebInterface2 {

    /**
     * Used as the log tag in both JavaScript methods.
     */
    public static final String NAME_INTERFACE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public TuiAHdWebInterface(Context context, WebView webView, WebContainer container) {
        super(context, webView, container);
    }

    /**
     * 领取奖励
     * @param jsonStr
     */
    @JavascriptInterface
    public void reward(String jsonStr){
        long currentTimeMillis2 = System.currentTimeMillis();
        // The static flag is set before anything else, and the JSON argument is only logged, not
        // parsed. Any call therefore marks the reward as given, whatever its content.
        NativeAdLoader.rewardGiven = true;
        AdLogger.info(NAME_INTERFACE, StringDecoder.decode(new byte[]{},
                new byte[]{}) + jsonStr);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
        if (currentTimeMillis3 > 1679038284745L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @JavascriptInterface
    public void close(){
        long currentTimeMillis2 = System.currentTimeMillis();
        // The container from the base class is checked for null, so when none is attached the call
        // only logs.
        WebContainer webContainer = getContainer();
        if (webContainer != null) {
            webContainer.close();
        }
        AdLogger.info(NAME_INTERFACE, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
        if (currentTimeMillis3 > 1679038284745L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
