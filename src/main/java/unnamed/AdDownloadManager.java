/*
 * Routes an ad's app request to one of three paths and records only real downloads, by URL, so
 * that hasAdPlan can later tell whether a package came from here. There is one instance per
 * process, and it holds the application context, so no activity is kept alive.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads the apps that the zhike ads advertise (the twin of MustangDownloader): opens an app already installed,
 * installs one already downloaded, else downloads it with DownloadManager2 (with its notification when the ad asks
 * to notify). The package is registered so that its install opens it (AppInstallReceiver).
 */
public class AdDownloadManager {
    private static volatile AdDownloadManager instance;
    private final Context appContext;
    /** The packages being downloaded here, by download URL. */
    private final Map<String, String> packages = new ConcurrentHashMap<>();

    private AdDownloadManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking on a volatile field; the first caller's context supplies the
     * application context.
     */
    public static AdDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDownloadManager.class) {
                if (instance == null) {
                    instance = new AdDownloadManager(context);
                }
            }
        }
        return instance;
    }

    public void startDownloadTask(String url, String appName, String packageName, boolean needNotify) {
        // The package is registered first, whichever path follows.
        StringListRegistry.getInstance().addKeyword(packageName);
        if (AppUtils2.isPackageInstalled(appContext, packageName)) {
            AppUtils2.launchApp(appContext, packageName);
        } else if (DownloadManager2.isDownloaded(url)) {
            AppUtils2.startFileIntent(appContext, new File(DownloadManager2.getFilePath(url)));
        } else {
            // Recorded before the download starts; ConcurrentHashMap rejects null, so a null url
            // or packageName throws here.
            packages.put(url, packageName);
            DownloadManager2.getInstance(appContext).startDownload(url, appName, needNotify);
        }
    }

    /** Whether the app of this package was downloaded here. */
    public boolean hasAdPlan(String packageName) {
        // Scans the values, in time linear in the number of recorded downloads.
        return packages.containsValue(packageName);
    }

    /** The app of this package is there (installed, or opened from the ad): its download is done with. */
    public void onDownloadFinished(String from, String packageName) {
        // Removes only one entry with this package; a second URL for the same package stays
        // recorded.
        packages.values().remove(packageName);
    }
}
