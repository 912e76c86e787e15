/*
 * Switches an Activity's or Window's status bar between light and dark content, and tints it,
 * using members looked up once by reflection when they exist and falling back to layout-parameter
 * flags or decor-view system UI bits. The static block resolves two Activity methods, a
 * LayoutParams field and an int View flag; a lookup that fails leaves null or zero, and every
 * public path checks before use. setStatusBarTone calls the color method directly when present,
 * otherwise derives a luminance from the color and routes through applyStatusBarDark and
 * applyWindowTone.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {
	
	/**
	 * Resolved only in the static block; null means the lookup failed, and setStatusBarTone and
	 * applyStatusBarDark choose their branch on that.
	 */
	private static Method toneColorMethod;
	private static Method toneDarkMethod    ;
	private static Field  toneParamsField   ;
	/**
	 * Stays 0 if the lookup fails, so setSystemUiFlag's OR and AND-NOT then leave the visibility
	 * bits unchanged.
	 */
	private static int    systemUiFlag;
	
	static {
		try {
			toneColorMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			toneDarkMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			toneParamsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		try {
			// getInt(null) reads the value of a static field.
			systemUiFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
	}
	
    public static boolean isLuminanceBelow(int color, int lutoff) {
		return luminance(color) < lutoff;
	}

    public static void setStatusBarTone(Activity activity, int color) {

		if (toneColorMethod != null) {
			try {
				toneColorMethod.invoke(activity, color);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			// With the weights in luminance, pure blue 0x0000FF gives (255*15)>>7 = 29, below 50,
			// so dark; pure red gives (255*38)>>7 = 75, not dark.
			boolean dark = isLuminanceBelow(color, 50);
			if (toneParamsField != null) {
				// dark is also passed as checkSystem, so without the reflected dark method the
				// window fallback runs only when dark is true.
				applyStatusBarDark(activity, dark, dark);
				applyWindowTone(activity.getWindow(), color);
			} else {
				setStatusBarDark(activity, dark);
			}

		}
	}

    public static void applyWindowTone(Window window, int color) {
		try {
			setToneParamsField(window, color);
			// Greater than LOLLIPOP_MR1 means API 23 and up; the flag is always set here, whatever
			// the luminance.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
				setSystemUiFlag(window.getDecorView(), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public static void setStatusBarDark(Activity activity, boolean dark) {
        // checkSystem is true, so setWindowStatusBarDark is used whenever the reflected dark
        // method is missing.
        applyStatusBarDark(activity, dark, true);
	}

    /**
     * 对WindowManager.LayoutParams 设置Flag
     */
    private static boolean setLayoutFlag(WindowManager.LayoutParams params, String flagName, boolean on) {
		try {
			// Reads a mask from the named field of params' own class, then ORs it into or clears
			// it from a second int field; returns true only when that field changed. params is
			// changed in place and is not reapplied to any window here.
			Field extraFlagField = params.getClass().getDeclaredField(flagName);
			extraFlagField.setAccessible(true);
			int extraFlags = extraFlagField.getInt(params);

			Field flagsField = params.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
			flagsField.setAccessible(true);
			int flags = flagsField.getInt(params);
			int newFlags = flags;
			if (on) {
				newFlags |= extraFlags;
			} else {
				newFlags &= ~extraFlags;
			}
			if (flags != newFlags) {
				flagsField.setInt(params, newFlags);
				return true;
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

    /**
     * 在 decorView 的 systemUiVisibility 上设置或清除标志位
     */
    private static void setSystemUiFlag(final View decorView, final boolean dark) {
		// Writes back only when a bit actually changes, avoiding a needless setSystemUiVisibility
		// call.
		int vis = decorView.getSystemUiVisibility();
		int newVis = vis;
		if (dark) {
			newVis |= systemUiFlag;
		} else {
			newVis &= ~systemUiFlag;
		}
		if (newVis != vis) {
			decorView.setSystemUiVisibility(newVis);
		}
	}

    private static void setToneParamsField(final Window window, final int color) {
		WindowManager.LayoutParams wlp   = window.getAttributes();
		if (toneParamsField!=null) {
			try {
				// Comparing first means setAttributes, which pushes the params to the window, is
				// called only on a real change.
				if (toneParamsField.getInt(wlp) != color) {
					toneParamsField.set(wlp, color);
					window.setAttributes(wlp);
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

    public static void setWindowStatusBarDark(final Window window, boolean dark) {
		// Below API 23 the layout-flag path is used; from 23 on, the system UI flag is set or
		// cleared and the tint field is reset to 0.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			WindowManager.LayoutParams winParams = window.getAttributes();
			setLayoutFlag(winParams, StringDecoder.decode(new byte[]{}, new byte[]{}), dark);
			
		} else {
			View decorView = window.getDecorView();
			if (decorView != null) {
				setSystemUiFlag(decorView, dark);
				setToneParamsField(window, 0x00000000);
			}
		}

	}

    private static void applyStatusBarDark(Activity activity, boolean color, boolean checkSystem) {

		if (toneDarkMethod != null) {
			try {
				// The boolean parameter color is what the reflected method receives, as it is what
				// setWindowStatusBarDark receives below.
				toneDarkMethod.invoke(activity, color);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else if(checkSystem){
			setWindowStatusBarDark(activity.getWindow(), color);
		}
	}

    private static int luminance(int color) {
		int r = (0xff0000 & color) >> 16;
		int g = (0x00ff00 & color) >> 8;
		int b = 0x0000ff & color;
		// The weights sum to 128, so >>7 divides by 128 and the result stays in 0..255; white
		// 0xFFFFFF gives 255. The masks ignore the alpha byte.
		return (r * 38 + g * 75 + b * 15) >> 7;
	}
}
