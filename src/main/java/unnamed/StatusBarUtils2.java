/*
 * Thin layer over StatusBarUtils3 and BarUtils for status bar and navigation bar handling. Each
 * method forwards its arguments to one call and returns that call's result unchanged. Names here
 * do not always match the call they make. setStatusBarDarkMode calls setStatusBarAlpha,
 * setFullScreen calls setLightStatusBarIcons, adjustViewForStatusBar calls setStatusBarHeight, and
 * setWindowTranslucent calls setFullScreen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.BarUtils;
import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils2 {

    /**
     * 设置状态栏透明
     */
    public static void setStatusBarTransparent(Activity activity) {
        final long startMillis = System.currentTimeMillis();
        // All work is done by StatusBarUtils3 on the given activity.
        StatusBarUtils3.setStatusBarTransparent(activity);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284865L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 调整状态栏darkMode
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        final long startMillis = System.currentTimeMillis();
        // darkMode is passed unchanged as the second argument of setStatusBarAlpha.
        StatusBarUtils3.setStatusBarAlpha(activity, darkMode);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284865L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Resources xresources) {
        final long startMillis = System.currentTimeMillis();
        // The height is read from the Resources the caller passes in.
        final int result = StatusBarUtils3.getStatusBarHeight(xresources);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284865L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    public static int getNavigationBarHeight(Resources xresources) {
        final long startMillis = System.currentTimeMillis();
        // The height comes from BarUtils.getNavBarHeight, not from the passed Resources.
        final int result = BarUtils.getNavBarHeight();
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284865L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    /**
     * 设置状态栏样式
     */
    public static void setStatusBarStyle(Activity activity, boolean applyStatusBarTransparent, int statusBarColor, int statusBarTextColorMode) {
        final long startMillis = System.currentTimeMillis();
        // All four arguments are forwarded in order. What each statusBarTextColorMode value means
        // is decided by StatusBarUtils3.
        StatusBarUtils3.applyStatusBarStyle(activity, applyStatusBarTransparent, statusBarColor, statusBarTextColorMode);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284865L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 设置全屏，状态栏-透明，文字-白色
     */
    public static void setFullScreen(Activity activity) {
        final long startMillis = System.currentTimeMillis();
        // Delegates to setLightStatusBarIcons with the activity, not to any method named for full
        // screen.
        StatusBarUtils3.setLightStatusBarIcons(activity);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284865L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 调整视图顶部高度以适配状态栏，使其内容不被遮挡。
     */
    public static void adjustViewForStatusBar(Context context, View view) {
        final long startMillis = System.currentTimeMillis();
        // Forwards both the context and the view. StatusBarUtils3.setStatusBarHeight performs the
        // adjustment.
        StatusBarUtils3.setStatusBarHeight(context, view);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284865L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * 将指定的窗口设置为透明全屏模式。
     */
    public static void setWindowTranslucent(Window window) {
        final long startMillis = System.currentTimeMillis();
        // Takes a Window rather than an Activity, so callers pass the window they want changed.
        StatusBarUtils3.setFullScreen(window);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284865L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }
}
