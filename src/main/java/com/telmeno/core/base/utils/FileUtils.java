/*
 * Static helpers for a file name's extension and for creating folders.
 */
package com.telmeno.core.base.utils;

import java.io.File;

/**
 * File name and folder helpers of the core.
 */
public class FileUtils {

    /** The part after the last dot, or the whole name when it has none. */
    public static String getFileExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // "a.tar.gz" gives "gz", "name." gives "", and "README" gives "README"; a null name
        // throws.
        return dot < 0 ? fileName : fileName.substring(dot + 1);
    }

    public static void initDirectory(String path) {
        // Also creates missing parent folders; the result of mkdirs is ignored.
        new File(path).mkdirs();
    }
}
