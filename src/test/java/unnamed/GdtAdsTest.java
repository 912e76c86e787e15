/*
 * Checks that each GDT ad format behaves as expected from the ad core's side. Each test passes
 * AdWorkerFactory, a number and a placement id to the harness's load, then calls show. It then
 * taps the views named "ad" and "ad_close", or the drawn ad, and compares the callbacks collected
 * in heard with the expected list. Because the comparison is list equality, both the order of the
 * events and the absence of extra events are checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GDT ads (AdWorkerFactory), each format from the ad core's position through load, show, click and close. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdsTest extends AdNetHarness {

    @Test
    public void rewardVideoGrantsTheRewardAndCloses() throws Exception {
        load(AdWorkerFactory.class, 7, "3001");
        show();
        tap("ad");
        tap("ad_close");
        // A reward video reports videoFinish, reward and rewardFinish between the click and the
        // close, in that order.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "reward", "rewardFinish", "closed"), heard);
    }

    @Test
    public void rewardVideoOnAFinishingActivityFailsToShow() throws Exception {
        load(AdWorkerFactory.class, 7, "3002");
        // The activity is finished after the load but before show, so the failure comes from
        // showing. The list ends at showFailed, with no showed or close afterwards.
        activity.finish();
        show();
        assertEquals(Arrays.asList("loaded", "showFailed"), heard);
    }

    @Test
    public void fullScreenInterstitialPlaysToTheEndAndCloses() throws Exception {
        load(AdWorkerFactory.class, 10, "3003");
        show();
        tap("ad");
        tap("ad_close");
        // The events are the same as for the reward video except that reward never appears.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "rewardFinish", "closed"), heard);
    }

    @Test
    public void fullScreenInterstitialLabelledRewardGrantsTheReward() throws Exception {
        load(AdWorkerFactory.class, 11, "3009");
        show();
        // There is no tap on "ad" here, so no clicked event is expected, yet reward is still
        // granted.
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "reward", "rewardFinish", "closed"), heard);
    }

    @Test
    public void interstitialShowsOverTheActivityAndCloses() throws Exception {
        load(AdWorkerFactory.class, 9, "3004");
        show();
        tap("ad");
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), heard);
    }

    @Test
    public void bannerShowsInTheContainerAndCloses() throws Exception {
        load(AdWorkerFactory.class, 23, "3005");
        show();
        tap("ad");
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), heard);
    }

    @Test
    public void templateBannerRendersAndShows() throws Exception {
        load(AdWorkerFactory.class, 13, "3006");
        show();
        tap("ad");
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), heard);
    }

    @Test
    public void splashShowsInTheContainerAndEnds() throws Exception {
        load(AdWorkerFactory.class, 22, "3007");
        show();
        tap("ad");
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "closed"), heard);
    }

    @Test
    public void selfRenderFeedIsDrawnExposedAndClicked() throws Exception {
        load(AdWorkerFactory.class, 3, "3008");
        show();
        // Native ads have no close view, so the list stops at clicked.
        tapDrawnAd();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), heard);
    }

    @Test
    public void selfRenderFeedAskedToRenderStaysBoundToItsViews() throws Exception {
        load(AdWorkerFactory.class, 3, "3010");
        show();
        // The presenter is read by reflection from the loader's private nativeAdData field.
        // Calling render a second time after show must leave the click still reaching the same
        // callbacks.
        Field presenter = AdLoader.class.getDeclaredField("nativeAdData");
        presenter.setAccessible(true);
        ((BaseAdPresenter<?>) presenter.get(worker.getAdLoader())).render();
        tapDrawnAd();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), heard);
    }

    @Test
    public void placementWithoutAdFailsTheLoad() throws Exception {
        // An empty placement id yields only failed, and show is never reached.
        load(AdWorkerFactory.class, 9, "");
        assertEquals(Arrays.asList("failed"), heard);
    }
}
