/*
 * Manages app downloads started from ad plans or direct URLs, keeping one record per download URL
 * and reacting to download-engine callbacks and to taps on a notification button. A caller enters
 * through downloadAd or downloadApp, which stores the URL's record, registers the listener and
 * broadcast receiver once, and then launches the installed app, starts a download, or opens the
 * downloaded file. Engine callbacks refresh or cancel a custom progress notification and send ad
 * statistics from the stored plan. The record map's lock also guards the set of URLs that may show
 * a notification. Notification ids and pending-intent request codes both come from the engine's
 * task id for the URL.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.syvetor.base.utils.ToastUtils;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdStatisticsReporter;
import unnamed.AppUtils2;
import unnamed.DownloadListener2;
import unnamed.DownloadManager2;
import unnamed.Logger2;
import unnamed.NumberUtils;
import unnamed.StringListRegistry;

/**
 * Mustang广告的下载管理器
 */
public class MustangDownloader {
    /**
     * Volatile so that double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MustangDownloader instance = null;
    private final Context appContext;
    private static final String actionDownload = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String extraDownloadKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * URLs whose downloads may show a notification; a plain HashSet, so every read and write
     * happens while holding the downloadBeans lock.
     */
    private Set<String> needNotifyKeys = new HashSet<>();
    /**
     * One record per download URL; a concurrent map, so callbacks and the receiver may read it
     * without taking its lock.
     */
    private final Map<String, MustangDownloadBean> downloadBeans = new ConcurrentHashMap<String, MustangDownloadBean>();
    private volatile boolean registered;

    private MustangDownloader(Context appContext) {
        // Only the application context is kept, so the long-lived singleton holds no reference to
        // the caller's activity or service.
        this.appContext = appContext.getApplicationContext();
    }

