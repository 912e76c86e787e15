/*
 * Gives paths for downloaded APKs and patches in one fixed folder of the app's cache, external
 * when available. Each lookup creates the folder and, on the caller's thread, deletes every entry
 * except the returned file.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.FileStorageBase;
import unnamed.UpdateInfo;

public class UpdatePluginStorage extends FileStorageBase {
    private File getStorageDir() {
        Context context = AppHelper.getApp();
        File file = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable.
        if (file == null) {
            file = context.getCacheDir();
        }
        file = new File(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return file;
    }

    @Override
    public File getApkFile(UpdateInfo info) {
        File dir = getStorageDir();
        dir.mkdirs();
        File apk = new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{})+ info.getFileName());
        deleteOthers(dir, apk);
        return apk;
    }

    @Override
    public File getPatchFile(UpdateInfo info) {
        File dir = getStorageDir();
        dir.mkdirs();
        File patch = new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{})+ info.getFileName());
        deleteOthers(dir, patch);
        return patch;
    }

    // older downloads go; the file asked for stays, so a second call (at install) keeps the download
    private static void deleteOthers(File dir, File keep) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // File.equals compares paths, so the kept file matches only when built from the
                // same dir and name.
                if (!file.equals(keep)) {
                    FileUtils2.deleteFile(file.getAbsolutePath());
                }
            }
        }
    }
}
