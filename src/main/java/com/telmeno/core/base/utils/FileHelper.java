/*
 * Static file helpers that never pass an IOException to the caller.
 */
package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Small file helpers of the ad core. */
public final class FileHelper {
    private FileHelper() {
    }

    public static void appendText(String path, String text) {
        // true opens the file in append mode and creates it if missing; a failed write is printed
        // and dropped, so the caller never learns of it.
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static long getLength(File file) {
        // Null gives 0, and so does a missing file, since File.length returns 0 for it.
        return file == null ? 0 : file.length();
    }

    public static boolean delete(String path) {
        // Returns false when nothing was deleted.
        return new File(path).delete();
    }
}
