/*
 * Wraps the FileDownloader library in one shared instance that starts, pauses and queries
 * downloads by URL, saving each file at a path built from that URL. Each URL maps to one path
 * through getFilePath and to one task id through getTaskId, so the static query methods and
 * pauseDownload find the same task that startDownload created. Tasks from startDownload share one
 * FileDownloadListener. It forwards each state change to the registered DownloadListener2 objects
 * through ThreadHandlers.postToMain, shows or cancels a system notification for URLs flagged
 * isMine, and passes finished files to AppUtils2.startFileIntent. startDownloadWithCallback
 * instead attaches its own logging listener and a caller-supplied finish callback. The listener
 * list and the flagged-URL list are both guarded by listenerLock.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.common.IConstants;
import com.telmeno.core.encode.EncodeUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All instance state belongs to the single instance from getInstance; the static helpers keep no
 * state of their own and only read FileDownloader and the file system.
 */
public class DownloadManager2 {
    public final static String LOG_TAG = "";
    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile DownloadManager2 instance;
    /**
     * The value 5 is passed to setMaxNetworkThreadCount once the service binds, and the retry
     * callback compares soFarBytes with this value minus 2, which is 3.
     */
    private static final int MAX_RETRY_COUNT = 5;

    /**
     * Both 100 values are applied globally in the constructor: MAX_POOL_SIZE as FileDownloader's
     * post-to-UI interval and MAX_QUEUE_SIZE as its handle sub-package size.
     */
    private static final int MAX_POOL_SIZE=100;
    private static final int MAX_QUEUE_SIZE=100;

    /**
     * Stores the application context rather than the caller's, so the long-lived instance does not
     * hold on to an activity.
     */
    private Context context;
    /**
     * Stays null until the first addListener call, which is why every callback checks for null
     * before looping.
     */
    private List<DownloadListener2> listeners;
    /**
     * Lock object for listeners and pendingUrls; the download callbacks, addListener,
     * removeListener and startDownload all synchronize on it.
     */
    private final byte[] listenerLock = new byte[0];
    /**
     * Created once by registerListener and attached to every task that startDownload creates.
     */
    private FileDownloadListener downloadListener;
    /**
     * Cached application icon for the notification, reloaded by getNotificationIcon whenever it is
     * null or has been recycled.
     */
    private Bitmap notificationIcon;
    /**
     * Read once at construction from SystemClock.currentThreadTimeMillis, then passed to setWhen
     * on every notification built by showNotification.
     */
    private final long startTime;
    /**
     * URLs started with isMine set to true; the callbacks show or cancel a notification only for
     * tasks whose URL appears here, matched with contains.
     */
    private ArrayList<String> pendingUrls = new ArrayList<>();

