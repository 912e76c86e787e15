package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The interactive (Hudong/TuiA) ad from the ad core's position: load, show, click; no ad. */
@RunWith(RobolectricTestRunner.class)
public class HudongAdsTest extends AdNetHarness {

    @Test
    public void interactiveAdShowsAndItsClickIsCounted() throws Exception {
        // the ad sits under the server's hidden key, which reads ""
        reply = "{\"\":{\"jumpProtocol\":\"{}\",\"label\":\"Spin\",\"clickCallbackUrl\":\"" + server.url("/clicked") + "\"}}";
        load(NativeAdLoader.class, 1, "hd1");
        show();
        tapDrawnAd();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), heard);
        boolean counted = false;
        for (RecordedRequest r; !counted && (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            counted = r.getPath().equals("/clicked");
        }
        assertTrue(counted);
    }

    @Test
    public void noAdFails() throws Exception {
        load(NativeAdLoader.class, 1, "hd2");
        assertEquals(Arrays.asList("failed"), heard);
    }
}
