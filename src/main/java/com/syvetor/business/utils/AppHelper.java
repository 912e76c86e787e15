package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.AdSwitchUtils;
import unnamed.RouterManager;

/**
 * Static helpers used across the app: installed-app checks, permission checks, permission and
 * settings dialogs, launching the settings and file-open intents, listing user apps, reading
 * device identifiers and keeping a persistent id; the private constructor keeps it from being
 * instantiated.
 */
public class AppHelper {

    private AppHelper() {
    }

    /**
     * Every helper here that takes no Context, and several that do, resolve the Application
     * through the router's app callback, so they depend on that callback being available when they
     * run.
     */
    public static Application getApp() {
        return RouterManager.getInstance().getAppCallback().getApplication();
    }

    /**
     * Builds a new WeChat API object on each call, with a null app id, and only asks whether the
     * client is installed.
     */
    public static boolean isWeixinInstalled(Context context) {
        return com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }

    /**
     * Checks a fixed package name against the installed apps through AppUtils2, using the
     * Application context.
     */
    public static boolean isAlipayInstalled() {
        return AppUtils2.isAppInstalled(getApp(), "com.eg.android.AlipayGphone");
    }

    /**
     * The four is*Granted methods differ only in the decoded permission string passed to
     * hasPermission; each uses the Application context, so isMicGranted ignores its own context
     * argument.
     */
    public static boolean isNotifyGranted() {
        return hasPermission(getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isCameraGranted() {
        return hasPermission(getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isMicGranted(Context context) {
        return hasPermission(getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isStorageGranted() {
        return hasPermission(getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * When AdSwitchUtils.isEnabled() is true, each of four known permission strings maps to its
     * own property key and default in PropertyFileStore, and the value read may decide the result
     * at once. With the switch off, an unknown permission, or any other stored value, control
     * falls through to the final call, which passes the permission string and the given context to
     * AppUtils2.isAppInstalled.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (AdSwitchUtils.isEnabled()) {
            // Keeps its initial value when the permission matches none of the four branches, so
            // the two comparisons below decide only for the known permissions.
            String privacySetting = "";
            // A stored setting may force the result for known permissions
            if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // getProperty is given a key and a default, so a property that was never stored
                // reads as that default instead of being absent.
                privacySetting = PropertyFileStore.getInstance().getProperty(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                privacySetting = PropertyFileStore.getInstance().getProperty(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                privacySetting = PropertyFileStore.getInstance().getProperty(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                privacySetting = PropertyFileStore.getInstance().getProperty(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Only an exact match with one of the two decoded values forces the answer; any other
            // content leaves the decision to the fallback call.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(privacySetting)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(privacySetting)) {
                return false;
            }
        }
        return AppUtils2.isAppInstalled(context, permission);
    }

    /**
     * The positive button calls again(true) and the negative again(false), which tells
     * PermissionUtils whether to repeat the request. The dialog keeps the builder's default
     * cancelability, so closing it with Back or an outside touch calls neither.
     */
    public static void showRationaleDialog(Activity activity, String message, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(message)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), (dialog, which) -> {
                    shouldRequest.again(true);
                    // Each listener reports the click to the analytics helper only after the
                    // request callback has run.
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), (dialog, which) -> {
                    shouldRequest.again(false);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);

                }).show();
    }

    /**
     * Same dialog as showAlertDialog, but neither button finishes the activity.
     */
    public static void showDialog(Context context, String message) {
        showAlertDialog(context, message, false);
    }

    /**
     * Non-cancelable, so the user must press one of the two buttons. Both dismiss the dialog and,
     * when finishActivity is set, finish the activity behind the context; only the positive button
     * then opens the app settings screen.
     */
    public static void showAlertDialog(final Context context, String message, final boolean finishActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(message);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), (dialog, which) -> {
            dialog.dismiss();
            if (finishActivity) {
                // Returns null for a context that is not tied to an activity, such as the
                // Application, and then nothing is finished.
                Activity activity = ActivityUtils.getActivityByContext(context);
                if (activity != null) {
                    activity.finish();
                }
            }
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), (dialog, which) -> {
            dialog.dismiss();
            if (finishActivity) {
                Activity activity = ActivityUtils.getActivityByContext(context);
                if (activity != null) {
                    activity.finish();
                }
            }
            // Runs after the activity may have finished; this still works because openAppSettings
            // starts from the Application context, not from that activity.
            AppHelper.openAppSettings();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        });
        builder.setCancelable(false);
        builder.show();
    }

    public static void openAppSettings() {
        Context context = getApp();
        // The action and URI prefix are decoded at runtime; the data URI is that prefix followed
        // by this app's package name.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // NEW_TASK is needed because the activity is started from the Application context rather
        // than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the file at the given path through an intent.
     */
    public static void installApk(String apkPath, Context context) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(apkPath);
        // Attaches the file to the intent with a decoded type string through FileUriUtils, and
        // startActivitySafely then launches it.
        FileUriUtils.setIntentFileData(context, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), file, false);
        AppUtils2.startActivitySafely(context, intent);
    }

    /**
     * Scans every installed package (flags 0) and keeps non-system apps whose label differs from
     * their package name, keyed by package name with the label as value. A null context gives an
     * empty map.
     */
    public static Map<String, String> getInstalledAppNames(Context context) {
        Map<String, String> appNames = new HashMap<String, String>();
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                // FLAG_SYSTEM is a single positive bit, so the masked value is either 0 or that
                // bit, and "<= 0" keeps only packages without it.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    String packageName = packageInfo.packageName;
                    CharSequence appName = packageManager.getApplicationLabel(installedPackages.get(i).applicationInfo);
                    // An app labelled exactly with its package name, for example label
                    // "com.example.app" for package "com.example.app", is left out.
                    if (!appName.equals(packageName)) {
                        appNames.put(packageName, appName + "");
                    }
                }
            }
        }
        return appNames;
    }


    /**
     * Slot 0 holds the device id and slot 1 the MAC address. A null context leaves both null, and
     * a thrown exception is swallowed, so if getMac throws, slot 0 keeps the device id and slot 1
     * stays null.
     */
    public static String[] getDeviceIds(Context context) {
        String[] result = new String[2];
        try {
            if (context != null) {
                result[0] = DeviceConfig.getDeviceId(context);
                result[1] = DeviceConfig.getMac(context);
            }
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Returns the stored id, creating and saving one on first use.
     */
    public static String getUniqueId() {
        PreferenceStore preferenceStore = PreferenceStore.openUserPrefs(AppHelper.getApp());
        String uuid = preferenceStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Null or empty both count as missing; the new id is saved under the same decoded key it
        // was read from, so later calls return it unchanged for as long as the preferences
        // persist.
        if (TextUtils.isEmpty(uuid)) {
            uuid = generateId();
            preferenceStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
            preferenceStore.applyEdits();
        }
        return uuid;
    }


    /**
     * Current time in milliseconds followed by five random digits.
     */
    private static String generateId() {
        // For a clock value of 1234567890123 and random digits 4, 0, 7, 1, 9 the result is
        // "123456789012340719": the 13-digit millisecond count followed by five digits from 0 to
        // 9.
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++)
            sb.append(random.nextInt(10));
        return sb.toString();
    }


}