    private DownloadManager2(Context context) {
        // The application context is stored first, so that it is the one given to
        // FileDownloader.setup and used later by notifications and the install intent.
        this.context = context.getApplicationContext();
        // setup comes before the global settings and the service checks that follow, because these
        // calls all go through FileDownloader.
        FileDownloader.setup(this.context);
        FileDownloader.setGlobalPost2UIInterval(MAX_POOL_SIZE);
        FileDownloader.setGlobalHandleSubPackageSize(MAX_QUEUE_SIZE);
        // Binding is asynchronous, so the thread count is set in the Runnable once the service
        // connects; if the service is already connected, this constructor does not set the thread
        // count.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    FileDownloader.getImpl().setMaxNetworkThreadCount(MAX_RETRY_COUNT);

                    long currentTimeMillis = System.currentTimeMillis() - start;
                    if (currentTimeMillis > 1679038284663L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        startTime = SystemClock.currentThreadTimeMillis();
        // Called last, after FileDownloader has been set up and binding has begun.
        AdCoreContext.onDownloadManagerCreated();
    }

    /**
     * The first null check skips the lock on later calls, and the second check inside the lock
     * stops two threads that both passed the first check from each building an instance. Only the
     * first caller's context is used; later context arguments are ignored.
     */
    public static DownloadManager2 getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2(context);
                }
            }
        }

        long currentTimeMillis = System.currentTimeMillis() - start;
        if (currentTimeMillis > 1679038284666L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Returns an empty string for a null or empty URL. Otherwise the name is
     * EncodeUtils.encode(url) inside DOWNLOAD_DIR, followed by a suffix taken from the last piece
     * of the URL split on a decoded separator. Because the result is built only from the URL,
     * repeated calls agree, and getTaskId and the status queries depend on that.
     */
    public static String getFilePath(String url) {
        long currentTimeMillis1 = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {

            long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
            if (currentTimeMillis > 1679038284666L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String suffix = "";

        // the last part of the split URL becomes the file name suffix
        String[] split = url.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the split gives a single piece there is no separate last part to use, so the file
        // name has no suffix.
        if (split.length > 1) {
            suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + split[split.length - 1];
        }

        // For a URL that splits into pieces p0 to pn, the result is DOWNLOAD_DIR, then the
        // separator, then the encoded URL, then the decoded prefix followed by pn.
        String  result =  IConstants.FilePath.DOWNLOAD_DIR + File.separator + EncodeUtils.encode(url) + suffix;

        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis > 1679038284666L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The id comes from FileDownloadUtils.generateId over the URL and its getFilePath result.
     * startDownload creates tasks with setPath(getFilePath(url)), so the ids match, and
     * pauseDownload and the status and byte queries rely on that. If getFilePath changes, every
     * computed id changes too, and tasks created earlier are no longer found.
     */
    public static int getTaskId(String url) {
        long currentTimeMillis1 = System.currentTimeMillis();
        int result = FileDownloadUtils.generateId(url, getFilePath(url));

        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis > 1679038284666L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds the shared listener lazily on the first startDownload call and leaves it as it is on
     * later calls; the method does not lock, so it runs unsynchronized on the caller's thread.
     */
    private void registerListener() {
        long currentTimeMillis1 = System.currentTimeMillis();
        if (downloadListener == null) {
            downloadListener = new FileDownloadListener() {

                // Each callback holds listenerLock while it loops over listeners and checks
                // pendingUrls, so addListener and removeListener cannot change the list mid-loop.
                // The listener methods themselves run later in the posted Runnables, after the
                // lock has been released.
                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    synchronized (listenerLock) {
                        if (listeners != null) {
                            for (final DownloadListener2 listener : listeners) {
                                // Every listener gets its own posted Runnable, so one event
                                // produces one post per registered listener.
                                ThreadHandlers.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        long currentTimeMillis1 = System.currentTimeMillis();
                                        listener.onDownloadStart(task.getUrl());
                                        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
                                        if (currentTimeMillis > 1679038284664L) {
                                            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        }
                        // A pending event is the first point at which a flagged download gets its
                        // notification.
                        if (pendingUrls.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                    long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
                    if (currentTimeMillis > 1679038284665L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                protected void progress(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    synchronized (listenerLock) {
                        if (listeners != null) {
                            for (final DownloadListener2 listener : listeners) {
                                // Uses the long large-file counts rather than the int parameters,
                                // so sizes above the int range do not overflow. Example: 512 of
                                // 2048 bytes gives 51200 / 2048 = 25. If either count is 0 the
                                // progress stays 0, which also avoids dividing by zero. The value
                                // is recomputed once per listener inside the loop.
                                long totalBytes2 = task.getLargeFileTotalBytes();
                                long downloadedBytes = task.getLargeFileSoFarBytes();
                                final int progress = (totalBytes2 > 0 && downloadedBytes > 0) ? (int) (downloadedBytes * 100 / totalBytes2) : 0;
                                ThreadHandlers.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        long currentTimeMillis1 = System.currentTimeMillis();
                                        listener.onDownloadProgress(task.getUrl(), progress, task.getSpeed());

                                        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
                                        if (currentTimeMillis > 1679038284664L) {
                                            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        }
                        // Each progress event posts the notification again under the same task id,
                        // so its content is replaced rather than duplicated.
                        if (pendingUrls.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }

                    long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
                    if (currentTimeMillis > 1679038284665L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                protected void completed(final BaseDownloadTask task) {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    synchronized (listenerLock) {
                        if (listeners != null) {
                            for (final DownloadListener2 listener : listeners) {
                                ThreadHandlers.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        long currentTimeMillis1 = System.currentTimeMillis();
                                        listener.onDownloadComplete(task.getUrl());

                                        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
                                        if (currentTimeMillis > 1679038284664L) {
                                            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        }
                        // A completed flagged download has its notification removed. After that,
                        // still inside the lock, the target file goes to AppUtils2.startFileIntent
                        // for every completed task on this listener, whether or not its URL was
                        // flagged.
                        if (pendingUrls.contains(task.getUrl())) {
                            cancelNotification(task);
                        }

                        // Install
                        AppUtils2.startFileIntent(context, new File(task.getTargetFilePath()));
                    }

                    long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
                    if (currentTimeMillis > 1679038284665L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                protected void paused(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    synchronized (listenerLock) {
                        if (listeners != null) {
                            for (final DownloadListener2 listener : listeners) {
                                ThreadHandlers.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        listener.onDownloadPaused(task.getUrl());

                                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                                        if (currentTimeMillis2 > 1679038284664L) {
                                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        }
                        // A paused flagged download keeps its notification, redrawn with the
                        // current byte counts; the speed shows 0 because showNotification reads
                        // speed only while the status is 3.
                        if (pendingUrls.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }

                    long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
                    if (currentTimeMillis > 1679038284665L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                protected void error(final BaseDownloadTask task, Throwable throwable) {
                    long currentTimeMillis1 = System.currentTimeMillis();
                    synchronized (listenerLock) {
                        if (listeners != null) {
                            for (final DownloadListener2 listener : listeners) {
                                ThreadHandlers.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        long currentTimeMillis = System.currentTimeMillis();
                                        listener.onDownloadFailed(task.getUrl());

                                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                                        if (currentTimeMillis2 > 1679038284664L) {
                                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }
                                });
                            }
                        }
                        // On failure a flagged download's notification is cancelled rather than
                        // left showing stale progress.
                        if (pendingUrls.contains(task.getUrl())) {
                            cancelNotification(task);
                        }
                    }

                    long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
                    if (currentTimeMillis > 1679038284665L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // warn events reach neither the DownloadListener2 objects nor the notification.
                @Override
                protected void warn(BaseDownloadTask task) {
                    long currentTimeMillis1 = System.currentTimeMillis();

                    long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
                    if (currentTimeMillis > 1679038284665L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
        }

        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis > 1679038284666L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * registerListener runs first so the shared listener exists before it is attached.
     * setForceReDownload(true) fetches the file again even when the target already exists, and tag
     * is stored on the task as given.
     */
    public void startDownload(String url, String tag, boolean isMine) {
        long currentTimeMillis1 = System.currentTimeMillis();
        registerListener();
        FileDownloader.getImpl().create(url).setPath(getFilePath(url))
                .setTag((Object) tag).setForceReDownload(true).setListener(downloadListener).start();
        // The URL is added to pendingUrls under listenerLock, after start() has returned; from
        // then on this URL's callbacks update the system notification.
        if (isMine) {
            synchronized (listenerLock) {
                pendingUrls.add(url);
            }
        }

        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis > 1679038284666L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始下载,添加回调
     */
    public void startDownloadWithCallback(final String downloadUrl, String filePath, final BaseDownloadTask.FinishListener callback) {
        long currentTimeMillis1 = System.currentTimeMillis();

        // filePath is only stored as the task's tag; the file is written to
        // getFilePath(downloadUrl). The task sends one extra request header, retries automatically
        // up to 3 times, reports progress at most once every 1000 ms and calls callback when it
        // finishes. It does not use the shared listener, so no DownloadListener2 is told, no
        // notification is shown and no install intent is started.
        FileDownloader.getImpl().create(downloadUrl).setPath(getFilePath(downloadUrl)).setTag((Object) filePath).addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})).setForceReDownload(true).setAutoRetryTimes(3).setCallbackProgressMinInterval(1000).addFinishListener(callback)
                .setListener(new FileDownloadSampleListener() {

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        Logger2.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis > 1679038284665L) {
                            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        Logger2.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalBytes + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFarBytes);
                        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis > 1679038284665L) {
                            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        Logger2.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis > 1679038284665L) {
                            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        Logger2.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis > 1679038284665L) {
                            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable e, int soFarBytes,
                                     int totalBytes) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        String appendLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFarBytes + StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread();
                        Logger2.warn(LOG_TAG, appendLog);
                        // When soFarBytes equals 3, the task's tag under key 999 is set to true.
                        if (soFarBytes == MAX_RETRY_COUNT - 2) {
                            task.setTag(999, true);
                        }
                        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis > 1679038284665L) {
                            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable error) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        Logger2.error(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                        Logger2.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // After logging, the error path also passes the failed task directly to
                        // callback.over.
                        callback.over(task);
                        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis > 1679038284665L) {
                            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).start();

        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis > 1679038284666L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty URL returns without any FileDownloader call; otherwise the task is paused by
     * the id from getTaskId, which matches only a task created with the path from
     * getFilePath(url).
     */
    public void pauseDownload(String url) {
        long currentTimeMillis1 = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
            if (currentTimeMillis > 1679038284666L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        FileDownloader.getImpl().pause(getTaskId(url));

        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis > 1679038284666L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * FileDownloader reports the status as a byte, and it is widened to int here; isActive
     * compares it against fixed codes.
     */
    public static int getDownloadStatus(String url) {
        long currentTimeMillis1 = System.currentTimeMillis();
        byte status = FileDownloader.getImpl().getStatus(getTaskId(url),
                getFilePath(url));

        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis > 1679038284666L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }
    /**
     * Returns a whole percentage from 0 to 100. Example: 3 MB done of 4 MB gives 300 / 4 = 75. If
     * either count is 0 or unknown it returns 0, which also avoids dividing by zero. getTaskId is
     * computed once for each query.
     */
    public static int getDownloadProgress(String url) {
        long currentTimeMillis1 = System.currentTimeMillis();
        int progress = 0;
        long downloadedBytes = FileDownloader.getImpl().getSoFar(getTaskId(url));
        long totalBytes = FileDownloader.getImpl().getTotal(getTaskId(url));
        if (totalBytes > 0 && downloadedBytes > 0) {
            progress = (int) (downloadedBytes * 100 / totalBytes);
        }


        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis > 1679038284666L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return progress;
    }

    /**
     * The list is created on first use, and contains (by equals) stops the same listener from
     * being added twice and getting duplicate events.
     */
    public void addListener(DownloadListener2 listener) {
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (listenerLock) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284666L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing if no listener was ever added or this one is not in the list.
     */
    public void removeListener(DownloadListener2 listener) {
        long currentTimeMillis = System.currentTimeMillis();
        synchronized (listenerLock) {
            if (listeners != null) {
                listeners.remove(listener);
            }
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284666L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks only that a file exists at the path from getFilePath; it does not look at
     * FileDownloader's status or byte counts.
     */
    public static boolean isDownloaded(String url) {
        long currentTimeMillis1 = System.currentTimeMillis();
        boolean result = new File(getFilePath(url)).exists();
        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis > 1679038284666L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Codes 1, 6, 2 and 3 are FileDownloader's pending, started, connected and progress states;
     * any other status, such as paused, completed or error, counts as inactive.
     */
    public static boolean isActive(String url){
        long currentTimeMillis1 = System.currentTimeMillis();
        int status = getDownloadStatus(url);
        boolean result = status == 1 ||
                status == 6 ||
                status == 2 ||
                status == 3;

        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis > 1679038284666L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns FileDownloader's total for the task id of this URL, taken straight from the library
     * without any check.
     */
    public static long getTotalBytes(String url) {
        long currentTimeMillis1 = System.currentTimeMillis();
        long totalBytes = FileDownloader.getImpl().getTotal(getTaskId(url));

        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis > 1679038284666L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return totalBytes;
    }

    /**
     * Returns the bytes downloaded so far for the task id of this URL, taken straight from the
     * library.
     */
    public static long getDownloadedBytes(String url) {
        long currentTimeMillis1 = System.currentTimeMillis();
        long downloadedBytes = FileDownloader.getImpl().getSoFar(getTaskId(url));

        long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
        if (currentTimeMillis > 1679038284666L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return downloadedBytes;
    }

    /**
     * Cancels by task id, the same id showNotification posts under. Any exception, including one
     * from a null NotificationManager, is printed and swallowed so that the download callback goes
     * on.
     */
    private void cancelNotification(BaseDownloadTask task) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            NotificationManager notificationManager
                    = ContextCompat.getSystemService(context, NotificationManager.class);
            notificationManager.cancel(task.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284666L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the notification from a custom RemoteViews layout and posts it under the task id. The
     * whole build is wrapped in try, so a failure here is printed and does not propagate into the
     * download callback.
     */
    private void showNotification(BaseDownloadTask task) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.ssdk_download_notification_layout);
            // setAutoCancel is called twice and the later true wins; setOngoing(false) lets the
            // user dismiss the notification.
            builder.setAutoCancel(false).setCustomContentView(remoteViews).setWhen(startTime)
                    .setOngoing(false).setAutoCancel(true).setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{})).setSmallIcon(android.R.drawable.stat_sys_download);
            int speed = 0;
            // Status 3 is FileDownloader's in-progress state; in any other state the notification
            // shows a speed of 0.
            if (task.getStatus() == 3) {
                speed = task.getSpeed();
            }
            long totalBytes = task.getLargeFileTotalBytes();
            long downloadedBytes = task.getLargeFileSoFarBytes();
            int progress = 0;

            if (totalBytes > 0 && downloadedBytes > 0) {
                progress = (int) (downloadedBytes * 100 / totalBytes);
            }
            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_title, String.format(context.getResources().getString(R.string.ssdk_download_notification_title), task.getFilename()));
            remoteViews.setImageViewBitmap(R.id.sceneadsdk_download_notification_app_icon, getNotificationIcon());
            // getSpeed reports KB/s, so it is multiplied by 1024 to give bytes for formatFileSize;
            // for example 200 becomes 204800.
            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_speed, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NumberUtils.formatFileSize(speed * 1024, 1)));
            // A maximum of 100 matches the percentage computed above, so the bar fills when
            // progress reaches 100.
            remoteViews.setProgressBar(R.id.sceneadsdk_download_notification_progressbar, 100, progress, false);
            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_progress, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NumberUtils.formatFileSize(downloadedBytes, 1), NumberUtils.formatFileSize(totalBytes, 1)));
            Notification notification = builder.build();
            NotificationManager notificationManager
                    = ContextCompat.getSystemService(context, NotificationManager.class);
            // 如果是 O 及以上，需要创建新的 NotificationChannel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created before notify so the notification has a channel to post
                // to. Creating a channel whose id already exists does not make a second one, so
                // repeating this on each update does no harm. Low importance and no vibration keep
                // the frequent progress updates quiet.
                NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Using the task id as the notification id gives each task one notification that is
            // updated in place, and cancelNotification removes it using the same id.
            int notificationId = task.getId();
            notificationManager.notify(notificationId, notification);
            // After posting, the same manager, id and notification are passed to
            // PushAutoTrackHelper.onNotify.
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284666L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Locks on this rather than listenerLock. The cast throws ClassCastException when the app icon
     * is not a BitmapDrawable, and showNotification's try catches it. The method returns null when
     * getAppIcon returns null and no bitmap was cached before.
     */
    private Bitmap getNotificationIcon() {
        long currentTimeMillis1 = System.currentTimeMillis();

        synchronized (this) {
            if ((notificationIcon == null) || (notificationIcon.isRecycled())) {
                Drawable drawable = AppUtils2.getAppIcon(context, context.getPackageName());
                if (drawable != null) {
                    notificationIcon = ((BitmapDrawable) drawable).getBitmap();
                }
            }
            
            long currentTimeMillis = System.currentTimeMillis() - currentTimeMillis1;
            if (currentTimeMillis > 1679038284666L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return notificationIcon;
        }
    }

}
