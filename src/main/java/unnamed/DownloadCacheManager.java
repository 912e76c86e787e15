/*
 * Builds cache paths for downloaded files under the app cache directory and runs those downloads
 * through FileDownloader, keeping every task it starts in a shared static list. startDownload
 * creates a task that writes to getCachePath(fileName) and records it in activeTasks.
 * snapshotActiveTasks pauses the running tasks, moves their URL, file name and first finish
 * listener into pendingDownloads, and empties activeTasks. resumePendingDownloads restarts each
 * pending entry through startDownload and then empties pendingDownloads. These three methods are
 * the only ones that touch the lists, and all are synchronized on the class, so a snapshot and a
 * resume cannot interleave.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.encode.EncodeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DownloadCacheManager {
    private static final String tagPrefix = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Name of the subfolder inside the app cache directory; getDownloadCacheDir appends it, so
     * every downloaded file lives one level below getCacheDirPath().
     */
    private static final String cacheSubDir = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Tasks created by startDownload. Entries leave only when snapshotActiveTasks clears the whole
     * list, whether or not they were running.
     */
    private static final List<com.liulishuo.filedownloader.BaseDownloadTask> activeTasks = new ArrayList<>();
    /**
     * Downloads paused by snapshotActiveTasks that wait for resumePendingDownloads; it is read and
     * written only inside synchronized methods.
     */
    private static final List<PendingDownload> pendingDownloads = new ArrayList<>();

    static String getCacheDirPath() {
        long s_mt_start_time = System.currentTimeMillis();
        // If AdCoreContext.getContext() returns null, this dereference throws
        // NullPointerException, so every path helper below needs the context to be set first.
        String cacheDirPath = AdCoreContext.getContext().getCacheDir().getAbsolutePath();
        long s_mt_end_time = System.currentTimeMillis();
        long s_mt_time = s_mt_end_time - s_mt_start_time;
        // Each method times its own body and prints the elapsed milliseconds with a decoded label
        // only when they exceed this fixed threshold.
        if (s_mt_time > 1679038284671L) {
            System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return cacheDirPath;
    }

    static String getDownloadCacheDir() {
        long s_mt_start_time = System.currentTimeMillis();
        String downloadCacheDir = getCacheDirPath() + File.separator + cacheSubDir;
        long s_mt_end_time = System.currentTimeMillis();
        long s_mt_time = s_mt_end_time - s_mt_start_time;
        if (s_mt_time > 1679038284671L) {
            System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return downloadCacheDir;
    }

    static String getCachePath(String fileName) {
        long s_mt_start_time = System.currentTimeMillis();
        // The result has the shape cacheDir/subDir/fileName; a null fileName is concatenated as
        // the literal text "null".
        String cachePath = getDownloadCacheDir() + File.separator + fileName;
        long s_mt_end_time = System.currentTimeMillis();
        long s_mt_time = s_mt_end_time - s_mt_start_time;
        if (s_mt_time > 1679038284671L) {
            System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return cachePath;
    }

    static String buildCacheFileName(String url) {
        long s_mt_start_time = System.currentTimeMillis();
        // Null and empty URLs both return null instead of a name.
        if (TextUtils.isEmpty(url)) {
            long s_mt_end_time = System.currentTimeMillis();
            long s_mt_time = s_mt_end_time - s_mt_start_time;
            if (s_mt_time > 1679038284671L) {
                System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            // The tail starts at the last occurrence of the decoded marker and includes it; for a
            // 24-character URL with the marker at index 20, the tail is characters 20 to 23. If
            // the marker is absent, lastIndexOf gives -1 and substring throws
            // StringIndexOutOfBoundsException.
            String suffix = url.substring(url.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
            String fileName = EncodeUtils.encode(url) + suffix;
            long s_mt_end_time = System.currentTimeMillis();
            long s_mt_time = s_mt_end_time - s_mt_start_time;
            if (s_mt_time > 1679038284671L) {
                System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return fileName;
        }
    }

    static String getCachePathForUrl(String url) {
        long s_mt_start_time = System.currentTimeMillis();
        // For a null or empty url, buildCacheFileName returns null, so the returned path ends in
        // "null".
        String cachePath = getCachePath(buildCacheFileName(url));
        long s_mt_end_time = System.currentTimeMillis();
        long s_mt_time = s_mt_end_time - s_mt_start_time;
        if (s_mt_time > 1679038284671L) {
            System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return cachePath;
    }

    // Pauses the running downloads and remembers them so they can be restarted later.
    static synchronized void snapshotActiveTasks() {
        long s_mt_start_time = System.currentTimeMillis();
        Iterator iterator = activeTasks.iterator();

        while(true) {
            com.liulishuo.filedownloader.BaseDownloadTask task;
            // The inner loop skips tasks that are not running, so only running ones are paused and
            // recorded.
            do {
                if (!iterator.hasNext()) {
                    // Clearing here also drops the non-running tasks, which are never recorded in
                    // pendingDownloads.
                    activeTasks.clear();
                    long s_mt_end_time = System.currentTimeMillis();
                    long s_mt_time = s_mt_end_time - s_mt_start_time;
                    if (s_mt_time > 1679038284671L) {
                        System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }

                task = (com.liulishuo.filedownloader.BaseDownloadTask)iterator.next();
            } while(!task.isRunning());

            task.pause();
            PendingDownload pendingDownload = new PendingDownload();
            pendingDownload.url = task.getUrl();
            // Only the last path segment is kept, because startDownload rebuilds the full path
            // through getCachePath; this holds for tasks created there, whose files sit directly
            // in the download cache directory.
            pendingDownload.fileName = (new File(task.getPath())).getName();
            if (task instanceof com.liulishuo.filedownloader.DownloadTask) {
                com.liulishuo.filedownloader.DownloadTask singleTask = (com.liulishuo.filedownloader.DownloadTask)task;
                if (singleTask.getFinishListenerList() != null && singleTask.getFinishListenerList().size() > 0) {
                    // For a task built by startDownload, index 0 is the lambda added there, so on
                    // resume the new task's lambda calls the old one, which in turn forwards to
                    // the caller's original listener. The reference is weak, so it may be cleared
                    // before the resume.
                    pendingDownload.listenerRef = new WeakReference<>(singleTask.getFinishListenerList().get(0));
                }
            }

            pendingDownloads.add(pendingDownload);
        }
    }

    static synchronized void resumePendingDownloads() {
        long s_mt_start_time = System.currentTimeMillis();
        Iterator iterator = pendingDownloads.iterator();

        // startDownload appends to activeTasks, not to pendingDownloads, so starting tasks inside
        // this loop does not disturb the iterator.
        while(iterator.hasNext()) {
            PendingDownload item = (PendingDownload)iterator.next();
            com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener = null;
            if (item.listenerRef != null) {
                // A cleared weak reference yields null, and the restarted task then finishes
                // without notifying anyone, because notifyOver ignores a null listener.
                listener = item.listenerRef.get();
            }

            Logger2.info((String)null, StringDecoder.decode(new byte[]{}, new byte[]{}) + item.url + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.fileName);
            startDownload(item.url, item.fileName, listener);
        }

        // The list is cleared only after the loop, so each entry is restarted exactly once per
        // call.
        pendingDownloads.clear();
        long s_mt_end_time = System.currentTimeMillis();
        long s_mt_time = s_mt_end_time - s_mt_start_time;
        if (s_mt_time > 1679038284671L) {
            System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    static synchronized void startDownload(String url, String fileName, com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener) {
        long s_mt_start_time = System.currentTimeMillis();
        com.liulishuo.filedownloader.BaseDownloadTask task = com.liulishuo.filedownloader.FileDownloader.getImpl().create(url);
        // The task is recorded before it is configured and started, so a later snapshotActiveTasks
        // can find and pause it.
        activeTasks.add(task);
        // The tag holds the URL. setForceReDownload(true) fetches again even when the target file
        // already exists, setAutoRetryTimes(3) allows up to three automatic retries, and progress
        // callbacks come at most once every 1000 ms.
        task.setPath(getCachePath(fileName)).setTag((Object) url).setForceReDownload(true).setAutoRetryTimes(3).setCallbackProgressMinInterval(1000).addFinishListener((finishedTask) -> {
            // The lambda wraps the caller's listener rather than adding it directly; that wrapper
            // is what snapshotActiveTasks later captures at index 0.
            notifyOver(listener, finishedTask);
        }).setListener(new com.liulishuo.filedownloader.FileDownloadSampleListener() {
            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                long s_mt_start_time = System.currentTimeMillis();
                // Logs the file name, the total bytes and the bytes so far on each throttled
                // progress callback.
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalBytes + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFarBytes);
                long s_mt_end_time = System.currentTimeMillis();
                long s_mt_time = s_mt_end_time - s_mt_start_time;
                if (s_mt_time > 1679038284670L) {
                    System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                long s_mt_start_time = System.currentTimeMillis();
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long s_mt_end_time = System.currentTimeMillis();
                long s_mt_time = s_mt_end_time - s_mt_start_time;
                if (s_mt_time > 1679038284670L) {
                    System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                long s_mt_start_time = System.currentTimeMillis();
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long s_mt_end_time = System.currentTimeMillis();
                long s_mt_time = s_mt_end_time - s_mt_start_time;
                if (s_mt_time > 1679038284670L) {
                    System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                long s_mt_start_time = System.currentTimeMillis();
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long s_mt_end_time = System.currentTimeMillis();
                long s_mt_time = s_mt_end_time - s_mt_start_time;
                if (s_mt_time > 1679038284670L) {
                    System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            protected void retry(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
                long s_mt_start_time = System.currentTimeMillis();
                // Logs the bytes so far and the calling thread each time the library retries after
                // a failure.
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFarBytes + StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread());
                long s_mt_end_time = System.currentTimeMillis();
                long s_mt_time = s_mt_end_time - s_mt_start_time;
                if (s_mt_time > 1679038284670L) {
                    System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                long s_mt_start_time = System.currentTimeMillis();
                // Logs the error message at error level, then a second, warn-level line naming the
                // same file.
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getFilename() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long s_mt_end_time = System.currentTimeMillis();
                long s_mt_time = s_mt_end_time - s_mt_start_time;
                if (s_mt_time > 1679038284670L) {
                    System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        // start() runs only after the path, tag, options and both listeners are set, so the first
        // callbacks already see the full configuration.
        task.start();
        long s_mt_end_time = System.currentTimeMillis();
        long s_mt_time = s_mt_end_time - s_mt_start_time;
        if (s_mt_time > 1679038284671L) {
            System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static void notifyOver(com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener, com.liulishuo.filedownloader.BaseDownloadTask task) {
        long s_mt_start_time = System.currentTimeMillis();
        // A null listener is skipped, so tasks started without a listener, or with a cleared weak
        // reference, finish without a callback.
        if (listener != null) {
            listener.over(task);
        }

        long s_mt_end_time = System.currentTimeMillis();
        long s_mt_time = s_mt_end_time - s_mt_start_time;
        if (s_mt_time > 1679038284671L) {
            System.out.println(s_mt_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Snapshot of a paused download: its URL, the bare file name used to rebuild the cache path,
     * and a weak handle to its finish listener.
     */
    private static final class PendingDownload {
        private String url;
        private String fileName;
        /**
         * Held weakly so that a pending entry does not by itself keep the listener alive until the
         * resume.
         */
        private WeakReference<com.liulishuo.filedownloader.BaseDownloadTask.FinishListener> listenerRef;
    }
}
