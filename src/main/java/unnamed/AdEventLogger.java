/*
 * Implements every ad callback in the listener interface as a no-op apart from timing. Each method
 * reads the clock twice, subtracts the readings and prints the elapsed milliseconds with a decoded
 * suffix only when that value exceeds a fixed threshold. No callback reads its arguments, keeps
 * state or calls into other code, so callbacks may arrive in any order, any number of times, from
 * any caller without effect on one another.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

/**
 * Holds no fields, so one instance can be shared by any number of ad sources.
 */
public class AdEventLogger implements IAdListener2 {
    @Override
    public void onAdLoaded() {
        // The start reading is taken first so the subtraction below measures only the time between
        // the two clock calls in this method.
        long time = System.currentTimeMillis();
        // The elapsed value is normally zero or a few milliseconds, which stays far below the
        // threshold on the next line, so in that case nothing is printed.
        time = System.currentTimeMillis() - time;
        if (time > 1679038284699L) {
            // The decoder receives two empty arrays, so this line builds its text from the elapsed
            // value plus whatever the decoder returns for that input.
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String errorMsg) {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1679038284699L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1679038284699L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1679038284699L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1679038284699L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1679038284699L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1679038284699L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1679038284699L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1679038284699L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1679038284699L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorMsg) {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1679038284699L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo extraRewardInfo) {
        long time = System.currentTimeMillis();
        time = System.currentTimeMillis() - time;
        if (time > 1679038284699L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
