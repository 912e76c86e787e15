/*
 * Forwards statistics events to an uploader created lazily from what the ad core's params name.
 * Until the params exist, or while creating it fails, each event is only written to the debug log,
 * and creation is tried again on the next event.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import unnamed.AdLogger;

/**
 * Hands the ad core's statistics events to the app's uploader, the IThirdPartyStatistics class of the ad config.
 */
public final class ThirdPartyStatistics {
    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();
    private IThirdPartyStatistics uploader;

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void execUpload(Context context, String event, JSONObject data) {
        IThirdPartyStatistics target = uploader();
        if (target != null) {
            target.execUpload(context, event, data);
        } else {
            // The event is not queued: apart from this log line it is lost.
            AdLogger.debug("ThirdPartyStatistics", event + " " + data);
        }
    }

    /**
     * Synchronized so that concurrent first events create only one uploader; once created, it is
     * kept for the rest of the process.
     */
    private synchronized IThirdPartyStatistics uploader() {
        if (uploader == null && AdCoreContext.getParams() != null && AdCoreContext.getParams().getThirdPartyStatistics() != null) {
            try {
                uploader = AdCoreContext.getParams().getThirdPartyStatistics().newInstance();
            } catch (Exception e) {
                AdLogger.error("ThirdPartyStatistics", e);
            }
        }
        return uploader;
    }
}
