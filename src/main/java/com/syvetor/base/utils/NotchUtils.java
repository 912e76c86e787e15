/*
 * Adapts an Activity window to a display cutout and reports whether one exists and how tall it is.
 * applyCutoutSettings runs two version-gated steps: on API 28 and later it sets short-edges cutout
 * mode through the window attributes, and on API 26 or 27 for one matching brand it sets window
 * flags by reflection. Detection and height come from NotchHelper, and the height is kept in a
 * static cache.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.qmui.NotchHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

/**
 * 异形屏处理工具类
 */
public class NotchUtils {
    public static final int FLAG_256 = 256;
    public static final int FLAG_512 = 512;
    public static final int FLAG_1024 = 1024;

    /**
     * -1 means not yet measured; once set, the value is reused for every later Activity for the
     * life of the process.
     */
    private static int cachedCutoutHeight = -1;

    /**
     * 应用刘海屏配置
     * 统一处理9.0、8.0、8.1等版本的刘海屏适配
     *
     * @param activity 目标Activity
     */
    public static void applyCutoutSettings(Activity activity) {
        // The two steps gate on disjoint SDK ranges, so at most one of them changes the window on
        // a given device.
        enableShortEdgesCutout(activity);
        applyLegacyCutout(activity);
    }

    /**
     * 启用9.0及以上设备的刘海屏短边适配
     * 设置 WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
     *
     * @param activity Activity
     */
    public static void enableShortEdgesCutout(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * 处理8.0、8.1等低版本的刘海屏适配
     * 调用 applyLegacyCutoutFlags 设置必要Flag
     *
     * @param activity Activity
     */
    public static void applyLegacyCutout(Activity activity) {
        applyLegacyCutoutFlags(activity);
    }

    /**
     * 8.0、8.1设备动态设置 FLAG_256 | FLAG_512
     * 通过反射调用 Window 的方法
     *
     * @param activity Activity
     */
    public static void applyLegacyCutoutFlags(Activity activity) {
        // The && chain short-circuits, so the reflective property lookup runs only on API 26 or 27
        // and only after the brand matches.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)
                && Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && callStaticStringMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                ).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                Method method = Window.class.getMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        int.class
                );
                // Passes 256 | 512, which is 768, as a single int; a lookup or invoke failure is
                // only printed and leaves the window unchanged.
                method.invoke(activity.getWindow(), FLAG_256 | FLAG_512);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static String callStaticStringMethod(String key, String defaultValue) {
        try {
            Class cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            // The target method is static, so the receiver passed to invoke is ignored; any
            // exception returns defaultValue, which the caller compares as if it had been read.
            return (String) method.invoke(cls, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * 检查设备是否有刘海屏
     *
     * @param activity Activity
     * @return true表示有刘海屏
     */
    public static boolean hasDisplayCutout(Activity activity) {
        return NotchHelper.hasNotch(activity);
    }

    /**
     * 获取刘海屏高度，结果会被缓存
     *
     * @param activity Activity
     * @return 刘海屏高度
     */
    public static int getCutoutHeight(Activity activity) {
        // A null Activity yields 0 and leaves the cache untouched.
        if (activity == null) {
            return 0;
        }

        if (cachedCutoutHeight == -1) {
            cachedCutoutHeight = NotchHelper.getNotchHeight(activity);
        }
        return cachedCutoutHeight;
    }
}
