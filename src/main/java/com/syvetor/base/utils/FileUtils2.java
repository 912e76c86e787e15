/*
 * Plain java.io helpers that report failure by return value rather than by throwing; only
 * decompressToString lets exceptions out.
 */
package com.syvetor.base.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * File helpers: write a string to a file, delete a file or a folder with its content, read a compressed reply.
 */
public class FileUtils2 {

    public static boolean writeStringToFile(String path, String content, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // With append true the text is added to the end of an existing file, and with false the
        // file is replaced. A parent folder that could not be made shows up here as an
        // IOException.
        try (Writer writer = new FileWriter(file, append)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // listFiles is null for a plain file or a missing path, which stops the recursion.
        // Children go first because a folder must be empty before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getAbsolutePath());
            }
        }
        return file.delete();
    }

    /** The text of a body compressed by {@link CompressUtils#compress(byte[], int)}. */
    public static String decompressToString(byte[] data) throws Exception {
        // Decodes with the platform default charset.
        return new String(CompressUtils.decompress(data));
    }
}
