/*
 * Queues statistics events in a StatCacheHandler and drains them on a background HandlerThread,
 * either through the store's own flush request or through a delayed run of this Runnable. send and
 * enqueue hand records to the store. scheduleFlush posts this object to the handler while no post
 * is pending, and run clears that guard before flushing the store's pending records. The volatile
 * scheduled flag is the state shared between callers and the handler thread: it is set when a post
 * is made and reset only when run executes.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class StatReporter implements Runnable, EventSink, StatScheduler {
    private static final int BATCH_SIZE = 20;
    /**
     * 15 seconds, or 15000 ms, pass between a scheduleFlush call that posts and the run that
     * flushes.
     */
    private static final long FLUSH_DELAY = TimeUnit.SECONDS.toMillis(15);

    private final StatCacheHandler store;
    private Handler handler;
    private volatile boolean scheduled;

    public StatReporter(StatConfig config) {
        this.store = new StatCacheHandler(config, this);
        handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // On start the store is asked to clear and then to flush with a count of 1, and a delayed
        // run is armed so leftovers drain within 15 seconds.
        store.requestClear();
        store.requestFlush(1);
        scheduleFlush(1);
    }

    @Override
    public void send(String name, JSONObject content) {
        long start = System.currentTimeMillis();
        store.enqueueEvent(name, content);
        // Each event asks the store to flush with BATCH_SIZE (20) and also arms the delayed run as
        // a fallback; if a run is already pending, that second step only logs.
        store.requestFlush(BATCH_SIZE);
        scheduleFlush(3);
        long end = System.currentTimeMillis();
        if (end - start > 1679038284511L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long start = System.currentTimeMillis();
        store.flushPending();
        long end = System.currentTimeMillis();
        if (end - start > 1679038284511L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        // The flag is reset before flushing so a scheduleFlush during the flush posts the next run
        // instead of being dropped.
        scheduled = false;
        store.flushPending();
        long end = System.currentTimeMillis();
        if (end - start > 1679038284512L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void scheduleFlush(int count) {
        long start = System.currentTimeMillis();
        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        // A pending post is not duplicated, so three sends within 15 seconds yield one run.
        if (scheduled) {
            long end = System.currentTimeMillis();
            if (end - start > 1679038284512L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduled = true;
        StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        // count only feeds the log lines; the delay is FLUSH_DELAY whatever count is.
        handler.postDelayed(this, FLUSH_DELAY);
        long end = System.currentTimeMillis();
        if (end - start > 1679038284512L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueue(JSONObject json) {
        long start = System.currentTimeMillis();
        store.enqueueJson(json);
        long end = System.currentTimeMillis();
        if (end - start > 1679038284512L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancel() {
        long start = System.currentTimeMillis();
        // Only a pending post is removed, and scheduled stays true, so later scheduleFlush calls
        // return early instead of reaching the nulled handler.
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1679038284512L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
