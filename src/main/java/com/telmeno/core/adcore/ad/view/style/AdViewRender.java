package com.telmeno.core.adcore.ad.view.style;

/** The native ad render ({@link AdStyle}) under the name AdViewRender, which some of the ad code uses. */
public interface AdViewRender extends AdStyle {
}
