/*
 * Implements all four ad callback events as no-ops that only take two clock readings and run the
 * same threshold print check. It can be passed wherever an AdCallback is required but no reaction
 * to the events is wanted, for example as the wrapped callback of TimedCallbackDelegate.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.AdData;

public class TimedNoOpCallback implements AdCallback {
    @Override
    public void onAdLoaded(AdData adData) {
        long startTime = System.currentTimeMillis();
        // Nothing runs between the two readings, so the duration is normally zero or one
        // millisecond unless the wall clock is adjusted in between.
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284655L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(String error) {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284655L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStart() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284655L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284655L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
