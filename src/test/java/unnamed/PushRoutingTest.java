/*
 * Feeds push payloads to PushHelper.handlePush and checks, through the shadow application, which
 * activity, if any, it was asked to start. AdCore is initialised with MainActivity as its launch
 * activity, so a push whose start flag is true must open exactly that screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.syvetor.main.MainActivity;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushAskingToStartOpensTheScreenTheCoreStartsWith() {
        AdCore.init(app, AdCoreConfig.builder().setLaunchActivity(MainActivity.class));
        // every key is hidden and reads "": the push's statistics object stands under it, with its start flag
        PushHelper.handlePush(app, "{\"\":{\"\":true}}");
        // The launch activity is started exactly once, because the next line expects no further
        // start.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // the action's names are hidden too: no handler of the chain takes it
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pushThatIsNoJsonIsDeclinedByEveryHandler() {
        // A payload that is not JSON starts nothing, and the call itself must not throw.
        PushHelper.handlePush(app, "not json");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
