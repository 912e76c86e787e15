/*
 * Keeps a singleton list of pending installs, deduplicated by file path when added.
 * removePendingApp reads each pending file's package name from its APK archive through
 * PackageManager and drops the entries that match. Both methods lock the instance, so adds and
 * removals from different threads do not interleave.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.ArrayList;
import java.util.List;

/** The apps downloaded from ads that wait to be installed, one per downloaded file. */
public class InstallAppManager {
    private static final InstallAppManager INSTANCE = new InstallAppManager();

    private final List<InstallAppData> pending = new ArrayList<>();

    public static InstallAppManager getInstance() {
        return INSTANCE;
    }

    /**
     * An entry is skipped only when a pending entry has the same non-null path. Data with a null
     * path never matches, so it is added every time.
     */
    public synchronized void handleAdData(InstallAppData data) {
        for (InstallAppData d : pending) {
            if (d.getFilePath() != null && d.getFilePath().equals(data.getFilePath())) {
                return;
            }
        }
        pending.add(data);
    }

    /** The app of this package is installed: the downloaded file of that package no longer waits. */
    public synchronized void removePendingApp(String packageName) {
        PackageManager pm = AdCoreContext.getContext().getPackageManager();
        // Parses every pending APK on the calling thread while it holds the lock.
        pending.removeIf(d -> {
            // An entry with no path, or whose file cannot be parsed, gets null info and stays in
            // the list.
            PackageInfo info = d.getFilePath() == null ? null : pm.getPackageArchiveInfo(d.getFilePath(), 0);
            return info != null && info.packageName.equals(packageName);
        });
    }
}
