/*
 * One shared instance becomes the default uncaught-exception handler from enable() to disable()
 * and keeps the handler it replaced. setContext, setReportUri and, for notices,
 * setNotificationBundle must be called before a crash, because uncaughtException reads them. On a
 * crash it builds the text from the stack trace and a memory report. It then either posts a
 * notification or sends the report on a ReportTask and waits for it. Last, it hands the crash to
 * the earlier handler.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.syvetor.business.utils.AppHelper;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Catches uncaught exceptions while enabled. In NOTIFICATION mode it posts the crash notification, whose tap opens
 * CrashReportDialog with the crash text; the dialog's ReportTask posts the report to the report address.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final String LOG_TAG = "CrashReporter";
    private static final String CHANNEL_ID = "crash_report";
    private static final CrashReporter INSTANCE = new CrashReporter();

    private Uri reportUri;
    /**
     * SILENT by default, so a crash is sent at once unless NOTIFICATION is set.
     */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
    /**
     * Maps the CrashReportSettings keys to resource ids; an empty bundle gives the stock error
     * icon and empty texts.
     */
    private Bundle notificationBundle = new Bundle();
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean enabled;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /** The start's call (MainAppInitializer.initSdk): sets the reporter up from the crash-report settings. */
    public void init() {
        new CrashReportSettings().register(AppHelper.getApp());
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationBundle(Bundle notificationBundle) {
        this.notificationBundle = notificationBundle;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The enabled check keeps a second enable() from saving this reporter as its own previous
     * handler, which would make each crash call itself without end.
     */
    public synchronized void enable() {
        if (!enabled) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            enabled = true;
        }
    }

    public synchronized void disable() {
        if (enabled) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            enabled = false;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String memoryReport = new MemoryUtil(context).getMemoryReport();
        String crashInfo = AppLog.getStackTraceString(ex) + (memoryReport == null ? "" : memoryReport);
        try {
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifyCrash(crashInfo);
            } else {
                ReportTask task = new ReportTask();
                task.setCrashInfo(crashInfo);
                task.setContext(context);
                // join() keeps the crashing thread waiting until the post ends, so the report goes
                // out before the earlier handler runs.
                task.start();
                task.join();
            }
        } catch (Exception e) {
            AppLog.error(LOG_TAG, "", e);
        }
        // Reached even when reporting failed, since that failure is only logged. The earlier
        // handler is null when no handler was set before enable().
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    private void notifyCrash(String crashInfo) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        // Notification channels exist from API 26, and creating the same channel on each crash
        // does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId(CHANNEL_ID);
        }
        Intent intent = new Intent(context, CrashReportDialog.class);
        intent.putExtra(CrashReportConstants.reportKey, crashInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK is needed to start an activity from a context that is not an activity. Request
        // code 0 with FLAG_UPDATE_CURRENT makes a later crash replace the crash text in the
        // earlier pending intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(notificationBundle.getInt(CrashReportSettings.notifIconKey, android.R.drawable.stat_notify_error))
                .setTicker(text(CrashReportSettings.notifTickerKey))
                .setContentTitle(text(CrashReportSettings.notifTitleKey))
                .setContentText(text(CrashReportSettings.notifTextKey))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(CrashReportConstants.NOTIFICATION_ID, builder.build());
    }

    private CharSequence text(String key) {
        // getInt gives 0 for an absent key, which is read as no text rather than as a resource to
        // look up.
        int resId = notificationBundle.getInt(key);
        return resId == 0 ? "" : context.getText(resId);
    }

    /**
     * Sends one crash report as a form POST to the report address, on its own thread.
     */
    public class ReportTask extends Thread {
        private String crashInfo;
        private Context taskContext;

        public void setCrashInfo(String crashInfo) {
            this.crashInfo = crashInfo;
        }

        public void setContext(Context context) {
            this.taskContext = context;
        }

        @Override
        public void run() {
            try {
                Map<String, String> params = new HashMap<>();
                params.put(CrashReportConstants.reportKey, crashInfo);
                // A null reportUri makes this throw, and the failure is only logged.
                HttpPoster.postForm(params, new URL(reportUri.toString()));
            } catch (Exception e) {
                AppLog.error(LOG_TAG, "", e);
            }
        }
    }
}
