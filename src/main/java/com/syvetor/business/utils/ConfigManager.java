/*
 * Reads and writes one SharedPreferences file through a lazily created singleton, so every caller
 * sees the same stored values. initVersion must run early in each start, because hasVersionChanged
 * only reports what that call found. The activation flow stores its result with saveEnabledFlag;
 * after that, hasKey turns true, the prompt stops showing, and isStale compares the stored version
 * with the running one. Several readers return the same closed-ads flag under different names.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.vipgift.AppConfig;

import unnamed.AdSwitchUtils;

/**
 * The app's start-up state kept across runs: the app version seen last, the device activation result (nature flag,
 * the version it was made under, the attribution count), the closed-ads and data-collection flags, the gift limit.
 */
public class ConfigManager {
    private static final String PREFS = "config_manager";
    private static final String KEY_VERSION = "version_code";
    private static final String KEY_NATURE = "nature_channel";
    private static final String KEY_ACTIVATED_VERSION = "activated_version";
    private static final String KEY_COUNT = "count";
    private static final String KEY_LIMIT = "limit";
    private static final String KEY_DONE = "data_collection_done";
    private static final String KEY_DISMISSED = "dismissed";
    private static final String KEY_AD_CLOSED = "ad_closed";
    private static final String KEY_SAVED_NAME = "saved_name";

    /**
     * The volatile field and the double check in getInstance together create exactly one instance,
     * and no thread can see it half-built.
     */
    private static volatile ConfigManager instance;
    private boolean versionChanged;
    private ADSdkPageLaunchChecker launchChecker;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the preferences on every call through AdSwitchUtils' context, so that context must
     * exist before any method here is used.
     */
    private SharedPreferences prefs() {
        return AdSwitchUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records this run's version; hasVersionChanged() then tells whether it differs from the last run's. */
    public void initVersion() {
        // Example: a fresh install reads 0, which differs from the running version code, so the
        // first run counts as changed. A second start of the same build reads its own code back
        // and gets false.
        int last = prefs().getInt(KEY_VERSION, 0);
        versionChanged = last != AppConfig.VERSION_CODE;
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        prefs().edit().putInt(KEY_VERSION, AppConfig.VERSION_CODE).apply();
    }

    public boolean hasVersionChanged() {
        return versionChanged;
    }

    public int getStoredCount() {
        // Returns the version that initVersion stored, or the running version code when none is
        // stored yet.
        return prefs().getInt(KEY_VERSION, AppConfig.VERSION_CODE);
    }

    /** Whether a device activation result is stored. */
    public boolean hasKey() {
        return prefs().contains(KEY_NATURE);
    }

    /** Whether the stored activation was made under another app version. */
    public boolean isStale() {
        // With nothing stored this reads 0, so a missing activation also counts as stale unless
        // the running version code is 0.
        return prefs().getInt(KEY_ACTIVATED_VERSION, 0) != AppConfig.VERSION_CODE;
    }

    public void saveEnabledFlag(boolean nature) {
        // The flag and the current version code go in one edit, so hasKey turns true and isStale
        // turns false for this build together.
        prefs().edit().putBoolean(KEY_NATURE, nature).putInt(KEY_ACTIVATED_VERSION, AppConfig.VERSION_CODE).apply();
    }

    public boolean isNaturalChannel() {
        // Reads false when nothing is stored, so a device that was never activated is not treated
        // as natural.
        return prefs().getBoolean(KEY_NATURE, false);
    }

    /** The permission prompt shows until a device activation is stored. */
    public boolean shouldShowPrompt() {
        return !hasKey();
    }

    public void saveCount(int count) {
        // Each save overwrites the previous count; getCount reads 0 until one is stored.
        prefs().edit().putInt(KEY_COUNT, count).apply();
    }

    public int getCount() {
        return prefs().getInt(KEY_COUNT, 0);
    }

    public void setLimit(int limit) {
        prefs().edit().putInt(KEY_LIMIT, limit).apply();
    }

    /** The closed-ads state under its other name (= isAdClosed). */
    public boolean claimFirstRun() {
        return isAdClosed();
    }

    public void markDone() {
        prefs().edit().putBoolean(KEY_DONE, true).apply();
    }

    /** Whether data collection was started in an earlier run (markDone). */
    public boolean readFlagFalse() {
        return prefs().getBoolean(KEY_DONE, false);
    }

    public boolean readDismissedFlag() {
        return prefs().getBoolean(KEY_DISMISSED, false);
    }

    /** Whether ads are closed for this user (nothing in the first commit stores it: ads stay on). */
    public boolean isAdClosed() {
        return prefs().getBoolean(KEY_AD_CLOSED, false);
    }

    /** The pages' and game's ad calls stop when this is true: the same closed-ads state. */
    public boolean isAvailable() {
        return isAdClosed();
    }

    public void setListener(ADSdkPageLaunchChecker checker) {
        launchChecker = checker;
    }

    /** The user's name as saved for notifications ("" when none). */
    public String getSavedName() {
        return prefs().getString(KEY_SAVED_NAME, "");
    }
}
