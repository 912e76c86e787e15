package unnamed;

/**
 * A download that DownloadManager starts: the update it fetches.
 */
public class DownloadRequest extends UpdateInfo {
}
