/*
 * Keeps a map of ad clicks whose app was not installed yet, persists it in an MMKV store, and
 * polls on a background HandlerThread until each app appears or its record expires. The lazily
 * created singleton loads the map from the store once, in its constructor. track turns an
 * AdInstallInfo into an InstallRecord and schedules an immediate check; startChecking does the
 * same for records loaded from storage. Each check reports an install for apps that are now
 * present, removes those records and expired ones, saves the map asynchronously, and runs again a
 * minute later while records remain. Both entry points do nothing when install tracking is
 * disabled in AdCoreContext.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallTracker {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on the first scheduleCheck and never reset afterwards. Every later check is posted
     * through its handler.
     */
    private CheckThread pollThread;
    /**
     * Keyed by package name, so a second click on the same app replaces the earlier record and
     * restarts its three-day window. A ConcurrentHashMap lets the poll thread iterate while
     * records are added without a ConcurrentModificationException.
     */
    private final Map<String, InstallRecord> records = new ConcurrentHashMap<>();
    /**
     * The store name joins a fixed prefix with this class's fully qualified name, so moving or
     * renaming the class opens a different store.
     */
    private final MMKV store = MmkvProvider.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}) + InstallTracker.class.getName());

    private InstallTracker() {
        String decodeString = this.store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(decodeString)) {
            // The anonymous TypeToken captures Map<String, InstallRecord>, so Gson builds
            // InstallRecord values rather than generic maps. A missing or empty stored string
            // leaves the map empty.
            Map map = (Map) GsonUtils.fromJson(decodeString, new TypeToken<Map<String, InstallRecord>>() {
            }.getType());
            if (map != null) {
                this.records.putAll(map);
            }
        }
    }

    public static InstallTracker getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        InstallTracker instance2 = InstanceHolder.instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284694L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance2;
    }

    /**
     * Holder idiom: the JVM runs this initializer once, under the class-initialization lock, on
     * the first getInstance. Construction and the store load therefore happen lazily.
     */
    private static class InstanceHolder {
        private static final InstallTracker instance = new InstallTracker();
    }

    /**
     * Records restored from storage are polled only after this call, because the constructor
     * schedules nothing.
     */
    public void startChecking() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AdCoreContext.getInstance().isInstallTrackEnabled()) {
            Logger2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1679038284694L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (this.records.isEmpty()) {
            Logger2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            scheduleCheck();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1679038284694L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void track(AdInstallInfo adInstallInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AdCoreContext.getInstance().isInstallTrackEnabled()) {
            Logger2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1679038284694L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // A null info, such as create returns for a bean without a package name, is dropped
        // without any log.
        if (adInstallInfo == null) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1679038284694L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        saveRecord(adInstallInfo);
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1679038284694L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveRecord(AdInstallInfo adInstallInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        InstallRecord installRecord = new InstallRecord();
        String packageName = adInstallInfo.getPackageName();
        // An app that is already installed when the ad is clicked is not recorded, so no install
        // report ever follows for it.
        if (AppUtils.isAppInstalled(packageName)) {
            Logger2.info(logTag, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1679038284694L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        installRecord.setPackageName(packageName);
        installRecord.setClickTime(adInstallInfo.getCreateTime());
        installRecord.setBeanJson(GsonUtils.toJson(adInstallInfo.bean));
        // The record lives only in memory until the next check saves the map. That check is posted
        // right away by scheduleCheck.
        this.records.put(packageName, installRecord);
        scheduleCheck();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1679038284694L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void scheduleCheck() {
        long currentTimeMillis = System.currentTimeMillis();
        // The thread is created on first use. startThread runs before any post, so the handler
        // exists when postDelayed is called.
        if (this.pollThread == null) {
            this.pollThread = new CheckThread(new Runnable() {
                @Override
                public final void run() {
                    InstallTracker.this.checkRecords();
                }
            });
            this.pollThread.startThread();
        }
        if (!this.records.isEmpty()) {
            Logger2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A delay of zero replaces any pending minute-later run and checks right away.
            this.pollThread.postDelayed(0);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284694L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static class CheckThread extends HandlerThread {
        private Handler handler;
        private final Runnable task;

        public CheckThread(Runnable runnable) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = runnable;
        }

        private void startThread() {
            long currentTimeMillis = System.currentTimeMillis();
            start();
            // getLooper blocks until the started thread has its looper. The handler is therefore
            // bound to the poll thread, and the task runs there.
            if (this.handler == null) {
                this.handler = new Handler(getLooper());
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1679038284694L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // replaces any pending run of the task
        private void postDelayed(long j) {
            long currentTimeMillis = System.currentTimeMillis();
            // A null token clears every callback and message on this handler. Only postDelayed
            // posts to it, always the same task.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(this.task, j);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1679038284694L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void checkRecords() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.records.isEmpty()) {
            Logger2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1679038284694L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Logger2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdCoreContext.isDebug()) {
            Logger2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.records);
        }
        // Keys to drop are collected during the loop and removed after it.
        ArrayList arrayList = new ArrayList();
        Iterator<String> it = this.records.keySet().iterator();
        while (it.hasNext()) {
            String next = it.next();
            InstallRecord installRecord = this.records.get(next);
            // Expiry is tested before installation, so an app installed after the three days is
            // dropped without an install report.
            if (installRecord.isExpired()) {
                Logger2.info(logTag, next + StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrayList.add(next);
            } else if (AppUtils.isAppInstalled(next)) {
                Logger2.info(logTag, next + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String beanJson = installRecord.getBeanJson();
                // A null bean JSON still drops the record but sends no report. The parsed bean is
                // marked installed before AdStatisticsReporter receives it.
                if (beanJson != null) {
                    StatisticsAdBean statisticsAdBean = GsonUtils.fromJson(beanJson, StatisticsAdBean.class);
                    statisticsAdBean.setInstall(true);
                    AdStatisticsReporter.reportAdClickInstall(statisticsAdBean);
                }
                arrayList.add(next);
            } else {
                Logger2.info(logTag, next + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            this.records.remove((String) it2.next());
        }
        // The map is saved on every check, even when nothing was removed. The save runs through
        // CachedTaskRunner, so the map may change again before the JSON is written.
        saveToStore();
        // poll again in a minute while records remain
        if (!this.records.isEmpty()) {
            Logger2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Example: a record that stays pending is checked about every 60,000 ms, which allows
            // up to 4,320 checks before its 259,200,000 ms window closes.
            this.pollThread.postDelayed(60000);
        } else {
            Logger2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1679038284694L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveToStore() {
        long currentTimeMillis = System.currentTimeMillis();
        CachedTaskRunner instance2 = CachedTaskRunner.getInstance();
        instance2.executeTask(new Runnable() {
            @Override
            public final void run() {
                InstallTracker.this.saveToStoreNow();
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284694L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveToStoreNow() {
        long currentTimeMillis = System.currentTimeMillis();
        // Serializes the live map, so the stored copy shows the map as it is when this task runs,
        // not as it was when saveToStore was called.
        this.store.encode(prefKey, GsonUtils.toJson(this.records));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679038284694L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
