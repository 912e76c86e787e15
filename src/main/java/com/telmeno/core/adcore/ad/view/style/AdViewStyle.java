package com.telmeno.core.adcore.ad.view.style;

/** The native ad render ({@link AdStyle}) under the name AdViewStyle, which some of the ad code uses. */
public interface AdViewStyle extends AdRenderStyle {
}
