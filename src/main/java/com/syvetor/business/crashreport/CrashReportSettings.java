/*
 * Turns crash reporting on or off from a flag in the default shared preferences. register must run
 * first: it stores the context and preferences, subscribes to changes, and reads the flag. When
 * the flag is set, startReporting gives the CrashReporter singleton a report URI, notification
 * mode, resource-id bundle and application context, then enables it. Later changes to the flag
 * either repeat that setup or disable the reporter. An absent flag counts as true.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.business.net.HostStore;
import com.syvetor.vipgift.StringDecoder;

public class CrashReportSettings implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The constant keys below are public, so the code that reads the notification bundle can use
     * the same names.
     */
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String notifIconKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String notifTickerKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String notifTitleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String notifTextKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String dialogIconKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String dialogTitleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String dialogTextKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String retryCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String reportUrlKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String channelKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String reportEnabledKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Both are null until register runs. startReporting and the change listener use them.
     */
    private Context context = null;
    SharedPreferences preferences = null;

    public void register(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        // SharedPreferences holds listeners weakly, so this object must stay reachable elsewhere
        // or change events stop arriving.
        preferences.registerOnSharedPreferenceChangeListener(this);

        // An absent key gives true. A read that throws, such as a non-boolean stored value, leaves
        // false, so reporting is only logged as off.
        boolean reportEnabled = false;
        try {
            reportEnabled = preferences.getBoolean(reportEnabledKey, true);
        } catch (Exception e2) {
        }

        if (reportEnabled) {
            startReporting();
        } else {
            AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startReporting() {
        AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        CrashReporter reporter = CrashReporter.getInstance();

        // setContext below receives the application context, not the registering context, so the
        // reporter does not hold on to an activity.
        reporter.setReportUri(getReportUri());
        reporter.setInteractionMode(getInteractionMode());
        reporter.setNotificationBundle(buildNotificationBundle());
        reporter.setContext(context.getApplicationContext());
        reporter.enable();
    }

    /**
     * A non-empty decoded host wins. Otherwise HostStore supplies it. The path and suffix are
     * joined by plain concatenation, so separators must already be part of the parts.
     */
    public Uri getReportUri() {
        String host = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (host.isEmpty()) {
            host = HostStore.getInstance().getHost();
        }
        return Uri.parse(host + getReportUrlPath()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public String getReportUrlPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * Stores resource ids, not resolved text. The icons come from the framework resources and the
     * texts from the app's resources.
     */
    public Bundle buildNotificationBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(notifIconKey, android.R.drawable.stat_notify_error);
        bundle.putInt(notifTickerKey, R.string.crash_notif_ticker_text);
        bundle.putInt(notifTitleKey, R.string.crash_notif_title);
        bundle.putInt(notifTextKey, R.string.crash_notif_text);

        bundle.putInt(dialogIconKey, android.R.drawable.ic_dialog_info);
        bundle.putInt(dialogTitleKey, R.string.crash_dialog_title);
        bundle.putInt(dialogTextKey, R.string.crash_dialog_text);
        return bundle;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences paramSharedPreferences, String paramString) {
        // The listener runs for every changed key, and only the enable flag is acted on.
        // Re-enabling repeats the whole setup, so the URI is rebuilt from the current HostStore
        // host.
        if (reportEnabledKey.equals(paramString)) {
            // If the read throws, this stays false and the reporter is disabled.
            Boolean reportEnabled = false;
            try {
                reportEnabled = preferences.getBoolean(reportEnabledKey, true);
            } catch (Exception e2) {
            }

            if (reportEnabled) {
                startReporting();
            } else {
                CrashReporter reporter = CrashReporter.getInstance();
                reporter.disable();
            }

        }
    }

}
