/*
 * Saves a bitmap to the given path and reports the result three ways. The media scanner is told of
 * the file only when the write succeeded, an optional toast shows the saved or failed string, and
 * the boolean is returned.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.syvetor.business.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Files the pages save: a picture written to the given path and handed to the gallery (media scanner). */
public class FileUtils {

    public static boolean saveImageToGallery(Context context, Bitmap bitmap, boolean showToast, String filePath,
                                             String fileName, Bitmap.CompressFormat format) {
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        boolean saved;
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest, and lossless formats such as PNG ignore it. Any
            // exception, such as a missing folder or a denied write, counts as not saved.
            saved = bitmap.compress(format, 100, out);
        } catch (Exception e) {
            saved = false;
        }
        if (saved) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
        if (showToast) {
            Toast.makeText(context, saved ? R.string.business_common_picture_saved : R.string.business_common_picture_failed,
                    Toast.LENGTH_SHORT).show();
        }
        return saved;
    }
}
