/*
 * An AdLoader subclass whose behaviour tests choose through each source's ad id; it logs what it
 * did in the shared EVENTS list. The ad core builds it through the factory that config()
 * registers, and config() also writes the position config JSON that tests serve. The show path
 * only forwards events to the listener. The bidding notices only log the prices they carry.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;

import java.util.ArrayList;
import java.util.List;

/** A loader of the core's own type: ad id "ok&lt;price&gt;" loads at that price, "fail" fails, "mute" never answers. */
public class FakeLoader extends AdLoader {
    /**
     * Static and shared by every instance; it is cleared only by config(), so each test must call
     * that before loading.
     */
    public static final List<String> EVENTS = new ArrayList<>();

    public FakeLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                      AdWorkerParams params, String sceneAdId) {
        super(context, source, item, listener, params, sceneAdId);
    }

    @Override
    protected void loadAd() {
        EVENTS.add("load " + positionId);
        // For ok7 the price parsed from the ad id, 7, is set before loaded is reported. mute
        // matches neither branch, so nothing is reported and only the core's timeout moves on.
        if (positionId.startsWith("ok")) {
            setCurADSourceEcpmPrice(Double.parseDouble(positionId.substring(2)));
            adListener.onAdLoaded();
        } else if (positionId.startsWith("fail")) {
            // Records the failure with the message no fill, then hands over to the next source
            // itself.
            loadFailStat("no fill");
            loadNext();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing fires shown, reward and closed at once, in that order.
        adListener.onAdShowed();
        adListener.onStimulateSuccess();
        adListener.onAdClosed();
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    protected void sendWinNotice() {
        EVENTS.add("win " + positionId + " " + biddingWinPrice);
    }

    @Override
    protected void sendLossNotice() {
        EVENTS.add("loss " + positionId + " " + biddingLossPrice);
    }

    /** Registers the source "test" and serves the position config items (source, ad id, property) from the server. */
    public static String config(String... items) {
        AdSource.register(new AdSource("test", FakeLoader::new));
        EVENTS.clear();
        StringBuilder json = new StringBuilder("{\"adConfig\":[");
        for (String item : items) {
            // An item "ok7:5" gives ad id ok7 and property 5; without a colon the property is 0.
            String[] part = item.split(":");
            // A comma goes before every item but the first, found by the buffer still ending in
            // the opening bracket.
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"adSource\":\"test\",\"adType\":1,\"adId\":\"")
                    .append(part[0]).append("\",\"property\":").append(part.length > 1 ? part[1] : "0").append("}");
        }
        return json.append("]}").toString();
    }
}
