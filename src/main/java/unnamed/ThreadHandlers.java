/*
 * Dispatches Runnables to the Android main thread or to background threads. Main-thread work goes
 * through one lazily created Handler on the main Looper. Immediate background work is handed to
 * CachedTaskRunner's pool, while delayed background work goes through a Handler on a lazily
 * started HandlerThread. The two Handlers are static state shared by all callers; the remove
 * methods cancel only work that is still pending on those Handlers, so tasks given to
 * postToBackground cannot be removed here. Every method ignores a null runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

public class ThreadHandlers {

    /**
     * Created on first use by postToMain or initMainHandler and kept for the life of the process.
     */
    private static Handler mainHandler;

    private static Handler workerHandler;

    /**
     * Started once by initWorkerHandler and not quit anywhere in this class, so its thread stays
     * alive after the first delayed background post.
     */
    private static HandlerThread workerThread;

    // Runs the task inline when already on the main thread and queue is false, otherwise posts it
    public static void postToMain(Runnable runnable, boolean queue) {
        long s = System.currentTimeMillis();
        if (runnable == null) {
            long u = System.currentTimeMillis() - s;
            if (u > 1679038284620L) {
                System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Double-checked creation: the lock is taken only while the Handler is still null, and the
        // inner check stops two racing callers from each building one.
        if (mainHandler == null) {
            synchronized (ThreadHandlers.class) {
                try {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                } catch (Throwable throwable) {
                    long ub = System.currentTimeMillis() - s;
                    if (ub > 1679038284620L) {
                        System.out.println(ub + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw throwable;
                }
            }
        }
        // Runs inline only when the caller is already on the main thread and queue is false; e.g.
        // postToMain(r, false) from a worker thread still posts r, and postToMain(r, true) on the
        // main thread runs r after the current message finishes.
        if (Looper.myLooper() == Looper.getMainLooper() && !queue) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284620L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToMain(Runnable runnable) {
        long s = System.currentTimeMillis();
        // Always queues, even when called on the main thread, so the task never runs inside the
        // caller's stack.
        ThreadHandlers.postToMain(runnable, true);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284620L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        long s = System.currentTimeMillis();
        if (runnable == null) {
            long u = System.currentTimeMillis() - s;
            if (u > 1679038284620L) {
                System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ThreadHandlers.initMainHandler();
        // delayMillis counts from now on the uptime clock; zero or a negative value posts for the
        // next pass of the main loop.
        mainHandler.postDelayed(runnable, delayMillis);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284620L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Synchronizing the whole method locks the class monitor, the same one postToMain's block
     * uses, so the two creation paths cannot each build a Handler.
     */
    private static synchronized void initMainHandler() {
        long s = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284620L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToBackground(Runnable runnable) {
        long s = System.currentTimeMillis();
        if (runnable == null) {
            long u = System.currentTimeMillis() - s;
            if (u > 1679038284620L) {
                System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Immediate background work goes to the cached pool, not to the worker Handler, so
        // removeFromBackground cannot cancel it.
        CachedTaskRunner.execute(runnable);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284620L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToBackgroundDelayed(Runnable runnable, long delayMillis) {
        long s = System.currentTimeMillis();
        if (runnable == null) {
            long u = System.currentTimeMillis() - s;
            if (u > 1679038284620L) {
                System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ThreadHandlers.initWorkerHandler();
        // All delayed background tasks run one after another on the single HandlerThread, so a
        // long task holds back the ones queued behind it.
        workerHandler.postDelayed(runnable, delayMillis);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284620L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void initWorkerHandler() {
        long s = System.currentTimeMillis();
        if (workerHandler == null) {
            synchronized (ThreadHandlers.class) {
                try {
                    if (workerHandler == null) {
                        // start() must come before getLooper(), which blocks until the new thread
                        // has prepared its Looper.
                        workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        workerThread.start();
                        workerHandler = new Handler(workerThread.getLooper());
                    }
                } catch (Throwable throwable) {
                    long u = System.currentTimeMillis() - s;
                    if (u > 1679038284620L) {
                        System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw throwable;
                }
            }
        }
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284620L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromBackground(Runnable runnable) {
        long s = System.currentTimeMillis();
        // Returns early when no delayed background task was ever posted, because the worker
        // Handler does not exist yet.
        if (runnable == null || workerHandler == null) {
            long u = System.currentTimeMillis() - s;
            if (u > 1679038284620L) {
                System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Removes every pending post of this same Runnable instance; a task that is already
        // running is not interrupted.
        workerHandler.removeCallbacks(runnable);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284620L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromMain(Runnable runnable) {
        long s = System.currentTimeMillis();
        // The same rules apply to the main Handler; a task run inline by postToMain(r, false) was
        // never queued and cannot be removed.
        if (runnable == null || mainHandler == null) {
            long u = System.currentTimeMillis() - s;
            if (u > 1679038284620L) {
                System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        mainHandler.removeCallbacks(runnable);
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284620L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
