/*
 * Checks RateLimitHub's two rules through check, which returns 0 to let an event pass and a
 * nonzero code to block it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class RateLimitHubTest {

    @Test
    public void limiterLetsLimitThroughPerIntervalAndNoMore() {
        RateLimitHub hub = new RateLimitHub();
        // Limit 2 per interval. After adds for "a" and "b", "c" gets 6, but 0 when the fourth
        // argument is true. Removing "a" does not free a slot, so "c" still gets 6. Only moving
        // the clock 61 s ahead lets "c" pass again.
        hub.updateLimits(60, 2, 0, null);
        hub.add("a", "", "ev");
        assertEquals(0, hub.check("b", "", "ev", false, false));
        hub.add("b", "", "ev");
        assertEquals(6, hub.check("c", "", "ev", false, false));
        assertEquals(0, hub.check("c", "", "ev", true, false));
        hub.remove("a", "", "ev", 0, "");
        assertEquals(6, hub.check("c", "", "ev", false, false));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, hub.check("c", "", "ev", false, false));
    }

    @Test
    public void gateSamplesOutAKeySeenToday() {
        RateLimitHub hub = new RateLimitHub();
        // Only event "ev" is gated. remove with 20001 makes "v1" on "ev" return 5, while "v2" and
        // event "other" still pass. remove with 1 then lets "v1" pass again.
        hub.updateLimits(0, 0, 100, Collections.singletonList("ev"));
        assertEquals(0, hub.check("v1", "", "ev", false, false));
        hub.remove("v1", "", "ev", 20001, "");
        assertEquals(5, hub.check("v1", "", "ev", false, false));
        assertEquals(0, hub.check("v2", "", "ev", false, false));
        assertEquals(0, hub.check("v1", "", "other", false, false));
        hub.remove("v1", "", "ev", 1, "");
        assertEquals(0, hub.check("v1", "", "ev", false, false));
    }
}
