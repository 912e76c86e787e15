/*
 * Forwards each of the four ad callback events to a wrapped callback and times how long that
 * wrapped call takes. A null delegate is allowed, in which case every event does only the timing
 * check. Each call runs on the caller's thread, so the measured time covers the delegate's full
 * synchronous work. If the delegate throws, the exception propagates and the timing check for that
 * event is skipped.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.AdData;

public class TimedCallbackDelegate implements AdCallback {
    /**
     * Set once in the constructor and never changed, so one wrapper always forwards to the same
     * callback.
     */
    private final AdCallback delegate;

    public TimedCallbackDelegate(AdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdLoaded(AdData adData) {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdLoaded(adData);
        }
        long duration = System.currentTimeMillis() - startTime;
        // The duration comes from wall-clock time, so a clock change during the delegate call can
        // make it negative or unexpectedly large.
        if (duration > 1679038284655L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(String error) {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onError(error);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284655L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStart() {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onStart();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284655L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStop() {
        long startTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onStop();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1679038284655L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
