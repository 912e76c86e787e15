package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Sensors analytics' SensorsDataAPI (not rebuilt): keeps the events tracked once data collection is
 * enabled, and the identified user id.
 */
public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private final List<String> events = new ArrayList<>();
    private boolean collecting;
    private String distinctId;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();

    /** Starts collecting unless the options disable data collection (then enableDataCollect() starts it). */
    public static void startWithConfigOptions(android.content.Context context, SAConfigOptions options) {
        INSTANCE.collecting = !options.dataCollectDisabled;
    }

    public void registerSuperProperties(JSONObject properties) {
        copy(properties, superProperties, false);
    }

    public void trackInstallation(String event) {
        track(event, null);
    }

    public void showUpWebView(android.webkit.WebView webView, boolean isSupportJellyBean, boolean enableVerify) {
    }

    public void profileSetOnce(JSONObject properties) {
        copy(properties, profile, true);
    }

    public void profileSet(JSONObject properties) {
        copy(properties, profile, false);
    }

    private static synchronized void copy(JSONObject from, JSONObject to, boolean once) {
        java.util.Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!once || !to.has(key)) {
                try {
                    to.put(key, from.get(key));
                } catch (org.json.JSONException ignored) {
                }
            }
        }
    }

    public void enableDataCollect() {
        collecting = true;
    }

    public void identify(String id) {
        distinctId = id;
    }

    /**
     * Only the event name is kept, and only while collecting; the properties and super properties
     * are dropped, unlike the Sensors SDK, which stores each event with its properties and sends
     * it to the server address.
     */
    public synchronized void track(String event, JSONObject properties) {
        if (collecting) {
            events.add(event);
        }
    }
}