    public static MustangDownloader getInstance(Context context) {
        long begin = System.currentTimeMillis();
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two racing threads from each building one.
        if (instance == null) {
            synchronized (MustangDownloader.class) {
                if (instance == null) {
                    instance = new MustangDownloader(context);
                }
            }
        }
        // The context argument matters only on the first call; later calls return the existing
        // instance whatever context they pass.
        MustangDownloader result = instance;
        // The elapsed time is printed only when it exceeds the fixed threshold; the same check
        // closes every method below.
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1679038284657L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 显示或更新下载通知
    private void showDownloadNotification(String url) {
        // Callers may already hold the downloadBeans lock, as onDownloadProgress does; Java
        // monitors are reentrant, so taking it again here does not block.
        long begin = System.currentTimeMillis();
        synchronized (downloadBeans) {
            // URLs added without needNotify never get a notification, so start, progress and pause
            // callbacks for them end here.
            if (!needNotifyKeys.contains(url)) {
                long cost1 = System.currentTimeMillis() - begin;
                if (cost1 > 1679038284657L) {
                    System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            MustangDownloadBean bean = downloadBeans.get(url);
            if (bean != null) {
                try {
                    // Any exception while building or posting is caught and printed, so a failed
                    // notification never breaks the download callback that asked for it.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    RemoteViews view = new RemoteViews(appContext.getPackageName(), R.layout.ssdk_zhike_download_notification_layout);
                    // setWhen uses startTime, fixed when this object was built, so every
                    // download's notification carries the same time and repeated updates keep it.
                    builder.setAutoCancel(false)
                            .setCustomContentView(view)
                            .setWhen(startTime)
                            .setOngoing(false)
                            .setAutoCancel(true)
                            .setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .setSmallIcon(android.R.drawable.stat_sys_download);
                    view.setTextViewText(R.id.download_name, bean.getAppName());

                    long totalBytes = DownloadManager2.getTotalBytes(url);
                    long currentBytes = DownloadManager2.getDownloadedBytes(url);
                    view.setTextViewText(R.id.download_size_info, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NumberUtils.formatFileSize(currentBytes, 1), NumberUtils.formatFileSize(totalBytes, 1)));
                    int progress = DownloadManager2.getDownloadProgress(url);
                    // The bar's maximum is 100, so the engine's progress value is taken as a
                    // percentage.
                    view.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);
                    int status = DownloadManager2.getDownloadStatus(url);
                    String buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String statusText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The default button and status text are replaced only when the engine reports
                    // status -2; the same status makes a button tap in downloadReceiver restart
                    // the download instead of pausing it.
                    if (status == -2) {
                        buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
                        statusText = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    view.setTextViewText(R.id.download_state, statusText);
                    view.setTextViewText(R.id.pause_btn, buttonText);
                    // The button's broadcast is rebuilt on each refresh; createPauseIntent uses
                    // FLAG_UPDATE_CURRENT, so the existing pending intent for this URL is reused
                    // with the fresh extras.
                    view.setOnClickPendingIntent(R.id.pause_btn, createPauseIntent(url));
                    Notification notification = builder.build();

                    NotificationManager manager = ContextCompat.getSystemService(appContext, NotificationManager.class);
                    // Creating a channel on every refresh is harmless, because Android does not
                    // replace an existing channel with the same id; before Android 8.0 channels do
                    // not exist and this step is skipped.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_LOW);
                        notificationChannel.enableVibration(false);
                        manager.createNotificationChannel(notificationChannel);
                    }

                    // The engine's task id is the notification id, so each refresh replaces the
                    // same notification, and cancelDownloadNotification removes it by the same id.
                    int notificationId = DownloadManager2.getTaskId(url);
                    manager.notify(notificationId, notification);
                    PushAutoTrackHelper.onNotify(manager, notificationId, notification);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1679038284657L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // 取消下载通知
    private void cancelDownloadNotification(String url) {
        long begin = System.currentTimeMillis();
        try {
            NotificationManager notificationManager = ContextCompat.getSystemService(appContext, NotificationManager.class);
            // Exceptions are caught so that a cancel failure never interrupts the completion or
            // failure callback that called it.
            notificationManager.cancel(DownloadManager2.getTaskId(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1679038284657L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private PendingIntent createPauseIntent(String url) {
        long begin = System.currentTimeMillis();
        Intent intent = new Intent();
        // The extra carries the URL, and the action plus the package-name category match the
        // filter built in registerCallbacks.
        intent.putExtra(extraDownloadKey, url);
        intent.setAction(actionDownload);
        intent.addCategory(appContext.getPackageName());
        // The task id is the request code, because extras do not make two pending intents
        // different; two URLs with task ids 3 and 7 get separate button intents, while a shared
        // code would overwrite one URL's extra.
        int requestCode = DownloadManager2.getTaskId(url);

        PushAutoTrackHelper.hookIntentGetBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, appContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1679038284657L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pendingIntent;
    }

    // 注册广播接收器和下载监听回调
    private void registerCallbacks() {
        long begin = System.currentTimeMillis();
        // The flag makes every later call skip this block, so the listener and receiver are added
        // once per instance.
        if (!registered) {
            // The core context is initialised before the download manager is first used here.
            AdCoreContext.ensureInit();
            DownloadManager2.getInstance(appContext).addListener(downloadListener);

            // 注册广播接收器
            IntentFilter filter = new IntentFilter();
            filter.addAction(actionDownload);
            filter.addCategory(appContext.getPackageName());
            // Not exported, so only broadcasts from inside this app can reach the receiver.
            ContextCompat.registerReceiver(appContext, downloadReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
            registered = true;
        }
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1679038284657L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void addDownloadTask(String url, String appName, String packageName, boolean needNotify, AdPlanDto adPlanDto) {
        long begin = System.currentTimeMillis();
        // A URL that is already recorded is left as it was: the first call's app name, package,
        // plan and needNotify choice stay, and the package is not added to the keyword registry
        // again.
        synchronized (downloadBeans) {
            if (downloadBeans.containsKey(url)) {
                long cost1 = System.currentTimeMillis() - begin;
                if (cost1 > 1679038284657L) {
                    System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The record and its notify flag are written under one lock, so
            // showDownloadNotification never sees the flag without the record.
            downloadBeans.put(url, new MustangDownloadBean(url, appName, packageName, adPlanDto));
            if (needNotify) {
                needNotifyKeys.add(url);
            }
        }
        StringListRegistry.getInstance().addKeyword(packageName);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1679038284657L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void downloadAd(AdPlanDto adPlanDto) {
        long begin = System.currentTimeMillis();
        // The plan must carry download info; its URL, names and notify flag are passed on with the
        // plan, which the callbacks later use for statistics.
        CommonAdDownloadInfo info = adPlanDto.getCommonAdDownloadInfo();
        startDownloadOrInstall(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), info.isNeedNotify(), adPlanDto);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1679038284657L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 直接下载应用并安装
     */
    public void downloadApp(String url, String packageName, String appName) {
        // Passes needNotify false and no plan, so a URL first recorded here never shows a
        // notification or sends statistics; a URL already recorded keeps its earlier settings.
        long begin = System.currentTimeMillis();
        startDownloadOrInstall(url, appName, packageName, false, null);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1679038284657L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始下载应用，如果已安装则打开应用
     */
    private void startDownloadOrInstall(String url, String appName, String packageName, boolean needNotify, AdPlanDto adPlanDto) {
        long begin = System.currentTimeMillis();
        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // The record is stored and the listener registered before any download starts, so the
        // first engine callbacks can already find the record.
        addDownloadTask(url, appName, packageName, needNotify, adPlanDto);
        registerCallbacks();

        // Three outcomes: an installed package is launched; a file not yet downloaded starts
        // downloading with a short toast; a file already downloaded is handed to the file intent
        // and reported through reportAdSkip when a plan exists.
        if (AppUtils2.isPackageInstalled(appContext, packageName)) {
            AppUtils2.launchApp(appContext, packageName);
            onPackageRemoved(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        } else if (!DownloadManager2.isDownloaded(url)) {
            DownloadManager2.getInstance(appContext).startDownload(url, appName, false);
            ToastUtils.makeText(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        } else {
            // Reached only when the engine reports the URL as downloaded, so its stored file path
            // is used as is.
            File file = new File(DownloadManager2.getFilePath(url));
            AppUtils2.startFileIntent(appContext, file);
            onPackageInstalled(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
            if (adPlanDto != null) {
                AdStatisticsReporter.reportAdSkip(adPlanDto.getStatisticsAdBean());
            }
        }

        long cost = System.currentTimeMillis() - begin;
        if (cost > 1679038284657L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按包名移除下载任务，找到并移除时返回true
     */
    public boolean removeDownload(String packageName) {
        // packageName must not be null, since equals is called on it; when several records share a
        // package, only the first found is removed.
        long begin = System.currentTimeMillis();
        // Removing while iterating is allowed here, because the keys come from a ConcurrentHashMap
        // and the loop returns right after the removal.
        for (String key : downloadBeans.keySet()) {
            MustangDownloadBean bean = downloadBeans.get(key);
            if (bean != null && packageName.equals(bean.getPackageName())) {
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null) {
                    // The plan's error report is sent before the record goes away, since the plan
                    // is reached only through the record.
                    AdStatisticsReporter.reportAdError(adPlanDto.getStatisticsAdBean());
                }
                // Only the map entry is removed; the engine's download and the notify set are not
                // changed here.
                downloadBeans.remove(key);
                long cost1 = System.currentTimeMillis() - begin;
                if (cost1 > 1679038284657L) {
                    System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        // Reached only when no record has this package, which also leads to the false result.
        onPackageInstalled(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1679038284657L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public void onPackageInstalled(String from, String packageName) {
        // Does no work beyond the elapsed-time check, so every call to it from this class has no
        // further effect.
        long begin = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1679038284657L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onPackageRemoved(String from, String packageName) {
        // Like onPackageInstalled, its body holds only the elapsed-time check.
        long begin = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - begin;
        if (cost > 1679038284657L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onDownloadProgress(String url, int progress, long speed) {
            long begin = System.currentTimeMillis();
            // The lock makes reading and updating the record's timestamp a single step with
            // respect to the other locked methods.
            synchronized (downloadBeans) {
                MustangDownloadBean bean = downloadBeans.get(url);
                if (bean != null) {
                    // Throttles refreshes to one per second per URL: after an update at 5000 ms,
                    // progress at 5800 ms is skipped and progress at 6100 ms refreshes.
                    if (System.currentTimeMillis() - bean.getLastUpdateTime() > 1000) {
                        showDownloadNotification(url);
                        bean.setLastUpdateTime(System.currentTimeMillis());
                    }
                }
            }
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1679038284656L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onDownloadStart(String url) {
            long begin = System.currentTimeMillis();
            // The notification is shown first; showDownloadNotification itself decides from the
            // notify set whether anything is posted.
            showDownloadNotification(url);
            MustangDownloadBean bean = downloadBeans.get(url);
            if (bean != null) {
                onPackageRemoved(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null) {
                    // A play report is sent only for downloads tied to an ad plan.
                    AdStatisticsReporter.reportAdPlay(adPlanDto.getStatisticsAdBean());
                }
            }
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1679038284656L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onDownloadComplete(String url) {
            long begin = System.currentTimeMillis();
            // The notification is cancelled before any check, so it goes away even when the record
            // or the file is missing.
            cancelDownloadNotification(url);
            MustangDownloadBean bean = downloadBeans.get(url);
            if (bean != null) {
                onPackageRemoved(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                File file = new File(DownloadManager2.getFilePath(bean.getDownloadUrl()));
                // Both reports are sent only when the stored path points to an existing regular
                // file; otherwise the callback ends without statistics.
                if (appContext != null && file.exists() && file.isFile()) {
                    onPackageInstalled(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                    AdPlanDto adPlanDto = bean.getAdPlanDto();
                    if (adPlanDto != null) {
                        AdStatisticsReporter.reportAdPause(adPlanDto.getStatisticsAdBean());
                        AdStatisticsReporter.reportAdSkip(adPlanDto.getStatisticsAdBean());
                    }
                    long cost = System.currentTimeMillis() - begin;
                    if (cost > 1679038284656L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1679038284656L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onDownloadFailed(String url) {
            long begin = System.currentTimeMillis();
            // A failure is handled like completion for the notification, but sends no ad
            // statistics.
            cancelDownloadNotification(url);
            MustangDownloadBean bean = downloadBeans.get(url);
            if (bean != null) {
                onPackageRemoved(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1679038284656L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onDownloadPaused(String url) {
            long begin = System.currentTimeMillis();
            // Refreshing on pause lets the button and status text show the engine's new status.
            showDownloadNotification(url);
            MustangDownloadBean bean = downloadBeans.get(url);
            if (bean != null) {
                onPackageRemoved(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1679038284656L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    /**
     * Set once while the object is built; the notification builder reads it for every download.
     */
    private long startTime = System.currentTimeMillis();

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long begin = System.currentTimeMillis();
            // The tracking helper sees every broadcast before any filtering.
            PushAutoTrackHelper.onBroadcastReceiver(this, context,intent);
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String url = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only a non-empty URL that has a record is acted on, so broadcasts for
                    // unknown or removed downloads are ignored.
                    if (!TextUtils.isEmpty(url) && downloadBeans.containsKey(url)) {
                        if (DownloadManager2.getDownloadStatus(url) == -2) {
                            // Goes back through startDownloadOrInstall; the null names are
                            // harmless for a recorded URL, because addDownloadTask keeps the
                            // existing record.
                            downloadApp(url, null, null);
                        } else {
                            // Any status other than -2 pauses the download and then refreshes the
                            // notification to show the change.
                            DownloadManager2.getInstance(context).pauseDownload(url);
                            showDownloadNotification(url);
                        }
                    }
                }
            }
            long cost = System.currentTimeMillis() - begin;
            if (cost > 1679038284656L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };
}
