/*
 * Progress callbacks for one download, with default methods that forward the start and end calls
 * to their second names.
 */
package unnamed;

import java.io.File;

/**
 * Follows one download. Its callers name the start and the end in two ways (onStart / showNotification,
 * onSuccess / onComplete): the download calls onStart and onSuccess, which hand on to the other names.
 */
public interface DownloadListener {
    /**
     * An implementation that overrides onStart or onSuccess skips the forwarding to
     * showNotification or onComplete unless it calls them itself.
     */
    default void onStart() {
        showNotification();
    }

    default void showNotification() {
    }

    /**
     * DownloadManager passes total as current when the server sends no length.
     */
    void onProgress(long current, long total);

    default void onSuccess(File file) {
        onComplete(file);
    }

    default void onComplete(File file) {
    }

    void onError(Throwable error);
}
