package com.telmeno.core.channel.library;

import android.content.Context;

import java.util.zip.ZipFile;

/**
 * Reads the channel a packer wrote into the APK: the comment of the APK's zip file ("" when none).
 */
public class ChannelUtils {
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? "" : comment.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
