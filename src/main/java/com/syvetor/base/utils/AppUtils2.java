/*
 * Static helpers that query and drive other apps and this app through PackageManager,
 * ActivityManager and NotificationManager. Package lookups (installed, version, icon, label,
 * archive check) swallow failures and return a neutral value such as false, 0, "" or null. Launch
 * helpers turn any exception into false. The task and process checks compare running tasks or
 * processes against this app's own package or process name. A short-lived test notification is
 * posted and then removed from a background thread.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cn.syvetor.company.base.R;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

public class AppUtils2 {
    /**
     * Returns true only when PackageManager finds the package; a not-found lookup or any other
     * exception is swallowed and reported as false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if(context==null || TextUtils.isEmpty(packageName)){
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }

        return packageInfo != null;
    }

    /** 启动一个应用 */
    public static boolean launchApp(Context context, String appPackageName) {
        // Any exception from resolving or starting the launch intent is printed and reported as
        // false.
        try {
            context.startActivity(
                    context.getPackageManager().getLaunchIntentForPackage(appPackageName));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; the
            // flag is added to the caller's own Intent object, so the caller sees the change.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Posts a high-priority, auto-cancel notification tagged with the app name under a fixed id,
     * reports it to PushAutoTrackHelper, and removes it about two seconds later. Because the tag
     * and id are fixed, a second call replaces the first notification. Exceptions thrown while
     * building or posting, including a missing NotificationManager, are silently ignored.
     */
    public static void showTestNotification(int icon, Context context, String title, String content) {
        try {
            final NotificationManager notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);

            Notification notification = new NotificationCompat.Builder(context).setSmallIcon(icon).setContentTitle(title).setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true).build();

            final int  id = 0x10086;
            String notifyTag=context.getString(R.string.app_name);

            notificationManager.notify(notifyTag, id, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notifyTag, id, notification);
            // The sleep and cancel run on a plain thread so the caller is not blocked; an
            // interrupt only shortens the wait, and the cancel still runs.
            new Thread(new Runnable() {
                @Override public void run() {

                    try
                    {
                        Thread.sleep(2000);
                    }
                    catch(InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    // The tag and id must equal those passed to notify for this cancel to remove
                    // the same notification.
                    notificationManager.cancel(context.getString(R.string.app_name), id);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 when the package is not installed or the lookup fails.
     */
    public static int getVersionCode(Context context, String packageName) {
        int verCode = 0;
        try {
            verCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verCode;
    }

    public static String getVersionName(Context context, String packageName) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;
    }
    public static String getForegroundName(final Context hostContext) {
        return unnamed.AppUtils2.getProcessName(hostContext);

    }

    /**
     * Returns null for a null context, an empty package name, or a failed lookup.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if(context == null||TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return info.loadIcon(pm);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 获取应用程序标签名称
     *
     * @param context     the context
     * @param packageName the package name
     * @return the application label
     */
    public static String getAppLabel(Context context, String packageName) {
        // Returns null on any failure, including a package that is not installed or a null
        // context.
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Scans up to 10 running tasks and returns the top activity class of the first task whose top
     * or base activity belongs to this app. If no task matches, index stays 0, so the first task's
     * top activity is returned. Returns null only when the list is null or empty.
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager am = ContextCompat.getSystemService(context, ActivityManager.class);
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);

        String mainAppPackageName = context.getPackageName();

        if (null == taskInfoList || taskInfoList.isEmpty()) {
            return null;
        }

        int size = taskInfoList.size();
        int index = 0;
        for (int i = 0; i < size; i++) {
            String appPN = taskInfoList.get(i).topActivity.getPackageName();
            String bottomPN = taskInfoList.get(i).baseActivity.getPackageName();
            // Example: for tasks [other app, this app], the loop matches at i=1, so the second
            // task's top activity class is returned.
            if (appPN.equals(mainAppPackageName) || bottomPN.equals(mainAppPackageName)) {
                index = i;
                break;
            }
        }

        ActivityManager.RunningTaskInfo runningTaskInfo = taskInfoList.get(index);
        ComponentName componentName = runningTaskInfo.topActivity;

        return componentName.getClassName();
    }

    /**
     * True when any of up to 50 running tasks has this app's package as its top activity, whether
     * or not that task is the one in front.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = ContextCompat.getSystemService(context, ActivityManager.class);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(50);
        String  packageName = context.getPackageName();

        for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
            if (taskInfo.topActivity.getPackageName().equals(packageName)) {
                return true;
            }

        }
        return false;
    }


    /**
     * Moves the first task with this app on top to the front and does nothing if none matches;
     * moveTaskToFront requires the REORDER_TASKS permission.
     */
    public static void bringAppToFront(Context context) {

        ActivityManager activityManager = ContextCompat.getSystemService(context, ActivityManager.class);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(50);
        String  packageName = context.getPackageName();
        for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {
            if (taskInfo.topActivity.getPackageName().equals(packageName)) {
                activityManager.moveTaskToFront(taskInfo.id, 0);
                break;
            }
        }
    }

    // 检查app是否处于前台

    public static boolean isAppProcessForeground(Context context) {

        // Unlike the task-based checks, this uses process importance: it returns true only for a
        // process with this app's process name at IMPORTANCE_FOREGROUND.
        ActivityManager am = ContextCompat.getSystemService(context, ActivityManager.class);

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {

            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                if (processInfo.processName.equals(context.getApplicationInfo().processName)) {

                    return true;

                }

            }

        }

        return false;

    }

    /**
     * Parses the archive at path and treats it as valid when a non-empty package name can be read
     * from it. Parse failures and exceptions give false, and the boxed Boolean is never null.
     */
    public static Boolean isValidApkFile(Context context, String path) {
        String pkgName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (null != pi) {
                pkgName = pi.applicationInfo.packageName;
            }
        } catch (Exception e) {
        }
        return !TextUtils.isEmpty(pkgName);
    }
}
