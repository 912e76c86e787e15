/*
 * A one-method contract through which the ad core hands each statistics event, with its JSON data,
 * to the app.
 */
package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/** The app's uploader of the ad core's statistics events (its class is given to the ad config). */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String event, JSONObject data);
}
