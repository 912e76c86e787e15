/*
 * DownloadManager calls getApkFile on its worker thread to choose where the response body is
 * written.
 */
package unnamed;

import java.io.File;

/**
 * Where a download is stored: the APK file and the patch file of an update.
 */
public abstract class FileStorageBase {
    public abstract File getApkFile(UpdateInfo info);

    public abstract File getPatchFile(UpdateInfo info);
}
