/*
 * Every callback carries the URL, so one listener can follow several downloads at once.
 */
package unnamed;

/**
 * Hears the downloads of DownloadManager2, each by its URL (on the main thread).
 */
public interface DownloadListener2 {
    void onDownloadStart(String url);

    void onDownloadProgress(String url, int progress, long speed);

    void onDownloadComplete(String url);

    void onDownloadPaused(String url);

    void onDownloadFailed(String url);
}
