/*
 * Downloads files through the system DownloadManager on a background thread, hands each finished
 * file to AppHelper.installApk, and launches an app when a broadcast names a package queued for
 * auto-install. One lazily created instance holds two runtime-registered receivers and three
 * shared collections: download id to package name, packages still downloading, and packages
 * awaiting install. download records the package, the download receiver clears its pending entry,
 * and the install receiver clears its install entry. Once both lists are empty the instance
 * unregisters its receivers and drops itself, so the next getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class AppDownloader {

    private Context context;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object; reset
     * sets it back to null.
     */
    private volatile static AppDownloader instance = null;
    private DownloadManager downloadManager;
    /**
     * Filled only when a non-empty packageName is given, so a lookup by a completed id can return
     * null.
     */
    private ConcurrentHashMap<Long, String> downloadNames;
    /**
     * Synchronized lists because the worker thread in download adds entries while the receivers
     * remove them.
     */
    private List<String> pendingNames;
    private List<String> installNames;
    private BroadcastReceiver installReceiver;
    private BroadcastReceiver downloadReceiver;

    private static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    private AppDownloader(Context context) {
        // The application context is kept so the long-lived singleton and its receiver
        // registrations are not tied to the caller's component.
        this.context = context.getApplicationContext();
        pendingNames = Collections.synchronizedList(new ArrayList<String>());
        installNames = Collections.synchronizedList(new ArrayList<String>());
        downloadNames = new ConcurrentHashMap<>();
        // Receivers are registered once per instance, before any download, and stay registered
        // until reset.
        registerReceivers();
    }

    public static AppDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDownloader.class) {
                if (instance == null) {
                    instance = new AppDownloader(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                final String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The data Uri's scheme-specific part is treated as the package name; only
                    // names added with autoInstall match.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (installNames.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        installNames.remove(packageName);
                        // Removing the last awaited install can tear the whole instance down here.
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        installFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(installReceiver, installFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                final String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A missing extra yields -1, which matches no download row, so path stays null
                    // and nothing is installed.
                    long id = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor c = null;
                    String path = null;
                    try {
                        c = downloadManager.query(query);
                        if (c.moveToFirst()) {
                            int columnIndex = c.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            path = c.getString(columnIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }

                    // Installation happens only when the query found a row for this id.
                    if (path != null) {
                        AppHelper.installApk(path, AppDownloader.this.context);
                    }

                    // For an untracked download the name is null and nothing is removed, but
                    // release is still checked.
                    String name = downloadNames.get(id);
                    pendingNames.remove(name);
                    releaseIfIdle();
                }
            }
        };
        IntentFilter downloadFilter = new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(downloadReceiver, downloadFilter);
    }

    public void download(final String name, final String url, final String packageName, final boolean autoInstall) {
        // A new thread per call keeps the service lookup and file work off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(name, url, packageName, autoInstall);
            }
        }).start();
    }

    private void enqueueDownload(final String name, String url, String packageName, boolean autoInstall) {

        // Looked up on the first download and reused afterwards, including by the download
        // receiver's query.
        if (downloadManager == null) {
            downloadManager = ContextCompat.getSystemService(this.context, DownloadManager.class);
        }
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String fileName;
            // Without a name the file is named by the current millisecond count, e.g. "123456789",
            // before the suffix check below.
            if (name == null) {
                fileName = String.valueOf(System.currentTimeMillis());
            } else {
                fileName = name;
            }
            // The suffix is appended only when absent, so a name that already ends with it is not
            // doubled.
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // getExternalFilesDir resolves a path named after the file; anything already there is
            // deleted before the new download targets it. A null result throws and ends in the
            // failure toast.
            File dest = context.getExternalFilesDir(DOWNLOAD_DIR + File.separator + fileName);
            if (dest.exists()) {
                dest.delete();
            }
            request.setDestinationInExternalFilesDir(context, DOWNLOAD_DIR, fileName);
            request.setDescription((name != null ? name : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            // Bookkeeping uses the id returned here; with an empty packageName the download is
            // untracked and never delays release.
            final long id = downloadManager.enqueue(request);
            if (!TextUtils.isEmpty(packageName)) {
                downloadNames.put(id, packageName);
                pendingNames.add(packageName);
                if (autoInstall) {
                    installNames.add(packageName);
                }
            }
        } catch (final Exception e) {
            // The catch runs on the worker thread, so the toast is posted to the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(context, name + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void releaseIfIdle() {
        // Release needs both lists empty: no download outstanding and no launch still awaited.
        if (pendingNames.isEmpty() && installNames.isEmpty()) {
            reset();
        }
    }

    private void reset() {
        context.unregisterReceiver(installReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingNames.clear();
        installNames.clear();
        downloadNames.clear();
        // Clearing the field makes the next getInstance create a new instance with freshly
        // registered receivers.
        instance = null;
    }

    /**
     * Tears down immediately, regardless of outstanding downloads or awaited installs.
     */
    public static void resetInstance() {
        if (instance != null) {
            instance.reset();
        }
    }

}
