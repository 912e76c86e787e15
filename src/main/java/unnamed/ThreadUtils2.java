/*
 * Every method is a one-line delegate, so the many aliases differ only in which ThreadHandlers
 * call they reach. The single-argument UI variants pass false as the queue flag. runOnMain,
 * runOnMainThread and post use the one-argument postToMain, and the delayed ones use
 * postToMainDelayed. The pool is separate from ThreadHandlers' worker, so pool tasks and
 * background posts run on different threads.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's thread helpers under the names its callers use: main-thread work goes to ThreadHandlers' main handler,
 * background work to ThreadHandlers' worker thread, execute/executeAsync to a small pool.
 */
public class ThreadUtils2 {
    /**
     * Two fixed threads, created once for the class and never shut down here; tasks beyond two
     * wait in the executor's queue in the order they were submitted.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);

    public static void runOnUiThread(Runnable runnable) {
        ThreadHandlers.postToMain(runnable, false);
    }

    public static void runInUiThread(Runnable runnable) {
        ThreadHandlers.postToMain(runnable, false);
    }

    public static void runInUIThread(Runnable runnable) {
        ThreadHandlers.postToMain(runnable, false);
    }

    /**
     * The only UI variant that lets the caller choose the queue flag passed to postToMain.
     */
    public static void runInUIThread(Runnable runnable, boolean queue) {
        ThreadHandlers.postToMain(runnable, queue);
    }

    public static void runOnMain(Runnable runnable) {
        ThreadHandlers.postToMain(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        ThreadHandlers.postToMain(runnable);
    }

    public static void post(Runnable runnable) {
        ThreadHandlers.postToMain(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        ThreadHandlers.postToMainDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadHandlers.postToMainDelayed(runnable, delayMillis);
    }

    public static void runInBackground(Runnable runnable) {
        ThreadHandlers.postToBackground(runnable);
    }

    public static void runInWorkThread(Runnable runnable) {
        ThreadHandlers.postToBackground(runnable);
    }

    /**
     * execute and executeAsync are identical: both hand the runnable to the pool and return at
     * once.
     */
    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void executeAsync(Runnable runnable) {
        POOL.execute(runnable);
    }
}
