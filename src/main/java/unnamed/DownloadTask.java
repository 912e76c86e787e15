/*
 * Holds the request, the builder and the resolved file of one download; DownloadManager sets file
 * on its worker thread before it posts completion.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

/**
 * One running download; its completion handler hands the stored file to the install step, once.
 */
public class DownloadTask {
    public interface CompletionHandler {
        void onDownloadComplete(Activity activity);
    }

    final DownloadRequest request;
    final DownloadTaskBuilder builder;
    File file;
    /**
     * Guarded by the task's monitor; it becomes true on the first completion call.
     */
    private boolean completed;

    DownloadTask(DownloadRequest request, DownloadTaskBuilder builder) {
        this.request = request;
        this.builder = builder;
    }

    /**
     * Each call returns a new handler, but all of them share this task's completed flag, so the
     * install step runs at most once per task.
     */
    public CompletionHandler getCompletionHandler() {
        return activity -> {
            // The lambda's this is the task. The check-and-set is locked so two concurrent calls
            // cannot both pass, while the install work runs outside the lock.
            synchronized (this) {
                if (completed) {
                    return;
                }
                completed = true;
            }
            BaseInstallCreator installCreator = builder.installCreator;
            // Without an install step, the call still uses up the single completion.
            if (installCreator == null) {
                return;
            }
            installCreator.apkFile = file;
            installCreator.createDialog(activity);
        };
    }
}
