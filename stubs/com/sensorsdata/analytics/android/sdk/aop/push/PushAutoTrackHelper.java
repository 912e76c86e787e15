package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Notification;
import android.app.NotificationManager;

/**
 * Stand-in for the Sensors analytics SDK's push auto-track hooks (not served by any registry). The real
 * hooks only record push events for analytics; here they record nothing and change nothing.
 */
public class PushAutoTrackHelper {

    public static void onNotify(NotificationManager manager, String tag, int id, Notification notification) {
    }
}
