/*
 * Runs each Kuaishou ad format end to end through AdNetHarness, creating ads with AdLoaderFactory4
 * from an ad type number and a placement id. load, show, tap and tapDrawnAd drive the ad, while
 * heard collects the ad core's callbacks in order. Every test asserts the exact sequence. The type
 * number picks the format the test name describes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Kuaishou ads (AdLoaderFactory4), each format from the ad core's position through load, show, click and close. */
@RunWith(RobolectricTestRunner.class)
public class KuaishouAdsTest extends AdNetHarness {

    @Test
    public void rewardVideoGrantsTheRewardAndCloses() throws Exception {
        load(AdLoaderFactory4.class, 1, "4001");
        show();
        tap("ad");
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "reward", "rewardFinish", "closed"), heard);
    }

    @Test
    public void rewardVideoOnAFinishingActivityFailsToShow() throws Exception {
        load(AdLoaderFactory4.class, 1, "4002");
        // Finishing the activity after the load makes show report only showFailed.
        activity.finish();
        show();
        assertEquals(Arrays.asList("loaded", "showFailed"), heard);
    }

    @Test
    public void fullScreenVideoPlaysToTheEndAndCloses() throws Exception {
        load(AdLoaderFactory4.class, 2, "4003");
        show();
        tap("ad");
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "rewardFinish", "closed"), heard);
    }

    @Test
    public void shownFullScreenVideoCannotBeShownAgain() throws Exception {
        // After one full show and close, heard is cleared. A second show on the same ad must
        // report only showFailed, so a shown ad is not reusable.
        load(AdLoaderFactory4.class, 2, "4004");
        show();
        tap("ad_close");
        heard.clear();
        show();
        assertEquals(Arrays.asList("showFailed"), heard);
    }

    @Test
    public void fullScreenVideoLabelledRewardGrantsTheReward() throws Exception {
        load(AdLoaderFactory4.class, 10, "4010");
        show();
        // No click is made, yet this placement still reports "reward" between videoFinish and
        // rewardFinish.
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "reward", "rewardFinish", "closed"), heard);
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        load(AdLoaderFactory4.class, 9, "4005");
        show();
        tap("ad");
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), heard);
    }

    @Test
    public void feedShowsInTheContainerAndIsDisliked() throws Exception {
        load(AdLoaderFactory4.class, 4, "4006");
        show();
        tap("ad");
        // For the feed, tapping the close view is the dislike, and it is reported as "closed".
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), heard);
    }

    @Test
    public void drawAdShowsInTheContainer() throws Exception {
        load(AdLoaderFactory4.class, 5, "4007");
        show();
        // A draw ad has no close step, so the sequence ends at the click.
        tap("ad");
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), heard);
    }

    @Test
    public void selfRenderAdIsDrawnExposedAndClicked() throws Exception {
        load(AdLoaderFactory4.class, 3, "4008");
        show();
        tapDrawnAd();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), heard);
    }

    @Test
    public void splashShowsAndEnds() throws Exception {
        load(AdLoaderFactory4.class, 7, "4009");
        show();
        tap("ad");
        tap("ad_close");
        // Unlike the GDT splash, this splash reports no videoFinish before "closed".
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), heard);
    }

    @Test
    public void placementWithoutAdFailsTheLoad() throws Exception {
        // Placement "0" fails the load, so show is never reached and "failed" is the only event.
        load(AdLoaderFactory4.class, 9, "0");
        assertEquals(Arrays.asList("failed"), heard);
    }
}
