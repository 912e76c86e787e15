/*
 * Spreads Runnables over a pool of two background HandlerThreads, sending each new task to the
 * handler with the fewest messages queued or running. start creates the threads and handlers and
 * must run before post, postDelayed or removeCallbacks, because until then the handler array holds
 * nulls.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class HandlerDispatcher {

	private static final int POOL_SIZE = 2;
	/**
	 * Filled by start, with one handler per thread; the index matches the thread name suffix.
	 */
	private final CountingHandler[] handlers = new CountingHandler[POOL_SIZE];

	public HandlerDispatcher() {
	}

	public void start() {
		for (int i = 0; i < POOL_SIZE; i++) {
			HandlerThread t = new HandlerThread(THREAD_NAME_PREFIX + i);
			t.start();
			handlers[i] = new CountingHandler(t.getLooper());
		}
	}

	private static final String THREAD_NAME_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

	public void post(Runnable r) {
		postImmediate(r, false);
	}

	/**
	 * When the chosen handler's looper belongs to the calling thread and force is false, the task
	 * runs inline at once instead of being queued.
	 */
	public void postImmediate(Runnable r, boolean force) {
		if (r == null) return;
		Handler h = leastBusyHandler();
		if (h != null) {
			if (Looper.myLooper() == h.getLooper() && !force)
				r.run();
			else
				h.post(r);
		}
	}

	public void postDelayed(Runnable r, long delay) {
		if (r == null) return;
		CountingHandler h = leastBusyHandler();
		if (h != null) 
			h.postDelayed(r, delay);
	}

	public void removeCallbacks(Runnable r) {
		if (r == null) return;
		for (CountingHandler h : handlers)
			h.removeCallbacks(r);
	}

	/**
	 * Keeps the first handler with a strictly smaller pendingCount, so ties go to the lower index:
	 * counts {3,1} pick index 1, and {2,2} pick index 0.
	 */
	private CountingHandler leastBusyHandler() {
		CountingHandler selected = null;

		if (handlers.length > 0) {
			selected = handlers[0];
			for (CountingHandler h : handlers) {
				if (h.pendingCount < selected.pendingCount)
					selected = h;
			}
		}

		return selected;
	}

	private static class CountingHandler extends Handler {
		/**
		 * post and postDelayed both go through sendMessageAtTime, so this rises on each send and
		 * falls after each dispatch.
		 */
		private int pendingCount = 0;

		CountingHandler(Looper looper) {
			super(looper);
		}

		@Override
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			pendingCount++;
			return super.sendMessageAtTime(msg, uptimeMillis);
		}

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);;
			pendingCount--;
		}
	}
}
