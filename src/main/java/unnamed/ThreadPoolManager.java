/*
 * Provides one process-wide, lazily built ManagedPool whose sizes come from the CPU count.
 * getInstance creates the manager under a class lock, getPool creates the ManagedPool under a
 * per-manager lock, and the ManagedPool waits until its first execute to build its
 * ThreadPoolExecutor. Pool threads come from the shared threadFactory, which numbers them with a
 * running counter. The queue holds at most 128 tasks; once it is full and the thread limit is
 * reached, the oldest queued task is dropped, so the caller is neither blocked nor rejected.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.syvetor.vipgift.StringDecoder;

/**
 * Lazily creates a shared, bounded thread pool sized from the CPU count.
 */
public class ThreadPoolManager {

    // Single pool instance
    private static volatile ThreadPoolManager instance;
    // Pool to use
    private volatile ManagedPool pool;
    /**
     * Lock object for the double-checked creation in getPool.
     */
    private final Byte[] poolLock = new Byte[0];

    private static final ThreadFactory threadFactory = new ThreadFactory() {

        // Starts at 1 and rises with each thread created, so every thread gets a distinct number
        // and numbers are not reused when idle threads end.
        private final AtomicInteger cnt = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            long s = System.currentTimeMillis();
            Thread tmp = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + cnt.getAndIncrement());
            long u = System.currentTimeMillis() - s;
            if (u > 1679038284620L) {
                System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tmp;
        }
    };

    public static ThreadPoolManager getInstance() {
        long s = System.currentTimeMillis();
        // Double-checked locking on the volatile field: the unlocked read is cheap once the
        // manager exists, and the second check stops a racing caller from building a second
        // manager.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                try {
                    if (instance == null) {
                        instance = new ThreadPoolManager();
                    }
                } catch (Throwable throwable) {
                    long p = System.currentTimeMillis() - s;
                    if (p > 1679038284621L) {
                        System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw throwable;
                }
            }
        }
        ThreadPoolManager ret = instance;
        long u1 = System.currentTimeMillis() - s;
        if (u1 > 1679038284621L) {
            System.out.println(u1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    private ThreadPoolManager() {

    }

    public ManagedPool getPool() {
        long s = System.currentTimeMillis();
        if (pool == null) {
            synchronized (poolLock) {
                try {
                    if (pool == null) {
                        // Example: with 4 CPUs the pool has 5 core threads and up to 9 threads,
                        // and threads beyond the core count end after 30000 ms idle.
                        int cpuCount = DeviceInfo.getCpuCount();
                        pool = new ManagedPool(cpuCount + 1,
                                cpuCount * 2 + 1, 30 * 1000L);
                    }
                } catch (Throwable throwable) {
                    long p = System.currentTimeMillis() - s;
                    if (p > 1679038284621L) {
                        System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw throwable;
                }
            }
        }
        ManagedPool ret = pool;
        long u = System.currentTimeMillis() - s;
        if (u > 1679038284621L) {
            System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Wraps a lazily created ThreadPoolExecutor with a bounded queue; when the
     * queue is full the oldest waiting task is discarded.
     */
    public static class ManagedPool {

        /**
         * Capacity of the work queue; once the core threads are busy, tasks wait here, and threads
         * beyond the core count start only when the queue is full.
         */
        private static final int MAX_QUEUE = 128;

        // Managed ThreadPool
        private volatile ThreadPoolExecutor executor;

        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;

        ManagedPool(int corePoolSize, int maxPoolSize, long keepaliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepaliveMillis;
        }

        /**
         * Synchronized so the executor is built only once; every submit also takes this lock, so
         * concurrent submitters go through one at a time.
         */
        public synchronized void execute(Runnable runnable) {
            long s = System.currentTimeMillis();
            if (executor == null) {
                // With DiscardOldestPolicy, a submit that finds all maximum threads busy and 128
                // tasks queued drops the head of the queue and retries, so the newest task is kept
                // and no exception is thrown.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                        keepAliveMillis, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(MAX_QUEUE), threadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(runnable);
            long u = System.currentTimeMillis() - s;
            if (u > 1679038284621L) {
                System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void remove(Runnable runnable) {
            long s = System.currentTimeMillis();
            // Skips removal when execute has never run, so there is no executor yet, or when the
            // executor has been shut down.
            if (runnable != null && executor != null && !executor.isShutdown()
                    && !executor.isTerminated()) {
                // Takes the task out only if it is still queued and has not started; it must be
                // the same Runnable instance that was passed to execute.
                executor.remove(runnable);
            }
            long u = System.currentTimeMillis() - s;
            if (u > 1679038284621L) {
                System.out.println(u + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
