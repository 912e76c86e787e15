/*
 * Opens the installed APK at sourceDir and returns its zip comment. ZipFile gives null when there
 * is no comment, and any failure also yields null.
 */
package com.telmeno.core.channel.library;

import android.content.Context;

import java.util.zip.ZipFile;

/**
 * The channel library's reader: the channel written into the installed APK as its zip comment, null when it has none.
 */
public class ChannelUtils {
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            return apk.getComment();
        } catch (Exception e) {
            return null;
        }
    }
}
