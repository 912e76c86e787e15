/*
 * Downloads APK files through the system DownloadManager and opens each finished file through
 * AppUtils2.startFileIntent. For tasks queued as persistent, it launches the package once a
 * broadcast naming that package arrives. One lazily created instance registers two receivers on
 * the application context when it is built. enqueue builds the request on a worker thread and
 * records its id and task name in concurrent collections, which the receivers clear as events
 * arrive. When those collections empty out, or release is called, both receivers are unregistered,
 * the state is cleared and the singleton is reset, so the next getInstance builds a fresh tracker.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用下载安装
 */
public class DownloadTracker {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile DownloadTracker instance;

    private Context appContext;

    private DownloadManager downloadManager;

    /**
     * Task names of downloads not yet finished. They are added only when a non-empty taskName is
     * given and removed by the download receiver.
     */
    private List<String> pendingFiles;

    /**
     * Task names whose package should be launched. They are matched against the package name taken
     * from the broadcast, so the launch happens only when taskName equals that package name.
     */
    private List<String> persistentFiles;

    /**
     * Maps a DownloadManager id to its task name, so the completion receiver knows which pending
     * entry to drop.
     */
    private ConcurrentHashMap<Long, String> taskNames;

    /**
     * Ids this tracker enqueued. A completion for an id not in this set is ignored.
     */
    private Set<Long> downloadIds;

    private BroadcastReceiver packageReceiver;

    private BroadcastReceiver downloadReceiver;

    private DownloadTracker(Context context) {
        // The application context is kept so the long-lived singleton does not hold on to an
        // Activity.
        this.appContext = context.getApplicationContext();
        // These collections are thread-safe because the worker thread in enqueue writes them while
        // the receivers read and remove on the main thread.
        pendingFiles = Collections.synchronizedList(new ArrayList<String>());
        persistentFiles = Collections.synchronizedList(new ArrayList<String>());

        taskNames = new ConcurrentHashMap<>();
        downloadIds = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
        // Receivers are registered per instance, so every tracker built after a release registers
        // again.
        registerReceivers();
    }

    /**
     * The context argument is used only when the instance is first created; later calls ignore it.
     */
    public static DownloadTracker getInstance(Context appContext) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DownloadTracker.class) {
                if (instance == null) {
                    instance = new DownloadTracker(appContext);
                }
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038284867L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private void registerReceivers() {
        long currentTimeMillis = System.currentTimeMillis();
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long currentTimeMillis = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The scheme-specific part of the intent data is the part after the scheme,
                    // used here as the package name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (persistentFiles.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        // The entry is removed after launching, so a later broadcast for the same
                        // package does not launch it again.
                        persistentFiles.remove(packageName);

                        releaseIfIdle();
                    }
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1679038284866L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appContext.registerReceiver(packageReceiver, filter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long currentTimeMillis = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    // downloadManager is null until the first download, so earlier broadcasts are
                    // dropped. remove returns false for ids never queued here or already handled,
                    // so each id is processed once.
                    if (downloadManager == null || !downloadIds.remove(downloadId)) {
                        return;
                    }
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor c = null;

                    String apkFilePath = null; // 下载好的Apk的路径
                    try {
                        c = downloadManager.query(query);
                        if (c.moveToFirst()) {
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                apkFilePath = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else {
                                String uriStr = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                if (uriStr != null) {
                                    apkFilePath = Uri.parse(uriStr).getPath();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failed query leaves apkFilePath null, so nothing is opened, but the
                        // bookkeeping below still runs.
                        e.printStackTrace();
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                    if (apkFilePath != null) {
                        AppUtils2.startFileIntent(appContext, new File(apkFilePath));
                    }

                    // Remove task from queue
                    String name = taskNames.get(downloadId);
                    // name is null when the task had no taskName, and removing null leaves the
                    // list unchanged. The taskNames entry stays until unregisterAll clears it.
                    pendingFiles.remove(name);
                    releaseIfIdle();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1679038284866L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        appContext.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038284867L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param name       apk下载时保存的名字
     * @param url        url
     * @param taskName   key
     * @param persistent 安装好后是否立刻启动
     */
    public void enqueue(final String name, final String url, final String taskName, final boolean persistent) {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call starts its own thread so enqueue returns at once. No order is kept between
        // concurrent calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis1 = System.currentTimeMillis();
                startDownload(name, url, taskName, persistent);
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1679038284866L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).start();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038284867L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param name       apk下载时保存的名字
     * @param url        下载链接
     * @param taskName   任务名称
     * @param persistent 安装 false只安装不启动
     */
    private void startDownload(final String name, String url, String taskName, boolean persistent) {
        long currentTimeMillis = System.currentTimeMillis();
        // Created lazily on the first download rather than in the constructor.
        if (downloadManager == null) {
            downloadManager = ContextCompat.getSystemService(appContext, DownloadManager.class);
        }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // Without a name, the current time in milliseconds becomes the file name, and the
            // fixed suffix is appended below when it is missing.
            String saveFileName = name == null ? String.valueOf(System.currentTimeMillis()) : name;
            if (!saveFileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                saveFileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, saveFileName);
            // 通知
            request.setDescription((name == null ? "" : name) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // The id is tracked only after enqueue succeeds. A bad URL or a failed enqueue skips
            // all bookkeeping and goes to the catch block.
            long downloadId = downloadManager.enqueue(request);
            downloadIds.add(downloadId);
            // Without a task name the id is still tracked in downloadIds, but no pending or
            // persistent entry is made, so no launch follows for it.
            if (!TextUtils.isEmpty(taskName)) {
                taskNames.put(downloadId, taskName);
                pendingFiles.add(taskName);
                if (persistent) {
                    persistentFiles.add(taskName);
                }
            }
        } catch (Exception e) {
            // This code runs on the worker thread from enqueue, so the toast is posted to the main
            // looper. A null name is concatenated as the text "null".
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            long currentTimeMillis1 = System.currentTimeMillis();
                            com.syvetor.base.utils.ToastUtils.makeText(appContext, (name + StringDecoder.decode(new byte[]{}, new byte[]{})), Toast.LENGTH_SHORT).show();
                            long l1 = System.currentTimeMillis() - currentTimeMillis1;
                            if (l1 > 1679038284866L) {
                                System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038284867L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void releaseIfIdle() {
        long currentTimeMillis = System.currentTimeMillis();
        // All three collections must be empty. taskNames is not checked, because entries there are
        // only cleared in unregisterAll.
        if (pendingFiles.isEmpty() && persistentFiles.isEmpty() && downloadIds.isEmpty()) {
            unregisterAll();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038284867L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void unregisterAll() {
        long currentTimeMillis = System.currentTimeMillis();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this must run once per instance. Setting instance to null below makes
        // release skip an instance that has already been torn down.
        appContext.unregisterReceiver(packageReceiver);
        appContext.unregisterReceiver(downloadReceiver);

        pendingFiles.clear();
        persistentFiles.clear();
        taskNames.clear();
        downloadIds.clear();

        // Dropping the singleton makes the next getInstance build a new tracker with freshly
        // registered receivers.
        instance = null;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038284867L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public teardown that does nothing when no tracker exists. Pending downloads are forgotten,
     * so their completions are no longer handled.
     */
    public static void release() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance != null) {
            instance.unregisterAll();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679038284867L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
