/*
 * Runs Runnables one at a time, in submission order, on a single background thread owned by one
 * lazily built shared instance. The static execute goes through getInstance to executeTask, which
 * queues the task on the executor's unbounded queue and returns at once.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

public class SingleTaskRunner {

    private final ExecutorService executor;

    /**
     * Public, so callers can also build separate serial runners beside the shared one, each with
     * its own thread.
     */
    public SingleTaskRunner() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    public static void execute(Runnable runnable) {
        long s = System.currentTimeMillis();
        SingleTaskRunner.getInstance().executeTask(runnable);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284620L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static SingleTaskRunner getInstance() {
        long s = System.currentTimeMillis();
        // First access initializes the holder class, which the JVM does once under its own
        // locking.
        SingleTaskRunner ret = SingleHolder.instance;
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284620L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void executeTask(Runnable runnable) {
        long s = System.currentTimeMillis();
        // If a task throws, the executor replaces its thread and goes on with the later tasks in
        // order.
        executor.execute(runnable);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284620L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Lazily created singleton holder
    private static class SingleHolder {

        private static final SingleTaskRunner instance = new SingleTaskRunner();
    }
}
