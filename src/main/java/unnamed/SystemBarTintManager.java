package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class SystemBarTintManager {

    /** The default system bar tint color value. */
    public static final int SCRIM_COLOR = 0x99000000;

    private static String propertyValue;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> sysClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Method getMethod = sysClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                getMethod.setAccessible(true);
                propertyValue = (String) getMethod.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch(Throwable e) {
                propertyValue = null;
            }
        }
    }

    private final SystemBarConfig config;
    private boolean statusBarTintEnabled;
    private boolean navBarTintEnabled;
    private View statusBarTintView;
    private View navBarTintView;
    private boolean hasStatusBar;
    private boolean hasNavBar;


    /**
     * Constructor.
     *
     * @param activity The host activity.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarTintManager(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // check theme attrs
            int[] attrs = {android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation};
            TypedArray typedArray = activity.obtainStyledAttributes(attrs);
            try {
                hasStatusBar = typedArray.getBoolean(0, false);
                hasNavBar = typedArray.getBoolean(1, false);
            }

            finally {
                typedArray.recycle();
            }

            // check window flags
            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                hasStatusBar = true;
            }
            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                hasNavBar = true;
            }
        }

        config = new SystemBarConfig(activity, hasStatusBar, hasNavBar);
        // device might not have virtual navigation keys
        if (!config.isNavBarPresent()) {
            hasNavBar = false;
        }

        if (hasStatusBar) {
            addStatusBarView(activity, decorViewGroup);
        }

        if (hasNavBar) {
            addNavBarView(activity, decorViewGroup);
        }
    }

    /**
     * Enable tinting of the system status bar.
     *
     * If the platform is running Jelly Bean or earlier, or translucent system
     * UI modes have not been enabled in either the theme or via window flags,
     * then this method call will not have any visible effect.
     *
     * @param enabled enable color
     */
    public void setStatusBarEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        if (hasStatusBar) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Enable tinting of the system navigation bar.
     *
     * If the platform does not have soft navigation keys, is running Jelly Bean
     * or earlier, or translucent system UI modes have not been enabled in either
     * the theme or via window flags, then this method call will not have any
     * visible effect.
     *
     * @param enables enable color
     */
    public void setNavBarEnabled(boolean enables) {
        navBarTintEnabled = enables;
        if (hasNavBar) {
            navBarTintView.setVisibility(enables ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Apply the specified color tint to all system UI bars.
     *
     * @param color The color of the background tint.
     */
    public void setBarColor(int color) {
        applyStatusBarColor(color);
        applyNavBarColor(color);
    }

    /**
     * Apply the specified drawable or color resource to all system UI bars.
     *
     * @param res The identifier of the resource.
     */
    public void setBarResource(int res) {
        applyStatusBarResource(res);
        applyNavBarResource(res);
    }

    public void setBarDrawable(Drawable drawable) {
        applyStatusBarDrawable(drawable);
        applyNavBarDrawable(drawable);
    }

    /**
     * Apply the specified alpha to all system UI bars.
     *
     * @param alpha The alpha to use
     */
    public void setBarAlpha(float alpha) {
        applyStatusBarAlpha(alpha);
        applyNavBarAlpha(alpha);
    }

    /**
     * Apply the specified color tint to the system status bar.
     * @param color The color of the background tint.
     */
    public void applyStatusBarColor(int color) {
        if (hasStatusBar) {
            statusBarTintView.setBackgroundColor(color);
        }
    }

    public void applyStatusBarResource(int res) {
        if (hasStatusBar) {
            statusBarTintView.setBackgroundResource(res);
        }
    }

    public void applyStatusBarDrawable(Drawable drawable) {
        if (hasStatusBar) {
            statusBarTintView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Apply the specified alpha to the system status bar.
     * @param alpha The alpha to use
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void applyStatusBarAlpha(float alpha) {
        if (hasStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarTintView.setAlpha(alpha);
        }
    }

    /**
     * Apply the specified color tint to the system navigation bar.
     * @param color The color of the background tint.
     */
    public void applyNavBarColor(int color) {
        if (hasNavBar) {
            navBarTintView.setBackgroundColor(color);
        }
    }

    public void applyNavBarResource(int res) {
        if (hasNavBar) {
            navBarTintView.setBackgroundResource(res);
        }
    }

    public void applyNavBarDrawable(Drawable drawable) {
        if (hasNavBar) {
            navBarTintView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Apply the specified alpha to the system navigation bar.
     * @param alpha The alpha to use
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void applyNavBarAlpha(float alpha) {
        if (hasNavBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarTintView.setAlpha(alpha);
        }
    }

    /**
     * Get the system bar configuration.
     *
     * @return The system bar configuration for the current device configuration.
     */
    public SystemBarConfig getConfig() {
        return config;
    }

    /**
     * Is tinting enabled for the system status bar?
     *
     * @return True if enabled, False otherwise.
     */
    public boolean isStatusBarTinted() {
        return statusBarTintEnabled;
    }

    /**
     * Is tinting enabled for the system navigation bar?
     *
     * @return True if enabled, False otherwise.
     */
    public boolean isNavBarTinted() {
        return navBarTintEnabled;
    }

    /**
     * Add a View placeholder for the system status bar. This View is sized and
     * placed according to the translucent status bar screen metric.
     */
    private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
        statusBarTintView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeightValue());
        params.gravity = Gravity.TOP;
        if (hasNavBar && !config.isNavBarAtBottom()) {
            params.rightMargin = config.getNavBarWidthValue();
        }
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setBackgroundColor(SCRIM_COLOR);
        statusBarTintView.setVisibility(View.GONE);
        decorViewGroup.addView(statusBarTintView);
    }

    /**
     * Add a View placeholder for the system navigation bar. This View is sized
     * and placed according to the translucent navigation bar screen metric.
     */
    private void addNavBarView(Context context, ViewGroup decorViewGroup) {
        navBarTintView = new View(context);
        FrameLayout.LayoutParams params;
        // portrait or landscape?
        if (config.isNavBarAtBottom()) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeightValue());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(config.getNavBarWidthValue(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }

        navBarTintView.setLayoutParams(params);
        navBarTintView.setBackgroundColor(SCRIM_COLOR);
        navBarTintView.setVisibility(View.GONE);
        decorViewGroup.addView(navBarTintView);
    }

    /**
     * Class which describes system bar sizing and other characteristics for the current
     * device configuration.
     *
     */
    public static class SystemBarConfig {

        private static final String statusBarHeightRes = StringDecoder.decode(new byte[]{}, new byte[]{});;
        private static final String navBarHeightPortraitRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarHeightLandscapeRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String navBarWidthRes = StringDecoder.decode(new byte[]{}, new byte[]{});

        private static final String navBarPresentRes = StringDecoder.decode(new byte[]{}, new byte[]{});

        private final boolean translucentStatus;
        private final boolean translucentNav;
        private final int statusBarHeight;
        private final int actionBarHeight;
        private final boolean hasNavBarHeight;//是否有虚拟按钮
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean isPortrait;
        private final float smallestWidthDp;

        private SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean traslucentNavBar) {
            Resources res = activity.getResources();
            isPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;//是否是竖屏
            smallestWidthDp = getSmallestWidthDp(activity);//屏幕宽高中较小者(dp)
            statusBarHeight = getDimensionByName(res, statusBarHeightRes);//状态栏的高度
            actionBarHeight = getActionBarSize(activity);//actionbar的高度
            navBarHeight = getNavBarHeightForOrientation(activity);
            navBarWidth = getNavBarWidthForOrientation(activity);
            hasNavBarHeight = navBarHeight > 0;
            translucentStatus = translucentStatusBar;
            translucentNav = traslucentNavBar;
        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int getActionBarSize(Context context) {
            int result = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }

            return result;
        }


        //如果有虚拟按钮则获取虚拟按钮的高度
        private int getNavBarHeightForOrientation(Context context) {
            Resources res = context.getResources();
            int result = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasPermanentMenuKey2(context)) {
                    result = getDimensionByName(res, isPortrait ? navBarHeightPortraitRes : navBarHeightLandscapeRes);
                }
            }

            return result;
        }

        //如果有虚拟按钮则获取虚拟按钮的宽度
        private int getNavBarWidthForOrientation(Context context) {
            Resources res = context.getResources();
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (hasPermanentMenuKey2(context)) {
                    result = getDimensionByName(res, navBarWidthRes);
                }
            }
            return result;
        }

        /**
         * 判断是否有虚拟导航栏
         */
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean hasPermanentMenuKey2(Context context) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier(navBarPresentRes, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(resourceId != 0) {
                boolean hasMenuKey = res.getBoolean(resourceId);
                boolean navBarForcedOff = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(propertyValue);
                boolean navBarForcedOn = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(propertyValue);
                if(navBarForcedOff){
                    hasMenuKey = false;
                }else if(navBarForcedOn){
                    hasMenuKey = true;
                }
                return hasMenuKey;
            } else {
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
        }

        private int getDimensionByName(Resources res, String name) {
            int result = 0;
            int resourceId;
            if ((resourceId = res.getIdentifier(name, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))) > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
            return result;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        private float getSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        /**
         * 虚拟按钮是否在底部
         * Should a navigation bar appear at the bottom of the screen in the current
         * device configuration? A navigation bar may appear on the right side of
         * the screen in certain configurations.
         *
         * @return True if navigation should appear at the bottom of the screen, False otherwise.
         */
        public boolean isNavBarAtBottom() {
            return smallestWidthDp >= 600 || isPortrait;
        }

        /**
         * 获取状态栏的高度
         * Get the height of the system status bar.
         *
         * @return The height of the status bar (in pixels).
         */
        public int getStatusBarHeightValue() {
            return statusBarHeight;
        }

        /**
         * Get the height of the action bar.
         *
         * @return The height of the action bar (in pixels).
         */
        public int getActionBarHeightValue() {
            return actionBarHeight;
        }

        /**
         * Does this device have a system navigation bar?
         *
         * @return True if this device uses soft key navigation, False otherwise.
         */
        public boolean isNavBarPresent() {
            return hasNavBarHeight;
        }

        /**
         * Get the height of the system navigation bar.
         *
         * @return The height of the navigation bar (in pixels). If the device does not have
         * soft navigation keys, this will always return 0.
         */
        public int getNavBarHeightValue() {
            return navBarHeight;
        }

        /**
         * Get the width of the system navigation bar when it is placed vertically on the screen.
         *
         * @return The width of the navigation bar (in pixels). If the device does not have
         * soft navigation keys, this will always return 0.
         */
        public int getNavBarWidthValue() {
            return navBarWidth;
        }

        /**
         * Get the layout inset for any system UI that appears at the top of the screen.
         *
         * @param withActionBar True to include the height of the action bar, False otherwise.
         * @return The layout inset (in pixels).
         */
        public int getInsetTop(boolean withActionBar) {
            int insetTop = 0;
            if (translucentStatus) {
                insetTop += statusBarHeight;
            }
            if (withActionBar) {
                insetTop += actionBarHeight;
            }
            return insetTop;
        }

        /**
         * Get the layout inset for any system UI that appears at the bottom of the screen.
         *
         * @return The layout inset (in pixels).
         */
        public int getInsetBottom() {
            int inset = 0;
            if (translucentNav && isNavBarAtBottom()) {
                inset = navBarHeight;
            }
            return inset;
        }

        /**
         * Get the layout inset for any system UI that appears at the right of the screen.
         *
         * @return The layout inset (in pixels).
         */
        public int getInsetRight() {
            int inset = 0;
            if (translucentNav && !isNavBarAtBottom()) {
                inset = navBarWidth;
            }
            return inset;
        }
    }

}
