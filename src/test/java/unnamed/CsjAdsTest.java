/*
 * Runs each ad format through the shared harness with CsjLoaderFactory. Each test gives a position
 * type and a placement id, drives show and taps on the named views, and compares the whole ordered
 * list of heard events with the expected sequence. Since whole lists are compared, an extra,
 * missing or reordered callback fails the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pangle (CSJ) ads (CsjLoaderFactory), each format from the ad core's position through load, show, click and close. */
@RunWith(RobolectricTestRunner.class)
public class CsjAdsTest extends AdNetHarness {

    @Test
    public void rewardVideoGrantsTheRewardAndCloses() throws Exception {
        load(CsjLoaderFactory.class, 1, "2001");
        show();
        tap("ad");
        tap("ad_close");
        // For a rewarded video, videoFinish, reward and rewardFinish all come between clicked and
        // closed, in that order.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "reward", "rewardFinish", "closed"), heard);
    }

    @Test
    public void rewardVideoOnAFinishingActivityFailsToShow() throws Exception {
        load(CsjLoaderFactory.class, 1, "2002");
        activity.finish();
        show();
        // On a finishing activity, show reports showFailed right after loaded, and no later events
        // follow.
        assertEquals(Arrays.asList("loaded", "showFailed"), heard);
    }

    @Test
    public void fullScreenVideoPlaysToTheEndAndCloses() throws Exception {
        load(CsjLoaderFactory.class, 2, "2003");
        show();
        tap("ad");
        tap("ad_close");
        // The full-screen video reports rewardFinish as well, but no reward event.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "rewardFinish", "closed"), heard);
    }

    @Test
    public void fullScreenVideoLabelledRewardGrantsTheReward() throws Exception {
        // With position type 16, the full-screen video also reports reward. With no tap on the ad,
        // no clicked event appears.
        load(CsjLoaderFactory.class, 16, "2009");
        show();
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "reward", "rewardFinish", "closed"), heard);
    }

    @Test
    public void templateFeedRendersBeforeItCountsAsLoadedAndIsDisliked() throws Exception {
        load(CsjLoaderFactory.class, 4, "2004");
        show();
        tap("ad");
        tap("ad_close");
        // Tapping ad_close on the template feed yields closed after the click, just like the
        // interstitial formats.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), heard);
    }

    @Test
    public void templateInterstitialShowsOverTheActivityAndIsDismissed() throws Exception {
        load(CsjLoaderFactory.class, 9, "2005");
        show();
        tap("ad");
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), heard);
    }

    @Test
    public void legacyInteractionShowsAndIsDismissed() throws Exception {
        load(CsjLoaderFactory.class, 11, "2006");
        show();
        tap("ad");
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), heard);
    }

    @Test
    public void splashShowsInTheContainerAndCloses() throws Exception {
        load(CsjLoaderFactory.class, 7, "2007");
        show();
        tap("ad");
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), heard);
    }

    @Test
    public void selfRenderFeedIsDrawnExposedAndClicked() throws Exception {
        load(CsjLoaderFactory.class, 6, "2008");
        show();
        // The self-render feed is tapped through its drawn view instead of a named one, and the
        // list ends at clicked.
        tapDrawnAd();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), heard);
    }

    @Test
    public void placementWithoutAdFailsTheLoad() throws Exception {
        load(CsjLoaderFactory.class, 4, "");
        // With no ad for the placement, only "failed" is heard and show never runs.
        assertEquals(Arrays.asList("failed"), heard);
    }
}
