/*
 * Controls the status bar: makes it transparent with content drawn behind it, sets background and
 * icon contrast per API level, and measures its height for placeholder views. Height lookups share
 * one static cache, filled by a chain of fallbacks: a reflective lookup, then a resource
 * identifier query, then a 36 dp default converted through DensityUtils. setStatusBarAlpha
 * delegates to applyStatusBarStyle, which calls setLightStatusBarIcons on API 23 and up.
 * setStatusBarHeight and getStatusBarHeightSafe both read through getStatusBarHeight.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏工具类。
 * 提供状态栏透明设置、高度获取、图标颜色控制等能力。
 */
public class StatusBarUtils3 {

    /**
     * Zero until a lookup succeeds; any value of zero or less counts as unknown, so the lookup
     * chain runs again on the next call.
     */
    private static int cachedStatusBarHeight;

    /**
     * Converted at call time with the class-load density, e.g. 36 dp at density 3.0 gives 108 px.
     */
    private static final int DEFAULT_HEIGHT_DP = 36;

    private static int getDefaultStatusBarHeight() {
		long curr = System.currentTimeMillis();
		int px = DensityUtils.dpToPx(DEFAULT_HEIGHT_DP);
		long end = System.currentTimeMillis();
		long cost=end-curr;
		if(cost>1679038285039L){
			System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return px;

	}


    /**
     * 设置状态栏完全透明（沉浸式）。
     * Android 5.0+ 清除 FLAG_TRANSLUCENT_STATUS 并将状态栏颜色设为透明；
     * Android 4.4+ 使用 FLAG_TRANSLUCENT_STATUS。
     */
    public static void setStatusBarTransparent(Activity activity) {
        long curr = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // The translucent flag is cleared first because it overrides any color given to
                // setStatusBarColor, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for that
                // color to apply. LAYOUT_FULLSCREEN with LAYOUT_STABLE lays content under the bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // setSystemUiVisibility replaces the whole flag set, so flags set earlier on
                    // the decor view, such as light status bar icons, are dropped.
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
		long end = System.currentTimeMillis();
		long cost=end-curr;
		if(cost>1679038285039L){
			System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		}

    /**
     * 根据页面颜色自适应设置状态栏透明度与图标颜色。
     *
     * @param activity   宿主 Activity
     * @param isDarkPage true = 暗色页面（状态栏透明 + 浅色图标）
     *                    false = 浅色页面（状态栏透明 + 深色图标，6.0 以下改用半透明黑色背景）
     */
    public static void setStatusBarAlpha(Activity activity, boolean isDarkPage) {
        long curr = System.currentTimeMillis();
        if (activity == null) {
			long end = System.currentTimeMillis();
			long cost=end-curr;
			if(cost>1679038285039L){
				System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
        // A light page needs dark icons, which is the Android light status bar mode. The
        // background is transparent on API 23 and up. On 21 and 22, where icons cannot be
        // darkened, a light page gets black at 0x33 alpha (about 20 percent) so the white icons
        // stay readable.
        boolean lightIcons = !isDarkPage;
        applyStatusBarStyle(activity, lightIcons, 0x00000000, lightIcons ? 0x33000000 : 0x00000000);
        long end = System.currentTimeMillis();
        long cost=end-curr;
        if(cost>1679038285039L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
	}

    /**
     * 获取状态栏高度（带缓存）。
     */
    public static int getStatusBarHeight(Resources resources) {
        long curr = System.currentTimeMillis();
        // A null Resources returns the default height without reading or writing the cache.
        if (resources == null) {
			int ret = getDefaultStatusBarHeight();
			long end = System.currentTimeMillis();
			long cost=end-curr;
			if(cost>1679038285039L){
				System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return ret;
		}

        // Any exception here, such as a missing class or field, a non-numeric value or an unknown
        // resource id, is printed and the next fallback runs.
        if (cachedStatusBarHeight <= 0) {
            try {
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = clazz.newInstance();
                Field field = clazz.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The field's value goes through toString and parseInt, so it must hold an integer
                // resource id.
                int sbarId = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = resources.getDimensionPixelSize(sbarId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 降级方案：通过资源标识符查询
        if (cachedStatusBarHeight <= 0) {
            // A result of -1 leaves the cache unknown, so the next fallback below runs.
            cachedStatusBarHeight = getStatusBarHeightFromResources(resources);
        }

        // 最终降级
        if (cachedStatusBarHeight <= 0) {
            // The default is cached too, so once it is used, later calls return it without
            // retrying the earlier lookups.
            cachedStatusBarHeight = getDefaultStatusBarHeight();
        }

        int ret = cachedStatusBarHeight;
        long end = System.currentTimeMillis();
        long cost=end-curr;
        if(cost>1679038285039L){
            System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 通过 Resources 的资源标识符查询状态栏高度，查不到时返回 -1。
     */
    private static int getStatusBarHeightFromResources(Resources resources) {
        long curr = System.currentTimeMillis();
        int id = resources.getIdentifier(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when nothing matches; that maps to -1, which the caller's check
        // of zero or less treats as not found.
        int ret = id > 0 ? resources.getDimensionPixelSize(id) : -1;
		long end = System.currentTimeMillis();
		long cost=end-curr;
		if(cost>1679038285039L){
			System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ret;
	}

    /**
     * 安全获取状态栏高度（低版本直接返回 0）。
     */
    public static int getStatusBarHeightSafe(Resources resources) {
        long curr = System.currentTimeMillis();
        // Below API 19 this returns 0 without touching the cache, matching setStatusBarHeight,
        // which also does nothing on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			long end = System.currentTimeMillis();
			long cost=end-curr;
			if(cost>1679038285039L){
				System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return 0;
		}
        int ret = getStatusBarHeight(resources);
		long end = System.currentTimeMillis();
		long cost=end-curr;
		if(cost>1679038285039L){
			System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ret;
	}

    /**
     * 应用状态栏样式（透明度+图标颜色），适配不同 API 等级。
     */
    public static void applyStatusBarStyle(Activity activity, boolean lightIcons,
                                             int bgColor, int fallbackColor) {
        long curr = System.currentTimeMillis();
        // activity must be non-null; unlike setStatusBarAlpha, this method does not check it.
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // bgColor is used only on API 23 and up, where icon color can be switched; 21 and 22
            // get fallbackColor instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(bgColor);
                // When lightIcons is false, the light-icon flag is already off, because the
                // setSystemUiVisibility call above replaced all flags.
                if (lightIcons) {
                    setLightStatusBarIcons(activity);
                }
            } else {
                window.setStatusBarColor(fallbackColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Android 4.4: 通过着色辅助类设置状态栏颜色
            try {
                // On API 19 and 20 the tint manager paints fallbackColor behind the translucent
                // bar; if it throws, only the translucent flag remains.
                SystemBarTintManager tintHelper = new SystemBarTintManager(activity);
                tintHelper.setStatusBarEnabled(true);
                tintHelper.setBarColor(fallbackColor);
            } catch (Exception ignored) {}
        }
		long end = System.currentTimeMillis();
		long cost=end-curr;
		if(cost>1679038285039L){
			System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /**
     * 设置亮色状态栏模式，即深色状态栏图标（Android 6.0+ 支持官方 API）。
     */
    public static void setLightStatusBarIcons(Activity activity) {
        long curr = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // The current flags are read and OR-ed, so the layout flags from applyStatusBarStyle
            // survive. This call must come after any fixed-value setSystemUiVisibility call, or
            // the flag is lost.
            int vis = decorView.getSystemUiVisibility();
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(vis);
        }
		long end = System.currentTimeMillis();
		long cost=end-curr;
		if(cost>1679038285039L){
			System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /**
     * 为目标视图设置状态栏高度（占位用）。
     */
    public static void setStatusBarHeight(Context ctx, View target) {
        long curr = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The height is applied only when target already has layout params, as after inflation
            // or after being added to a parent; otherwise nothing changes. ctx and target must be
            // non-null.
            ViewGroup.LayoutParams params = target.getLayoutParams();
            int statusBarH = getStatusBarHeight(ctx.getResources());
            if (params != null) {
                params.height = statusBarH;
                target.setLayoutParams(params);
            }
        }
		long end = System.currentTimeMillis();
		long cost=end-curr;
		if(cost>1679038285039L){
			System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /**
     * 设置全屏（4.4 以下隐藏状态栏，4.4+ 使用透明状态栏）。
     */
    public static void setFullScreen(Window window) {
		long curr = System.currentTimeMillis();
		// Below API 19 the bar is hidden. From 19 on it stays visible but translucent, with
		// content under it, so a setStatusBarHeight placeholder may be needed. setFlags with equal
		// value and mask sets that bit and leaves other flags as they are.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
		long end = System.currentTimeMillis();
		long cost=end-curr;
		if(cost>1679038285039L){
			System.out.println(cost+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
