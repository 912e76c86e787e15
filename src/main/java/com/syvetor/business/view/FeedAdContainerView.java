/*
 * prepareBanner adds each banner once, and layoutBanner then moves it, converting window
 * coordinates into coordinates inside this container.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layer over a page or game where positioned banner ads sit: each banner's own container is added here,
 * placed at a point of the window and shown or hidden.
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepareBanner(int width, ViewGroup banner) {
        // A banner that already has a parent is left where it is, so calling this again does not
        // add it twice. A width of 0 or less means wrap content.
        if (banner.getParent() == null) {
            addView(banner, new LayoutParams(width > 0 ? width : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void layoutBanner(ViewGroup banner, int x, int y, boolean hidden, boolean top) {
        int[] location = new int[2];
        getLocationInWindow(location);
        // Example: with the container at window (0, 200), the point (50, 300) places the banner at
        // (50, 100) inside it.
        banner.setX(x - location[0]);
        banner.setY(y - location[1]);
        if (top) {
            // bringToFront draws the banner above its sibling banners.
            banner.bringToFront();
        }
        updateBannerState(banner, hidden);
    }

    public void updateBannerState(ViewGroup banner, boolean hidden) {
        // INVISIBLE hides the banner but keeps its space in the layout.
        banner.setVisibility(hidden ? INVISIBLE : VISIBLE);
    }
}
