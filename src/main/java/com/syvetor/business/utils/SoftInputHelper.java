/*
 * Tracks the on-screen keyboard by measuring how far the visible window frame falls short of the
 * decor view's bottom. getKeyboardHeight keeps a static baseline for small gaps. The attach
 * methods call it on every global layout of the content view and report only changes. The layout
 * listener is stored as a view tag so that detachSoftInputListener can find and remove it.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;

public final class SoftInputHelper {

    /**
     * Tag key for the stored layout listener; attach and detach must use the same key.
     */
    private static final int listenerTagKey = -8;
    /**
     * Shared by all windows, and overwritten by every measurement that falls at or below the
     * threshold.
     */
    private static int lastKeyboardHeight;

    private SoftInputHelper() {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Whether keyboard is showing.
     *
     * @param activity The activity.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isKeyboardShowing(Activity activity) {
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    /**
     * Return the keyboard height.
     *
     * @param window The window.
     * @return the keyboard height
     */
    public static int getKeyboardHeight(Window window) {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int maxBottom = Math.max(decorView.getBottom(), rect.bottom);
        // Gap in pixels below the visible frame. Math.max keeps it from going negative when the
        // frame extends past the decor bottom.
        int keyboard = maxBottom - rect.bottom;
        // Small gaps are not a keyboard; they are remembered as the baseline to subtract.
        if (keyboard <= getOptionalSystemDimension() + getRequiredSystemDimension()) {
            lastKeyboardHeight = keyboard;
            return 0;
        } else {
            // Subtracts the last small gap as a baseline. For example, a 1200 px gap after a
            // remembered 126 px gap reports 1074.
            return keyboard - lastKeyboardHeight;
        }
    }

    private static int getRequiredSystemDimension() {
        Resources res = Utils.getApp().getResources();
        final int identifier = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An identifier of 0 makes getDimensionPixelSize throw, so this resource must exist.
        return res.getDimensionPixelSize(identifier);
    }

    // Returns 0 when the resource is not found.
    private static int getOptionalSystemDimension() {
        Resources resources = Utils.getApp().getResources();
        final int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resourceId != 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Register soft input changed listener.
     *
     * @param activity The activity.
     * @param listener The soft input changed listener.
     */
    public static void attachSoftInputListenerToActivity(Activity activity, SoftInputListener listener) {
        attachSoftInputListenerToWindow(activity.getWindow(), listener);
    }

    /**
     * Register soft input changed listener.
     *
     * @param window   The window.
     * @param listener The soft input changed listener.
     */
    public static void attachSoftInputListenerToWindow(final Window window, final SoftInputListener listener) {
        // The flag is cleared before the first measurement, so the starting height below is taken
        // without it.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        final FrameLayout contentView = window.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update the last height. It starts at the
        // current height, so no callback fires until the height changes.
        final int[] lastHeight = {getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener
                = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getKeyboardHeight(window);
                if (lastHeight[0] != height) {
                    listener.onSoftInputChanged(height);
                    lastHeight[0] = height;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // Only the newest listener is tagged. Attaching twice leaves the earlier listener
        // registered but unreachable by detach.
        contentView.setTag(listenerTagKey, onGlobalLayoutListener);
    }

    /**
     * Remove soft input changed listener.
     *
     * @param window The window.
     */
    public static void detachSoftInputListener(final Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return;
        Object tag = contentView.getTag(listenerTagKey);
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            // removeOnGlobalLayoutListener exists from API 16; on older versions the listener
            // stays attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(
                        (ViewTreeObserver.OnGlobalLayoutListener) tag
                );
            }
        }
    }

    public interface SoftInputListener {
        void onSoftInputChanged(int height);
    }
}
