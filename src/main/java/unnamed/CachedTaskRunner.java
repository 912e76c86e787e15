/*
 * Runs Runnables on one process-wide cached thread pool, which starts threads on demand and reuses
 * idle ones. The static execute gets the single instance through getInstance and hands the task to
 * executeTask, which submits it to the pool and returns without waiting for it to finish.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.syvetor.vipgift.StringDecoder;

public class CachedTaskRunner {

    private final ExecutorService executor;

    /**
     * Private, so the only instance is the one the nested holder class creates.
     */
    private CachedTaskRunner() {
        this.executor = Executors.newCachedThreadPool();
    }

    public static void execute(Runnable runnable) {
        long s = System.currentTimeMillis();
        CachedTaskRunner.getInstance().executeTask(runnable);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static CachedTaskRunner getInstance() {
        long s = System.currentTimeMillis();
        // Reading the holder field starts the holder class's initialization on first use, which
        // the JVM runs once and thread-safely, so no locking is needed here.
        CachedTaskRunner ret = CachedHolder.instance;
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void executeTask(Runnable runnable) {
        long s = System.currentTimeMillis();
        // Returns as soon as the task is handed over; an exception thrown by the task surfaces on
        // the pool thread, not to this caller.
        executor.execute(runnable);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284619L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Lazily created singleton holder
    private static class CachedHolder {

        private static final CachedTaskRunner instance = new CachedTaskRunner();
    }
}
