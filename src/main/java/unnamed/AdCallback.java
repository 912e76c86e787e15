package unnamed;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.AdData;

/** Hears an interactive (Hudong) ad: its data once loaded, an error, and its start and stop. */
public interface AdCallback {
    void onAdLoaded(AdData adData);

    void onError(String error);

    void onStart();

    void onStop();
}
