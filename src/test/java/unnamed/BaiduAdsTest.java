/*
 * Runs each ad format through the shared harness with AdLoaderFactory2. Each test gives a position
 * type and a placement id, drives show and taps on the named views, and compares the whole ordered
 * list of heard events with the expected sequence. Since whole lists are compared, an extra,
 * missing or reordered callback fails the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.mobads.sdk.api.XNativeView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Baidu ads (AdLoaderFactory2), each format from the ad core's position through load, show, click and close. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdsTest extends AdNetHarness {

    @Test
    public void rewardVideoGrantsTheRewardAndCloses() throws Exception {
        load(AdLoaderFactory2.class, 7, "1001");
        show();
        tap("ad");
        tap("ad_close");
        // The order is fixed: videoFinish comes before reward, reward before rewardFinish, and
        // closed comes last.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "reward", "rewardFinish", "closed"), heard);
    }

    @Test
    public void fullScreenVideoPlaysToTheEndAndCloses() throws Exception {
        load(AdLoaderFactory2.class, 10, "1002");
        show();
        tap("ad");
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "closed"), heard);
    }

    @Test
    public void expressInterstitialShowsOverTheActivityAndCloses() throws Exception {
        load(AdLoaderFactory2.class, 11, "1003");
        show();
        tap("ad");
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), heard);
    }

    @Test
    public void expressInterstitialOnAFinishingActivityFailsToShow() throws Exception {
        load(AdLoaderFactory2.class, 11, "1004");
        // Finishing the activity before show means showFailed follows loaded, and nothing else is
        // heard.
        activity.finish();
        show();
        assertEquals(Arrays.asList("loaded", "showFailed"), heard);
    }

    @Test
    public void splashShowsInTheContainerAndIsDismissed() throws Exception {
        load(AdLoaderFactory2.class, 2, "1005");
        show();
        tap("ad");
        tap("ad_close");
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), heard);
    }

    @Test
    public void expressFeedRendersBeforeItCountsAsLoaded() throws Exception {
        load(AdLoaderFactory2.class, 13, "1006");
        show();
        tap("ad");
        // No close tap is made, so the expected sequence ends at clicked.
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), heard);
    }

    @Test
    public void selfRenderFeedIsDrawnExposedAndClicked() throws Exception {
        load(AdLoaderFactory2.class, 4, "1007");
        show();
        tapDrawnAd();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), heard);
    }

    @Test
    public void videoFeedStandsInTheContainerAsItsOwnViewAndIsClicked() throws Exception {
        load(AdLoaderFactory2.class, 6, "1009");
        show();
        // The first child of container is the SDK's XNativeView itself, not a view built around
        // it.
        assertTrue(container.getChildAt(0) instanceof XNativeView);
        tapDrawnAd();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), heard);
    }

    @Test
    public void deprecatedBannerAlwaysHandsOnToTheNextSource() throws Exception {
        load(AdLoaderFactory2.class, 5, "1008");
        // With position type 5, no load succeeds, so no show is attempted and "failed" is the
        // whole list.
        assertEquals(Arrays.asList("failed"), heard);
    }

    @Test
    public void placementWithoutAdFailsTheLoad() throws Exception {
        load(AdLoaderFactory2.class, 7, "");
        // After a failed load, show is never called, so a single "failed" is all that is heard.
        assertEquals(Arrays.asList("failed"), heard);
    }
}
