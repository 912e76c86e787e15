/*
 * Lets threads wait until a fixed number of distinct indices have been reported done. markDone
 * records each index in a SparseBooleanArray and counts the latch down only on the first report of
 * that index, so repeated reports cannot release waiters early. awaitAll blocks until the count
 * reaches zero, and awaitTimeout does the same but gives up after the given time.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CompletionTracker {
    /**
     * Starts at total and reaches zero after total distinct indices are marked; further distinct
     * indices count down a latch already at zero and change nothing.
     */
    private final CountDownLatch latch;
    private final SparseBooleanArray completed;

    /**
     * A negative total makes CountDownLatch throw IllegalArgumentException; a total of zero makes
     * both waits return at once.
     */
    public CompletionTracker(int total) {
        latch = new CountDownLatch(total);
        completed = new SparseBooleanArray();
    }

    /**
     * Synchronized so the check in isDone and the flag write form one step; two threads reporting
     * the same index count down only once.
     */
    public synchronized void markDone(int index) {
        long time = System.currentTimeMillis();
        {
            if (!isDone(index)) {
                setDoneFlag(index);
                latch.countDown();
            }
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void awaitAll() throws Exception {
        long time = System.currentTimeMillis();
        {
            latch.await();
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean awaitTimeout(long timeout, TimeUnit unit) throws Exception {
        long time = System.currentTimeMillis();
        // True if every index was marked before the timeout, false if time ran out first.
        boolean reached = latch.await(timeout, unit);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reached;
    }

    private boolean isDone(int index) {
        long time = System.currentTimeMillis();
        boolean done = completed.get(index);
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return done;
    }

    private void setDoneFlag(int index) {
        long time = System.currentTimeMillis();
        {
            completed.put(index, true);
        }
        long time2 = System.currentTimeMillis() - time;
        if (time2 > 1679038284861L) {
            System.out.println(time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
