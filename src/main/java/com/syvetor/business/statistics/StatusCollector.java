/*
 * Builds a JSON object of two booleans and returns its text, for example
 * {"adEnabled":true,"adClosed":false}.
 */
package com.syvetor.business.statistics;

import com.syvetor.business.utils.ConfigManager;

import org.json.JSONObject;

import unnamed.AdSwitchUtils;

/** Collects the app's ad status for a page: whether ads are switched on and whether the user closed them. */
public final class StatusCollector {
    private StatusCollector() {
    }

    public static String collect() {
        JSONObject status = new JSONObject();
        try {
            status.put("adEnabled", AdSwitchUtils.isEnabled());
            status.put("adClosed", ConfigManager.getInstance().isAdClosed());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status.toString();
    }
}
