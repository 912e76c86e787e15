/*
 * Asks for an install through a notification instead of a dialog. createDialog registers a
 * receiver for two private actions, then posts a notification whose tap and removal send those
 * actions, and returns null. The receiver unregisters itself on the first broadcast, calls the
 * inherited onConfirmed or onDismissed, and cancels the notification. receiver, notificationId and
 * notificationManager are shared between posting and receiving, so they are filled before any
 * broadcast can arrive.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.base.utils.AppUtils2;
import androidx.core.content.ContextCompat;

import com.syvetor.business.R;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.BaseInstallCreator;

public class NotificationInstallCreator extends BaseInstallCreator {

    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String ACTION_CLICK = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ACTION_DELETE
            = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Kept so onReceive unregisters the same instance that registerReceiver registered.
     */
    private RequestInstallReceiver receiver;

    /**
     * Random per call and stored so onReceive cancels exactly this notification.
     */
    private int notificationId;

    private NotificationManager notificationManager;

    @Override
    public Dialog createDialog(Activity activity) {
        // The receiver is registered before the notification is posted, so a tap always finds a
        // listener.
        receiver = new RequestInstallReceiver();
        // The application context is used in place of the activity for both registration and
        // posting.
        registerReceiver(AppHelper.getApp());
        showNotification(AppHelper.getApp());
        // No dialog is built; the prompt exists only as the notification.
        return null;
    }

    private void showNotification(Context activity) {
        notificationManager = activity.getSystemService(NotificationManager.class);

        int smallIconResId = DeviceUtils.isSpecialRomDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        // Vibration, lights and sound are emptied or zeroed. setAutoCancel(false) has no lasting
        // effect, because the flags assigned after build replace every flag.
        Notification.Builder builder = new Notification.Builder(activity)
                .setDefaults(8)
                .setContentTitle(AppUtils2.getAppLabel(activity, activity.getPackageName()))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setSmallIcon(smallIconResId)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setVibrate(new long[]{0})
                .setLights(0, 0, 0)
                .setSound(null)
                .setDeleteIntent(createDeleteIntent(activity))
                .setContentIntent(createClickIntent(activity))
                .setAutoCancel(false);
        // Channels exist only from Android 8.0 (API 26). This one has high importance but no sound
        // and no vibration pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[0]);
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = builder.build();

        // On brand D ROMs FLAG_ONGOING_EVENT is added, which stops a swipe from removing the
        // notification there.
        if (DeviceUtils.getRomType() == DeviceUtils.ROM_TYPE_BRAND_D) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }

        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private PendingIntent createDeleteIntent(Context activity) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DELETE);
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Request code 100 is shared with the click intent; the differing action keeps the two
        // PendingIntents apart. FLAG_CANCEL_CURRENT replaces one left from an earlier
        // notification.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private PendingIntent createClickIntent(Context activity) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CLICK);
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Same request code as the delete intent. FLAG_IMMUTABLE is required for apps targeting
        // Android 12 and later.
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
        // Throws IllegalArgumentException if the receiver is not registered, so it must run once
        // per registration.
        activity.unregisterReceiver(receiver);
    }

    public class RequestInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Unregistering first means only one of the two actions is ever handled.
            unregisterReceiver(context);
            // The action counts as confirmation when it equals this decoded name; any other action
            // counts as dismissal.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                onConfirmed();
            } else {
                onDismissed();
            }
            // Runs on both paths and removes the notification by the stored id.
            notificationManager.cancel(notificationId);
        }
    }
}
