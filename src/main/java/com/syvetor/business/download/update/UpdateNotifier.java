/*
 * Shows a system progress notification while an update download runs, and removes it when the
 * download ends. The factory creates one listener per download task. The listener's constructor
 * builds and posts the first notification, creating a notification channel on Android O and later.
 * onProgress reposts it only when the whole-number percentage rises, and onComplete or onError
 * cancels it. On completion the listener also calls the completion handler from the enclosing
 * factory's downloadConfig with the current top activity. Each listener keeps its own builder and
 * id, so every repost replaces the same notification.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.DownloadListener;
import unnamed.DownloadListenerFactory;
import unnamed.DownloadTask;
import unnamed.NotificationConfig;

public class UpdateNotifier extends DownloadListenerFactory {
   public static final String taskType = StringDecoder.decode(new byte[]{}, new byte[]{});
   public static final String taskName;

   /**
    * taskName is assigned in the static initializer, which runs during class initialization, so
    * both strings are set before this builds the config.
    */
   public static NotificationConfig newTask() {
      return new NotificationConfig(taskType, taskName);
   }

   @Override
   public DownloadListener createListener(DownloadTask task, Activity activity) {
      // Each call returns a new listener tied to this factory instance, because the non-static
      // inner class reads the enclosing downloadConfig in onComplete.
      return new UpdateNotifier.NotificationProgressListener(activity);
   }

   static {
      taskName = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   private class NotificationProgressListener implements DownloadListener {
      Notification.Builder builder;
      NotificationManager notificationManager;
      /**
       * Last whole percentage posted; it starts at 0, so the first repost happens only once
       * progress reaches 1%.
       */
      int progress;
      int notificationId;

      NotificationProgressListener(Activity activity) {
         this.notificationManager = activity.getSystemService(NotificationManager.class);
         int smallIcon = DeviceUtils.isSpecialRomDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
         // The zero vibration, zero lights and null sound keep repeated progress reposts quiet on
         // devices below Android O, where the builder settings apply instead of a channel's.
         this.builder = (new Notification.Builder(activity)).setDefaults(8).setContentTitle(AppUtils2.getAppLabel(activity, activity.getPackageName())).setContentText(StringDecoder.decode(new byte[]{}, new byte[]{})).setSmallIcon(smallIcon).setWhen(System.currentTimeMillis()).setShowWhen(true).setVibrate(new long[]{0L}).setLights(0, 0, 0).setSound(null).setAutoCancel(false);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a notification is dropped unless setChannelId names an
            // existing channel, so the channel is created before the builder is pointed at it; its
            // sound and vibration are cleared for the same quiet reposts.
            NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            long[] vibrationPattern = new long[0];
            channel.setVibrationPattern(vibrationPattern);
            this.notificationManager.createNotificationChannel(channel);
            this.builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         Notification notification = this.builder.build();
         // On the brand D ROM the ongoing flag is added, so the user cannot swipe the notification
         // away there while the download runs.
         if (DeviceUtils.getRomType() == DeviceUtils.ROM_TYPE_BRAND_D) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
         } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
         }

         // A random id per listener keeps concurrent downloads from overwriting each other's
         // notification.
         this.notificationId = Math.abs(UUID.randomUUID().hashCode());
         NotificationManager manager = this.notificationManager;
         int id = this.notificationId;
         manager.notify(id, notification);
         // Each notify is followed by the same call to the Sensors analytics push helper, here and
         // in showNotification and onProgress.
         PushAutoTrackHelper.onNotify(manager, id, notification);
      }

      @Override
      public void showNotification() {
         NotificationManager manager = this.notificationManager;
         int id = this.notificationId;
         Notification notification = this.builder.build();
         manager.notify(id, notification);
         PushAutoTrackHelper.onNotify(manager, id, notification);
      }

      @Override
      public void onComplete(File file) {
         // The notification is cancelled before control passes to the completion handler.
         this.notificationManager.cancel(this.notificationId);
         UpdateNotifier.this.downloadConfig.getCompletionHandler().onDownloadComplete(ActivityUtils.getTopActivity());
      }

      @Override
      public void onProgress(long current, long total) {
         // Example: current 512 and total 2048 give 0.25 * 100 = 25. With total 0, current 0
         // yields NaN, which casts to 0, and a positive current yields Infinity, which casts to
         // Integer.MAX_VALUE.
         int percent = (int)((float)current * 1.0F / (float)total * 100.0F);
         // The strict comparison limits reposts to about one per percent and ignores progress that
         // goes backwards.
         if (this.progress < percent) {
            this.progress = percent;
            this.builder.setProgress(100, percent, false);
            NotificationManager manager = this.notificationManager;
            int id = this.notificationId;
            Notification notification = this.builder.build();
            manager.notify(id, notification);
            PushAutoTrackHelper.onNotify(manager, id, notification);
         }

      }

      @Override
      public void onError(Throwable error) {
         // An error only removes the notification; the completion handler is not called.
         this.notificationManager.cancel(this.notificationId);
      }
   }
}
