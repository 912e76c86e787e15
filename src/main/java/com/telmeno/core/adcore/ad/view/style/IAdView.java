package com.telmeno.core.adcore.ad.view.style;

/** The native ad render ({@link AdStyle}) under the name IAdView, which some of the ad code uses. */
public interface IAdView extends AdViewStyle {
}
