/*
 * Helpers that let an activity's content draw under the status bar and then offset views so they
 * clear it. The bar height is measured once and cached in a static field shared by every activity.
 * The margin, padding and height helpers all read it through getStatusBarHeight. Colouring takes a
 * separate path for each API level. From Lollipop the window's status bar color is used, and on
 * KitKat a SystemBarTintManager overlay view is used.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils {

    /**
     * The height in pixels, kept for the whole process; 0 means not yet measured. It is never
     * reset, so a later activity or rotation reuses the first value.
     */
    private static int statusBarHeight = 0;

    /**
     * The top of the visible display frame equals the bar height once the window has a frame, but
     * reads 0 before that, so a system dimension resource is the fallback. If both give 0, the
     * cache stays unset and the next call measures again.
     */
    public static void initStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;

            if (statusBarHeight <= 0) {
                Resources resources = activity.getResources();
                int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    /**
     * sdk21Color and the light-icon option apply only from Marshmallow, because the light flag
     * needs that level. Lollipop and Lollipop MR1 use sdk19Color, which is also the overlay color
     * on KitKat.
     */
    public static void setupStatusBar(Activity activity, boolean lightStatusBar, int sdk21Color, int sdk19Color) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0 and later
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This call replaces every visibility flag, including any light status bar bit, which
            // is why setLightStatusBar runs only after it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(sdk21Color);
                if (lightStatusBar) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(sdk19Color);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4 and later
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // A failure while building the overlay is swallowed, so the activity keeps going
            // without a tinted bar.
            try {
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarEnabled(true);
                tintManager.setBarColor(sdk19Color);
            } catch (Exception e) {
            }
        }
    }


    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR keeps the other visibility flags; clearLightStatusBar masks out the same bit with
            // AND NOT.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }
    }

    public static boolean isLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            return false;
        }
    }


    @SuppressLint("NewApi")
    public static void setTransparentStatusBar(Activity activity) {
        // On KitKat this only creates the overlay with its tint view hidden; no window flag is
        // added on that path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0 and later
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                try {
                    SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                    tintManager.setStatusBarEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    
    /** 将contentView第一个子View的topMargin设为状态栏高度 **/
	public static void setContentTopMargin(Activity activity) {
		// Assumes the first child of android.R.id.content has FrameLayout params, since the cast
		// throws otherwise. The margin is overwritten, not added, so calling this twice still
		// leaves a margin equal to the bar height.
		int topMargin = getStatusBarHeight(activity);
		View contentView = activity.findViewById(android.R.id.content);
		// 获取content view
		if (contentView instanceof ViewGroup) {
			// 获取content view的第一个子View
			View cureentView = ((ViewGroup) contentView).getChildAt(0);
			if (cureentView != null) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cureentView.getLayoutParams();
				params.topMargin = topMargin;
				cureentView.setLayoutParams(params);
			}
		}
	}

    
    /**
     * 将某个view的topMargin设为状态栏高度
     */
	public static <T extends ViewGroup.MarginLayoutParams> void setViewTopMargin(Activity activity, View cureentView) {
		// A null view, or params that aren't MarginLayoutParams, throws inside the try; the
		// exception is printed and the view is left unchanged.
		try {
			int topMargin = getStatusBarHeight(activity);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) cureentView.getLayoutParams();
			params.topMargin = topMargin;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * 为某个view设置状态栏padding padding为状态栏高度
     */
    public static void setViewPadding(Activity activity, View cureentView) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // Replaces only the top padding and keeps left, right and bottom, so repeated calls
            // leave the top padding equal to the bar height.
            cureentView.setPadding(cureentView.getPaddingLeft(), statusBarHeight, cureentView.getPaddingRight(), cureentView.getPaddingBottom());
            cureentView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setViewHeightWithStatusBar(Activity activity, View view) {
        // Passing 0 makes the view exactly as tall as the status bar.
        setViewHeight(activity, view, 0);
    }

    /**带状态栏高度的view*/
    public static void setViewHeight(Activity activity, View view, int px) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Sets a fixed pixel height, for example px 112 with a 63 px bar gives 175. Any
            // MATCH_PARENT or WRAP_CONTENT setting is replaced.
            layoutParams.height = px + statusBarHeight;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 从contentView第一个子View的topMargin中减去状态栏高度
     **/
    public static void resetContentTopMargin(Activity activity) {
        int topMargin = getStatusBarHeight(activity);
        View contentView = activity.findViewById(android.R.id.content);
        //获取content view
        if (contentView instanceof ViewGroup) {
            //获取content view的第一个子View
            View cureentView = ((ViewGroup) contentView).getChildAt(0);
            if (cureentView != null) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cureentView.getLayoutParams();
                // Subtracts only when the margin is at least the bar height, so it never turns
                // negative. With a 63 px bar, a margin of 63 becomes 0 and a margin of 40 is left
                // as is.
                if (params != null && params.topMargin >= topMargin) {
                    params.topMargin -= topMargin;
                    cureentView.setLayoutParams(params);
                }
            }
        }
    }
    
    
    /**
     * Touches no window flags, unlike setupStatusBar, so on Lollipop the color shows only if
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is already set. On KitKat the overlay appears only when
     * translucent status is on in the theme or the window flags.
     */
    public static void setStatusBarColor2(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4 and later
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0 and later
                activity.getWindow().setStatusBarColor(color);
            } else {
                try {
                    SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                    tintManager.setStatusBarEnabled(true);
                    tintManager.setBarColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
