/*
 * Reacts to package broadcasts by cleaning up ad-download state for the package named in the
 * intent data. When the action equals a decoded constant, or the package is already installed, a
 * background task runs in order: remove the package from InstallAppManager's pending list, launch
 * it if StringListRegistry holds it, query AdDownloadManager for an ad plan, and remove
 * MustangDownloader's download entry. A broadcast without a context, an intent or data is ignored.
 */
package com.telmeno.core.adcore.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloader;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AdDownloadManager;
import unnamed.AppUtils2;
import unnamed.InstallAppManager;
import unnamed.StringListRegistry;
import unnamed.TaskScheduler;

public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        long currentTimeMillis2 = System.currentTimeMillis();
        // The tracking hook runs first, so ignored broadcasts are reported as well.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // Every later step takes the package name from the data URI's scheme-specific part, so a
        // broadcast without data cannot be handled.
        if (context == null || intent == null || intent.getData() == null) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
            if (currentTimeMillis3 > 1679038284818L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // Scheduling happens only if the action matches the decoded constant or the package is
        // currently installed; otherwise nothing is posted.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction()) || AppUtils2.isPackageInstalled(context, intent.getData().getSchemeSpecificPart())) {
            // The cleanup is posted to a background task so onReceive returns quickly; the
            // runnable captures the final context and intent.
            TaskScheduler.postToBackground(new Runnable() {
                public void run() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                    InstallAppManager.getInstance().removePendingApp(schemeSpecificPart);
                    if (StringListRegistry.getInstance().containsKeyword(schemeSpecificPart)) {
                        AppUtils2.launchApp(context, schemeSpecificPart);
                    }
                    // The result of hasAdPlan is not used here; only the call itself takes place.
                    AdDownloadManager.getInstance(context).hasAdPlan(schemeSpecificPart);
                    MustangDownloader.getInstance(context).removeDownload(schemeSpecificPart);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1679038284818L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis2;
        if (currentTimeMillis4 > 1679038284818L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
