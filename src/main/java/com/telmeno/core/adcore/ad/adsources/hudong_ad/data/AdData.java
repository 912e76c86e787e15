package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

/** The data of a loaded interactive (Hudong) ad, as {@link unnamed.AdCallback#onAdLoaded(AdData)} hands it on. */
public interface AdData {
}
