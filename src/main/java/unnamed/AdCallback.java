/*
 * The four core events must be implemented; onAdClicked and onJumpCallback default to doing
 * nothing, so implementers override only what they use.
 */
package unnamed;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.AdData;

/**
 * Hears an interactive (Hudong) ad: its data once loaded, an error, and its start and stop; the ad's click and the
 * return from the page its click opened (HudongAdDataImpl calls these two, which the timed callbacks don't take).
 */
public interface AdCallback {
    void onAdLoaded(AdData adData);

    void onError(String error);

    void onStart();

    void onStop();

    default void onAdClicked() {
    }

    default void onJumpCallback() {
    }
}
