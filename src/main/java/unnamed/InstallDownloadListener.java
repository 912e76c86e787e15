/*
 * Passes a download-progress callback interface from the ad SDK to the app's install reminder. The
 * constructor copies placement, resource id, source type and ad type from the ad loader into an
 * InstallAppData record. On the first active-download callback of each attempt, the file name is
 * added and the record goes to InstallAppManager. A downloadStarted flag limits that hand-off to
 * once per attempt and is cleared on failure and on finish, so a later restart hands the same
 * record over again. onIdle and onDownloadPaused change no state.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;
import com.syvetor.vipgift.StringDecoder;

public class InstallDownloadListener implements TTAppDownloadListener {
    /**
     * Stays null when the constructor gets a null loader, and each later use checks for that. Such
     * a listener still tracks the started flag but never notifies InstallAppManager.
     */
    private InstallAppData installAppData;
    /**
     * Guards the hand-off in onDownloadActive, which can be called many times per download. Only
     * the first call after construction, a failure or a finish acts on it.
     */
    private boolean downloadStarted = false;
    public InstallDownloadListener(AdLoader adLoader) {
        if (adLoader != null) {
            installAppData = new InstallAppData();
            installAppData.setAdPlacement(adLoader.getSceneAdId());
            installAppData.setAdResourceId(adLoader.getPositionId());
            // The source is optional: with no source, setAdSource is never called and that field
            // keeps the record's initial value.
            if (adLoader.getSource() != null) {
                installAppData.setAdSource(adLoader.getSource().getSourceType());
            }
            // The ad type is converted with String.valueOf before storing, so a numeric type 5 is
            // kept as "5".
            installAppData.setAdType(String.valueOf(adLoader.getAdType()));
        }
    }

    @Override
    public void onIdle() {
        long baseValue = System.currentTimeMillis();
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038286636L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long baseValue = System.currentTimeMillis();
        // On the first progress call, reportDownload runs even when installAppData is null. Only
        // the path update and the hand-off need the record.
        if (!downloadStarted) {
            downloadStarted = true;
            reportDownload(fileName, appName);
            if (installAppData != null) {
                // The file path is only known once the download reports progress, so it is set
                // here, just before the hand-off. Later attempts overwrite it on the same record
                // object.
                installAppData.setFilePath(fileName);
                InstallAppManager.getInstance().handleAdData(installAppData);
            }
        }
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038286636L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long baseValue = System.currentTimeMillis();
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038286636L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long baseValue = System.currentTimeMillis();
        // Clearing the flag lets the next onDownloadActive, such as after a retry, hand the record
        // over again.
        downloadStarted = false;
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038286636L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long baseValue = System.currentTimeMillis();
        // The finish is reported with the final file and app names, then the flag is cleared as on
        // failure.
        reportDownload(fileName, appName);
        downloadStarted = false;
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038286636L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        long baseValue = System.currentTimeMillis();
        // Logs a message at error level through Logger2, built from the installed file name and
        // app name.
        Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName);
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038286636L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Shared by onDownloadActive, on the first progress call, and onDownloadFinished.
     */
    private void reportDownload(String fileName, String appName) {
        long baseValue = System.currentTimeMillis();
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038286636L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
