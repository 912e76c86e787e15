/*
 * DownloadManager.start sets downloadConfig to the new task just before it calls createListener,
 * once per download.
 */
package unnamed;

import android.app.Activity;

/**
 * Makes the listener that follows a download; downloadConfig is the task it follows.
 */
public abstract class DownloadListenerFactory {
    /**
     * One factory serves every download it is added to, so this holds only the most recent task.
     */
    protected DownloadTask downloadConfig;

    public abstract DownloadListener createListener(DownloadTask task, Activity activity);
}
