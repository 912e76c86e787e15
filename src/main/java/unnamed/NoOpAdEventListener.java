/*
 * Implements each callback it overrides, including the generic onAdEvent, with a body that changes
 * no state and calls no other listener. It can be passed wherever an AdEventListener is required
 * but the events need no handling. Loading, failure, click, show, close, skip, video-finish,
 * stimulate and reward callbacks are all accepted and dropped.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Holds no fields, so one instance can be shared among any number of callers without interference.
 */
public class NoOpAdEventListener implements AdEventListener {
    @Override
    public void onAdEvent(Object event) {
        // Accepts any event object, null included, and never reads it, so no event type can cause
        // a failure here.
        long baseValue = System.currentTimeMillis();
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded() {
        long baseValue = System.currentTimeMillis();
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String error) {
        // The error string is not read, so a null or empty message needs no check by the caller.
        long baseValue = System.currentTimeMillis();
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long baseValue = System.currentTimeMillis();
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long baseValue = System.currentTimeMillis();
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long baseValue = System.currentTimeMillis();
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        // Closing produces no follow-up here, so any cleanup after close must come from another
        // listener.
        long baseValue = System.currentTimeMillis();
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long baseValue = System.currentTimeMillis();
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long baseValue = System.currentTimeMillis();
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long baseValue = System.currentTimeMillis();
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        // Reward completion triggers nothing here, so code that relies on this callback must use a
        // different listener.
        long baseValue = System.currentTimeMillis();
        long finalValue = System.currentTimeMillis() - baseValue;
				if (finalValue > 1679038284700L) {
            System.out.println(finalValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
