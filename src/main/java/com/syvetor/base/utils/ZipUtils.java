/*
 * Compresses strings into bytes and back in two formats: a single-entry ZIP archive through zip
 * and unzip, and raw Deflater output through deflate and inflate. Text is converted with the
 * CHARSET name from StringDecoder.decode. Data should therefore be decompressed by the matching
 * method here, using the same charset. Errors are printed and reported as null.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import com.syvetor.vipgift.StringDecoder;

public class ZipUtils {

    /**
     * Charset name that all four methods use to convert between strings and bytes.
     */
    public static final String CHARSET = StringDecoder.decode(new byte[] {}, new byte[] {});

    //字符串压缩成zip
    public static byte[] zip(String s) {
        // Null or empty input returns null rather than an empty archive.
        if (TextUtils.isEmpty(s)) {
            return null;
        }

        ByteArrayOutputStream out = null;
        ZipOutputStream zipOut = null;
        try {
            out = new ByteArrayOutputStream();
            zipOut = new ZipOutputStream(out);
            // The archive holds one entry whose name comes from the decoder; unzip ignores entry
            // names and reads whichever entry comes first.
            zipOut.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[] {}, new byte[] {})));
            zipOut.write(s.getBytes(CHARSET));
            zipOut.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (zipOut != null) {
                try {
                    zipOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // the archive is complete only after the stream has been closed
        return out.toByteArray();
    }

    /**
     * 解压字符串
     */
    public static String unzip(byte[] str) {
        if (str == null) {
            return null;
        }
        ByteArrayInputStream bin = null;
        ZipInputStream zin = null;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            bin = new ByteArrayInputStream(str);
            zin = new ZipInputStream(bin);
            // Only the first entry is read; any later entries are ignored.
            zin.getNextEntry();
            byte[] buffer = new byte[1024];
            int offset;
            while ((offset = zin.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            // Returning inside try still runs the finally block, so all three streams are closed
            // before the string reaches the caller.
            return out.toString(CHARSET);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bin != null) {
                try {
                    bin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }




    /**
     * 用 zlib 压缩数据
     * @param data    要压缩的数据
     * @param level   压缩级别
     * @param nowrap  nowrap 表示是否压缩后的数据无 zlib 头和校验和
     * @return        压缩后的结果
     */

    public static byte[] deflate(String data, int level, boolean nowrap) {

        if (null == data || TextUtils.isEmpty(data)) return null;

        try {
            byte[] input = data.getBytes(CHARSET);
            int inputLen = input.length;
            // Sizes the output buffer as the input length plus 10 plus a quarter of the input,
            // rounded up. Example: 100 input bytes give 100 + 10 + 25 = 135. A single deflate call
            // fills this buffer, so the result is at most outLen bytes.
            int outLen = inputLen + 10 + (int) Math.ceil(inputLen * 0.25F);
            byte[] buffer = new byte[outLen];
            Deflater deflater = new Deflater(level, nowrap);
            deflater.setInput(data.getBytes(CHARSET));
            deflater.finish();
            int size = deflater.deflate(buffer);
            // end() frees the native zlib memory; copyOf then trims the buffer to the bytes
            // actually written.
            deflater.end();
            return Arrays.copyOf(buffer, size);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用 zlib 解压数据
     * @param data   deflate 的字节数组
     * @param nowrap nowrap 表示是否压缩后的数据无 zlib 头和校验和
     * @return       返回解压后的结果
     */
    public static String inflate(byte[] data, int protocolVersion, boolean nowrap) {

        if (null == data) return null;
        try {
            // nowrap must match the value used when the data was deflated; a mismatch makes
            // inflate throw, and the catch turns that into null.
            Inflater inflater = new Inflater(nowrap);
            inflater.setInput(data);
            byte[] buffer = new byte[2955];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int size;
            // Inflates 2955 bytes at a time and stops at the first call that returns 0. That
            // happens at the end of the stream, or when more input or a preset dictionary is
            // needed.
            while ((size = inflater.inflate(buffer)) > 0) {
                out.write(buffer, 0, size);
            }
            inflater.end();
            return out.toString(CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
