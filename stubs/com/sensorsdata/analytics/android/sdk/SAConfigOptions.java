package com.sensorsdata.analytics.android.sdk;

/**
 * Stand-in for Sensors analytics' SAConfigOptions (not rebuilt): the server address and the start switches.
 */
public class SAConfigOptions {
    final String serverUrl;
    int autoTrackEventType;
    boolean logEnabled;
    boolean dataCollectDisabled;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int type) {
        autoTrackEventType = type;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        dataCollectDisabled = true;
        return this;
    }
}
