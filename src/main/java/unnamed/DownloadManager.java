/*
 * start builds a DownloadTask, asks each of the builder's factories for a listener bound to the
 * current top activity, and runs download on a new thread. download takes the target file from the
 * builder's storage and streams the HTTP body into it with OkHttp, reporting progress on that
 * worker thread. It then posts success and the task's completion handler, or the error, to the
 * main looper. The client and the handler belong to the singleton and are shared by all downloads.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file on a background thread into the builder's storage, tells the listeners of start, progress, end
 * and error, then hands the file to the install step on the main thread.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    /**
     * One OkHttpClient serves every download, so its connection pool and threads are reused.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so onSuccess, onError and the install dialog run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns at once with the task; each call starts its own thread.
     */
    public DownloadTask start(DownloadRequest request, DownloadTaskBuilder builder) {
        DownloadTask task = new DownloadTask(request, builder);
        Activity activity = ActivityUtils.getTopActivity();
        List<DownloadListener> listeners = new ArrayList<>();
        for (DownloadListenerFactory factory : builder.listenerFactories) {
            // Set before createListener so the factory can read the task while it builds the
            // listener.
            factory.downloadConfig = task;
            listeners.add(factory.createListener(task, activity));
        }
        // The listener list is complete before the thread starts and is not changed afterwards.
        new Thread(() -> download(task, listeners)).start();
        return task;
    }

    private void download(DownloadTask task, List<DownloadListener> listeners) {
        try {
            // The builder must have a storage; a null storage throws inside the try and ends in
            // onError, with no onStart.
            task.file = task.builder.storage.getApkFile(task.request);
            for (DownloadListener listener : listeners) {
                // onStart and onProgress run on the download thread, not the main thread.
                listener.onStart();
            }
            try (Response response = client.newCall(new Request.Builder().url(task.request.getUrl()).build()).execute()) {
                if (!response.isSuccessful()) {
                    // A non-2xx status becomes an exception, so it reaches onError the same way a
                    // network failure does.
                    throw new java.io.IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the response gives no length.
                long total = response.body().contentLength();
                long current = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(task.file)) {
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                        current += count;
                        for (DownloadListener listener : listeners) {
                            // With no known length, total equals current, so listeners see a
                            // complete ratio throughout. For example, after the first 8192 bytes
                            // of such a body the call is onProgress(8192, 8192).
                            listener.onProgress(current, total > 0 ? total : current);
                        }
                    }
                }
            }
            // Read into a local before posting, so the main-thread lambda uses the file that was
            // written.
            File file = task.file;
            mainHandler.post(() -> {
                for (DownloadListener listener : listeners) {
                    listener.onSuccess(file);
                }
                // Runs after every listener's onSuccess, with whatever activity is on top at that
                // moment.
                task.getCompletionHandler().onDownloadComplete(ActivityUtils.getTopActivity());
            });
        } catch (Exception e) {
            // Any exception, from storage, the request or the stream, goes to every listener's
            // onError on the main thread.
            mainHandler.post(() -> {
                for (DownloadListener listener : listeners) {
                    listener.onError(e);
                }
            });
        }
    }
}
