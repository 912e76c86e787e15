package com.telmeno.core.channel.library;

import android.content.Context;

/**
 * The channel library's reader under its plain name (the same reader as b.a).
 */
public class ChannelUtils {
    public static String getChannel(Context context) {
        return b.a(context);
    }
}
