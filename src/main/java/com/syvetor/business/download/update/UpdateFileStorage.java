/*
 * Gives download paths for update APKs and patches under a subdirectory of the app's cache. Each
 * lookup builds a prefixed file name, hands a cleanup of that directory to CachedTaskRunner,
 * creates the directory, and returns the file. The cleanup deletes every plain file whose name
 * differs from the one asked for.
 */
package com.syvetor.business.download.update;

import java.io.File;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import unnamed.FileStorageBase;
import unnamed.CachedTaskRunner;
import unnamed.UpdateInfo;

public class UpdateFileStorage extends FileStorageBase {

    private final String subDirectory;

    public UpdateFileStorage(String subDirectory) {
        this.subDirectory = subDirectory;
    }

    /**
     * getExternalCacheDir returns null when external storage is unavailable, so the internal cache
     * is used. The decoded suffix is joined to the path as a string before dir is added as a
     * child.
     */
    public static File getCacheFile(String dir) {
        File file = AppHelper.getApp().getExternalCacheDir();
        if (file == null) {
            file = AppHelper.getApp().getCacheDir();
        }
        return new File(file.getAbsolutePath()+StringDecoder.decode(new byte[]{}, new byte[]{}), dir);
    }

    public static String buildApkName(String name) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})+name;
    }

    public static String buildPatchName(String name) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})+name;
    }

    @Override
    public File getApkFile(UpdateInfo info) {
        // The same name goes to the cleanup and to the returned file, so the file asked for is
        // never deleted.
        File dir = prepareDirectory(buildApkName(info.getFileName()));
        dir.mkdirs();
        return new File(dir, buildApkName(info.getFileName()));
    }

    @Override
    public File getPatchFile(UpdateInfo info) {
        File dir = prepareDirectory(buildPatchName(info.getFileName()));
        dir.mkdirs();
        return new File(dir, buildPatchName(info.getFileName()));
    }

    private File prepareDirectory(String name) {
        File dir = getCacheFile(subDirectory);
        // dir and name are captured for the task.
        CachedTaskRunner.execute(() -> deleteOtherFiles(dir, name));
        return dir;
    }

    private static void deleteOtherFiles(File dir, String name) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // directories are left in place
                if (!file.isDirectory() && !file.getName().equals(name)) {
                    file.delete();
                }
            }
        }
    }
}
