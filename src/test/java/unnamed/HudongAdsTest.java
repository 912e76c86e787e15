/*
 * Drives the interactive ad through NativeAdLoader using a stubbed server reply set in reply.
 * Load, show and a tap must produce loaded, showed and clicked, and the click must hit the reply's
 * clickCallbackUrl. Replies that are empty, that lack jumpProtocol or that are not JSON must fail
 * the load. A standalone check shows that a click bound with no callback still leaves a return
 * callback that can be called.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdDataImpl;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.common.HdAdBean;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The interactive (Hudong/TuiA) ad from the ad core's position: load, show, click; no ad, no jump, a bad reply. */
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
        // This loop drains recorded requests, skipping others such as the ad fetch, until /clicked
        // appears or a 5 second wait returns null.
        for (RecordedRequest r; !counted && (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            counted = r.getPath().equals("/clicked");
        }
        assertTrue(counted);
    }

    @Test
    public void noAdNoJumpOrABadReplyFails() throws Exception {
        AdLoader.loadTimeoutMs = 3_600_000; // a failure must come from the reply, not from the load timeout
        try {
            // heard is cleared on each pass so that each reply is judged alone. The reply is used
            // as the assertion message.
            for (String answer : new String[]{"{}", "{\"\":{\"label\":\"Spin\"}}", "not json"}) {
                reply = answer;
                heard.clear();
                load(NativeAdLoader.class, 1, "hd2");
                assertEquals(answer, Arrays.asList("failed"), heard);
            }
        } finally {
            // The timeout is restored in finally so the long value does not leak into later tests,
            // even when an assertion fails.
            AdLoader.loadTimeoutMs = 10_000;
        }
    }

    @Test
    public void theReturnFromAClickedAdWithoutACallbackGoesOn() {
        HdAdBean bean = new HdAdBean();
        bean.setJumpProtocol("{}");
        View view = new View(activity);
        // The data is built with a null second argument, and only jumpProtocol is set on the bean.
        // The test passes if the click stores a callback and calling it does not throw.
        new HudongAdDataImpl(bean, null).bindClickListener(view);
        view.performClick();
        RouteHolder.getInstance().takeCallback().call();
    }
}
