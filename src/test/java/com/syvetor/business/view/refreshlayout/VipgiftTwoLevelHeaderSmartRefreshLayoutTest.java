/*
 * Feeds a down, a move and an up touch straight into onTouchEvent, checking the state after the
 * move and after the release, then moves the main looper on so the layout can close by itself.
 */
package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Pulled far enough, the layout opens its second floor, tells its listener, and closes it again after 1.5 s. */
@RunWith(RobolectricTestRunner.class)
public class VipgiftTwoLevelHeaderSmartRefreshLayoutTest {

    /**
     * Builds a touch at x 0 and the given y, with down time and event time both set to now.
     */
    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 0, y, 0);
    }

    @Test
    public void opensTheSecondFloorAndClosesItAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipgiftTwoLevelHeaderSmartRefreshLayout layout = new VipgiftTwoLevelHeaderSmartRefreshLayout(activity, null);
        // Attaching the layout to the activity gives it a window, so the touches below can move
        // the header.
        activity.setContentView(layout);
        List<String> heard = new ArrayList<>();
        layout.setOnTwoLevelMultiPurposeListener(new VipgiftTwoLevelHeaderSmartRefreshLayout.OnTwoLevelMultiPurposeListener() {
            @Override
            public void onMoving(int offset) {
                heard.add("moving " + offset);
            }

            @Override
            public void onTwoLevel() {
                heard.add("two level");
            }
        });
        layout.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        // A 300 px drag from y 0 puts the layout in ReleaseToTwoLevel before any release.
        layout.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 300));
        assertEquals(RefreshState.ReleaseToTwoLevel, layout.getState());
        layout.onTouchEvent(touch(MotionEvent.ACTION_UP, 300));
        assertEquals(RefreshState.TwoLevel, layout.getState());
        // The listener's first offset for that 300 px drag is 150. onTwoLevel is the last call,
        // made when the release reaches TwoLevel.
        assertEquals("moving 150", heard.get(0));
        assertEquals("two level", heard.get(heard.size() - 1));

        // Running the main looper for 1500 ms brings the state back to None.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(RefreshState.None, layout.getState());
    }
}
