/*
 * Stateless static helper; each call sends one event.
 */
package com.syvetor.business.statistics;

import com.syvetor.business.utils.AnalyticsHelper;

import org.json.JSONObject;

/** The ad-statistics upload's reply: the key the backend gives back is counted as an analytics event. */
public class StatisticsHelper {
    public static void onUploadResult(String key) {
        // The event has no properties, only the key as its name.
        AnalyticsHelper.trackEvent(key, new JSONObject());
    }
}
