/*
 * A BannerContainerView whose button can get a left-to-right gradient background and a text
 * colour; both setters return this so they chain after the constructor.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/** The render of a draw (full-height video) ad, whose button takes the position's colours. */
public class DrawVideoRenderStyle extends BannerContainerView {
    public DrawVideoRenderStyle(Context context, ViewGroup container) {
        super(context, container);
    }

    public DrawVideoRenderStyle setBtnColors(int[] colors) {
        // Each call replaces the button's background with a new drawable.
        button.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        return this;
    }

    public DrawVideoRenderStyle setBtnTextColor(int color) {
        button.setTextColor(color);
        return this;
    }
}
