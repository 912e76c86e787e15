/*
 * Keeps one shared instance that passes each runnable to ThreadUtils2's fixed two-thread pool.
 */
package unnamed;

/** Runs work off the main thread (ThreadUtils2's pool). */
public class ThreadExecutor {
    private static final ThreadExecutor INSTANCE = new ThreadExecutor();

    public static ThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        ThreadUtils2.execute(runnable);
    }
}
