/*
 * Loads drawables with bounds set to their intrinsic size and adjusts file names with a decoded
 * suffix.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

/**
 * 获取drawable的工具类
 * @ClassName DrawableUtils
 */
public class DrawableUtils {

    public static Drawable loadDrawableWithBounds(Context context, int drawableIID) {
        Drawable drawable = context.getResources().getDrawable(drawableIID);
        // Bounds are set so the drawable can be drawn directly, for example as a compound TextView
        // drawable, at its natural size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * Appends a decoded suffix only when the name contains one decoded marker and neither of two
     * others; otherwise the name returns unchanged.
     */
    public static String appendSuffix(String fileName) {
        if (fileName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !fileName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !fileName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            fileName = fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return fileName;
    }
}
