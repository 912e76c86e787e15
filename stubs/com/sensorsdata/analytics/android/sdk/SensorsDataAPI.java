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

    public void enableDataCollect() {
        collecting = true;
    }

    public void identify(String id) {
        distinctId = id;
    }

    public synchronized void track(String event, JSONObject properties) {
        if (collecting) {
            events.add(event);
        }
    }
}
