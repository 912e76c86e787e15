/*
 * Checks the thread helpers. ThreadHandlers' main-thread posts run inline or through the main
 * looper, and a removed delayed task never runs. Background posts, SingleTaskRunner and
 * ThreadPoolManager's pool all run tasks off the main thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ThreadsTest {

    @Test
    public void mainTasksRunInlineOrQueuedAndRemovedOnesNever() {
        List<String> ran = new ArrayList<>();
        Runnable late = () -> ran.add("late");
        ThreadHandlers.postToMain(() -> ran.add("queued"));
        // With false the task runs inline, since the test itself is on the main looper. The first
        // assertion sees only inline; the default postToMain waits for the looper.
        ThreadHandlers.postToMain(() -> ran.add("inline"), false);
        ThreadHandlers.postToMainDelayed(late, 1000);
        ThreadHandlers.removeFromMain(late);
        assertEquals(Arrays.asList("inline"), ran);
        // Idling for 2 seconds passes late's 1000 ms delay, yet late stays absent because it was
        // removed beforehand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("inline", "queued"), ran);
    }

    @Test
    public void backgroundTasksRunOffTheMainThread() throws Exception {
        // The count is 4: the direct background post, the delayed one, SingleTaskRunner and the
        // pool. removed is not counted.
        CountDownLatch done = new CountDownLatch(4);
        List<Boolean> onMain = new ArrayList<>();
        Runnable task = () -> {
            synchronized (onMain) {
                onMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
            done.countDown();
        };
        Runnable removed = () -> onMain.add(true);
        ThreadHandlers.postToBackground(task);
        ThreadHandlers.postToBackgroundDelayed(task, 1000);
        ThreadHandlers.postToBackgroundDelayed(removed, 1000);
        ThreadHandlers.removeFromBackground(removed);
        SingleTaskRunner.execute(task);
        ThreadPoolManager.getInstance().getPool().execute(task);
        // The delayed background task runs only after Robolectric's clock has moved one second.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // This short pause gives the removed task time to run, if it ever would, before the size
        // check expects exactly 4 entries.
        Thread.sleep(100);
        assertEquals(4, onMain.size());
        assertFalse(onMain.contains(true));
    }
}
