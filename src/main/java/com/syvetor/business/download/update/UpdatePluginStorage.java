package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.FileStorageBase;
import unnamed.UpdateInfo;

public class UpdatePluginStorage extends FileStorageBase {
    private File getStorageDir() {
        Context context = org.lzh.framework.updatepluginlib.util.a.a().c();
        File file = context.getExternalCacheDir();
        if (file == null) {
            file = context.getCacheDir();
        }
        file = new File(file, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return file;
    }

    @Override
    public File getApkFile(UpdateInfo info) {
        File dir = getStorageDir();
        FileUtils2.deleteFile(getStorageDir().getAbsolutePath());
        dir.mkdirs();
        File apk = new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{})+ info.getFileName());
        return apk;
    }

    @Override
    public File getPatchFile(UpdateInfo info) {
        File dir = getStorageDir();
        FileUtils2.deleteFile(getStorageDir().getAbsolutePath());
        dir.mkdirs();
        File patch = new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{})+ info.getFileName());
        return patch;
    }
}
