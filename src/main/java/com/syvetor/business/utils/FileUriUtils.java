package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/**
 * Helpers for file URIs and intent URI permissions.
 */
public class FileUriUtils {

    private FileUriUtils() {
    }

/**
 * Uses the FileProvider on Android 7.0 and later, a plain file URI before that.
 *
 * @param context context
 * @param file    target file
 * @return file URI
 */
    public static Uri getFileUri(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getFileProviderUri(context, file) : Uri.fromFile(file);
    }

/**
 * Gets the file URI through the FileProvider.
 *
 * @param context context
 * @param file    target file
 * @return file URI
 */
    public static Uri getFileProviderUri(Context context, File file) {
        return VipGiftFileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[0], new byte[0]), file);
    }


/**
 * Sets the file URI and type on the intent.
 *
 * @param context context
 * @param intent target intent
 * @param type   MIME type
 * @param file   target file
 * @param needWritePermission whether write permission is also granted
 */
    public static void setIntentFileData(Context context, Intent intent, String type, File file, boolean needWritePermission) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = getFileProviderUri(context, file);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needWritePermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

/**
 * Sets the URI and type on the intent.
 *
 * @param intent target intent
 * @param type   MIME type
 * @param uri    file URI
 * @param needWritePermission whether write permission is also granted
 */
    public static void setIntentUriData(Intent intent, String type, Uri uri, boolean needWritePermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needWritePermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

/**
 * Adds the URI permission flags to the intent.
 *
 * @param intent target intent
 * @param needWritePermission whether write permission is also granted
 */
    public static void addUriFlags(Intent intent, boolean needWritePermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (needWritePermission) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

/**
 * Creates the file and its parent folders if it does not exist.
 *
 * @param dirPath  parent folder
 * @param fileName file name
 * @return the file
 */
    public static File createFile(String dirPath, String fileName) {
        File file = new File(dirPath + File.separator + fileName);
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
