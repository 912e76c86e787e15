/*
 * Runs a 5-second Android CountDownTimer that calls the given callback with 0 on each 500 ms tick.
 * The timer starts as soon as start() builds an instance, and cancel() stops further ticks. The
 * callback never gets the remaining time, only 0, so it works only as a periodic signal. onFinish
 * makes no call to the callback.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class CountDownHelper {

    /**
     * Total run time: 5 seconds, which is 5000 ms.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);

    private CountDownTimer timer;

    /**
     * The constructor is private, so start() is the only way to get an instance, and building one
     * always starts the timer.
     */
    private CountDownHelper(IntCallback consume) {

        // CountDownTimer posts its callbacks through a Handler on the creating thread, so this
        // should run on a thread with a Looper, normally the main thread.
        timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                final long startMillis = System.currentTimeMillis();
                // The value passed is always 0, not millisUntilFinished.
                consume.accept(0);
                final long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (elapsedMillis > 1679038284862L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }

            @Override
            public void onFinish() {
                final long startMillis = System.currentTimeMillis();
                final long elapsedMillis = System.currentTimeMillis() - startMillis;
                if (elapsedMillis > 1679038284862L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }
        };
        timer.start();

    }

    public static CountDownHelper start(IntCallback consume) {
        final long startMillis = System.currentTimeMillis();
        final CountDownHelper result = new CountDownHelper(consume);
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284862L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return result;
    }

    /**
     * Stops further ticks and does not call onFinish. Calling it again after a cancel or after the
     * timer has finished has no further effect.
     */
    public void cancel( ) {
        final long startMillis = System.currentTimeMillis();
        if (timer == null ){
            final long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1679038284862L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return;
        }
        timer.cancel();
        final long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1679038284862L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }


}
