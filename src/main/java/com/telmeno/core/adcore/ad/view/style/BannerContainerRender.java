/*
 * Adds nothing to BannerContainerView: its constructor passes both arguments on, so it builds the
 * same views and attaches them to the container.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/** The banner render ({@link BannerContainerView}) under the name BannerContainerRender, which some ad code uses. */
public class BannerContainerRender extends BannerContainerView {
    public BannerContainerRender(Context context, ViewGroup container) {
        super(context, container);
    }
}
