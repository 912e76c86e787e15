package com.telmeno.core.adcore.ad.view.style;

/** The native ad render ({@link AdStyle}) under the name AdStyleRender, which some of the ad code uses. */
public interface AdStyleRender extends AdViewRender {
}
