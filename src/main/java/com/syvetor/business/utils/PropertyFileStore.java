/*
 * Keeps string key/value pairs in a Java Properties file at StoragePaths.configFolderAlt, but only
 * while AdSwitchUtils.isEnabled() is true and PermissionUtils reports the checked permission as
 * granted; otherwise reads return the caller's default and writes do nothing. One lazily created
 * instance serves all callers, and saveProperty and getProperty are synchronized on it, so a read
 * never overlaps the load-then-rewrite cycle in writeProperty. saveProperty makes sure the folders
 * and file exist, then writeProperty loads every stored key, changes one and writes them all back.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.AdSwitchUtils;
import unnamed.StoragePaths;

public class PropertyFileStore {
    /**
     * volatile makes a thread that sees a non-null instance also see it fully constructed, which
     * the double-checked locking in getInstance depends on.
     */
    private static volatile PropertyFileStore instance;

    private PropertyFileStore() {
    }

    public static PropertyFileStore getInstance() {
        if (instance == null) {
            synchronized (PropertyFileStore.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new PropertyFileStore();
                }
            }
        }
        return instance;
    }

    private void writeProperty(String path, String key, String value) {
        // Both conditions are tested again here, so the private method also does nothing on its
        // own when either fails.
        if (AdSwitchUtils.isEnabled() && PermissionUtils.isGranted(StringDecoder.decode(new byte[0], new byte[0]))) {
            Properties properties;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                properties = new Properties();
                inputStream = new FileInputStream(path);
                properties.load(inputStream);
                // The output stream is opened only after load has read the file, because opening a
                // FileOutputStream empties the file; swapping these steps would lose every other
                // stored key.
                outputStream = new FileOutputStream(path);
                properties.setProperty(key, value);
                properties.store(outputStream, StringDecoder.decode(new byte[0], new byte[0]) + key + StringDecoder.decode(new byte[0], new byte[0]));
            } catch (IOException ex) {
                // On an IOException the key is not saved and the caller is not told.
                ex.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public synchronized void saveProperty(String key, String value) {
        if (!AdSwitchUtils.isEnabled()) {
            return;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[0], new byte[0]))) {
            return;
        }
        File appFolder = new File(StoragePaths.appFolder);
        if (!appFolder.exists()) {
            // mkdir creates a single directory level and its result is not checked; any failure
            // surfaces later as an exception that writeProperty prints.
            appFolder.mkdir();
        }
        File appDataFolder = new File(StoragePaths.appDataFolder);
        if (!appDataFolder.exists()) {
            appDataFolder.mkdir();
        }
        File configFile = new File(StoragePaths.configFolderAlt);
        if (!configFile.exists()) {
            try {
                configFile.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        writeProperty(StoragePaths.configFolderAlt, key, value);
    }

    public synchronized String getProperty(String key, String defaultValue) {
        if (!AdSwitchUtils.isEnabled()) {
            return defaultValue;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[0], new byte[0]))) {
            return defaultValue;
        }
        Properties properties = new Properties();
        // A missing or unreadable file, or any other exception, falls through to the default, just
        // as a key absent from the file does.
        try (FileInputStream inputStream = new FileInputStream(StoragePaths.configFolderAlt)) {
            properties.load(inputStream);
            return properties.getProperty(key, defaultValue);
        } catch (Exception ignored) {
        }
        return defaultValue;
    }
}
