/*
 * Asks the user to update through a notification instead of a dialog. createDialog registers a
 * receiver for two private actions, posts a notification that sends one action on tap and the
 * other on removal, keeps the update from getUpdate, and returns null. The first broadcast
 * unregisters the receiver, picks onConfirmed or onDismissed by its action, and cancels the
 * notification by its stored id.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;

import com.syvetor.business.R;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.BaseUpdateCreator;
import unnamed.UpdateInfo;

public class NotificationUpdateCreator extends BaseUpdateCreator {

    private static final String ACTION_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});

    private RequestUpdateReceiver receiver;
    private UpdateInfo updateInfo;
    /**
     * Set to a random value each time showNotification runs; onReceive cancels by it.
     */
    int notificationId;
    NotificationManager notificationManager;

    @Override
    public Dialog createDialog(final Activity activity) {
        // The receiver is registered before the notification goes up, so a tap always finds a
        // listener.
        receiver = new RequestUpdateReceiver();
        registerReceiver(AppHelper.getApp());
        showNotification(AppHelper.getApp());
        this.updateInfo = getUpdate();
        return null;
    }

    private void showNotification(Context activity) {
        notificationManager = activity.getSystemService(NotificationManager.class);

        // The channel id comes from UpdateNotifier.taskType. On Android 8.0 and later, the
        // notification shows only if a channel with that id exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, UpdateNotifier.taskType);
        // Auto-cancel removes it on tap, and the receiver also cancels it by id on either action.
        builder
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.business_app_icon)
                .setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDeleteIntent(createDeleteIntent(activity))
                .setContentIntent(createClickIntent(activity));
        Notification notification = builder.build();

        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private PendingIntent createDeleteIntent(Context activity) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DELETE);
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Request code 100 is shared with the click intent; only the action differs, which keeps
        // the two apart. FLAG_CANCEL_CURRENT replaces an earlier one with the same action.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private PendingIntent createClickIntent(Context activity) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CLICK);
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private void registerReceiver(Context activity) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CLICK);
        filter.addAction(ACTION_DELETE);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching the receiver.
        ContextCompat.registerReceiver(activity, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterReceiver(Context activity) {
        // Throws IllegalArgumentException when the receiver is not registered, so it runs once per
        // registration.
        activity.unregisterReceiver(receiver);
    }

    public class RequestUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Unregistering first means only the first action to arrive is handled.
            unregisterReceiver(context);
            // The action counts as confirmation when it equals this decoded name; any other action
            // counts as dismissal.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                onConfirmed();
            } else {
                onDismissed();
            }
            // Runs on both paths.
            notificationManager.cancel(notificationId);
        }
    }

}
