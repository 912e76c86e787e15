/*
 * Round-trips bytes through the zlib deflate format in memory. compress feeds the whole array
 * through a DeflaterOutputStream, and decompress drains an InflaterInputStream in 4 KB chunks. An
 * IOException becomes an unchecked IllegalStateException.
 */
package com.syvetor.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Deflate compression of request bodies and replies, at a given level.
 */
public class CompressUtils {

    public static byte[] compress(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream stream = new DeflaterOutputStream(out, deflater)) {
            stream.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            // The stream is closed first, which finishes the deflate output into out. The Deflater
            // is ended afterwards to free its native memory, because a stream given its own
            // Deflater does not end it on close.
            deflater.end();
        }
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InflaterInputStream stream = new InflaterInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = stream.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
