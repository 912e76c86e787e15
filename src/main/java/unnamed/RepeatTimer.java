/*
 * Runs a task after a first delay and then at a fixed period through a Handler, and keeps a
 * persisted flag recording whether the first run has happened. start stores the task and timings
 * and calls schedule. schedule posts a start or continue message only while the timer is idle, and
 * TickHandler turns that message into self-repeating tick messages. cancel drops pending ticks and
 * marks the timer idle. fire cancels, runs the task at once and leaves the cycle stopped until
 * schedule is called again.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * 可重复调度的定时器
 */
class RepeatTimer {

    /**
     * Message codes handled by TickHandler. Only MSG_TICK runs the task; the other codes only
     * decide how far away the next tick is posted.
     */
    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_CONTINUE = 2;
    private static final int MSG_TICK = 3;

    private Handler handler;
    private Runnable task;
    private long initialDelay;
    private long period;
    /**
     * True while no tick cycle is scheduled. schedule posts a message only in this state, so a
     * second call without cancel does not double the ticks.
     */
    private boolean idle;
    /**
     * Persisted once the task has run for the first time. After that, every later schedule, even
     * in a new process, waits a full period instead of the initial delay.
     */
    private boolean initialized;

    private SharedPrefsStore prefs;

    public RepeatTimer() {
        // A Handler made with the no-argument constructor is bound to the calling thread's Looper,
        // so ticks run on the thread that built the timer.
        handler = new TickHandler();
        // the store's name is hidden and reads as SessionTracker's: told apart by this class
        prefs = new SharedPrefsStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + getClass().getName());
        // Reads back whether an earlier run already reached the first tick; a store without the
        // key gives false.
        initialized = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        idle = true;
    }

    /**
     * 取消待执行的定时消息
     */
    void cancel() {
        long start = System.currentTimeMillis();

        // Each tick posts the next one, so removing the pending tick ends the repeating chain.
        handler.removeMessages(MSG_TICK);
        AdLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Going idle lets the next schedule call post a fresh start or continue message.
        idle = true;

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284652L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void schedule() {
        long start = System.currentTimeMillis();

        // Example with SessionTracker's 60 s and 180 s: the first schedule ever posts MSG_START
        // and the task runs at 60 s. Once the flag is stored, schedule posts MSG_CONTINUE and the
        // first run comes at 180 s.
        if (idle) {
            if (!initialized) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_CONTINUE);
            }
        }

        AdLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        idle = false;

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284652L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void start(Runnable task, long initialDelay, long period) {
        long start = System.currentTimeMillis();

        this.task = task;
        this.initialDelay = initialDelay;
        this.period = period;
        // If the timer is already running, schedule posts nothing, so a repeat call here only
        // swaps the task and timings used by the following ticks.
        this.schedule();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284652L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void fire() {
        long start = System.currentTimeMillis();

        // Cancelling first keeps a queued tick from running the task again right after this direct
        // run. Ticks stay stopped until schedule is called.
        cancel();
        task.run();
        if (!initialized) {
            markInitialized();
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284652L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void markInitialized() {
        long start = System.currentTimeMillis();

        initialized = true;
        prefs.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        AdLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679038284652L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private class TickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            long start = System.currentTimeMillis();

            switch (msg.what) {
                case MSG_RESET:
                    this.removeMessages(MSG_TICK);
                    // Restarts the cycle: any pending tick is dropped and the next one is a full
                    // period away.
                    this.sendEmptyMessageDelayed(MSG_TICK, period);

                    break;
                case MSG_START:
                    // 首次触发的消息在 arg1 中携带初始延迟
                    Message tickMessage = Message.obtain();
                    tickMessage.what = MSG_TICK;
                    // arg1 is an int, so the first tick can only be recognised when initialDelay
                    // fits in an int.
                    tickMessage.arg1 = (int) initialDelay;
                    this.sendMessageDelayed(tickMessage, initialDelay);

                    break;
                case MSG_CONTINUE:
                    this.sendEmptyMessageDelayed(MSG_TICK, period);

                    break;
                case MSG_TICK:
                    task.run();
                    // Ticks posted with sendEmptyMessageDelayed carry arg1 0, so only the tick
                    // from MSG_START matches. If initialDelay is 0, every tick matches and the
                    // flag is written each time.
                    if (msg.arg1 == initialDelay) {
                        markInitialized();
                    }

                    // Rescheduling here makes the task repeat every period until cancel removes
                    // the pending tick.
                    this.sendEmptyMessageDelayed(MSG_TICK, period);

                    break;
            }

            long cost = System.currentTimeMillis() - start;
            if (cost > 1679038284651L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
