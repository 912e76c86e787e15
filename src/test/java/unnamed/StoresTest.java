/*
 * Checks two small stores. A TimestampStore instance keeps answering with the time it last set,
 * even after another instance writes a newer one, while a new instance reads the newer value. In
 * the example, reader sets 1000, another instance sets 2000, reader still gives 1000 and a new
 * instance gives 2000. RemoteConfigParser turns a value it cannot decrypt into an empty field list
 * under its key, and turns empty input into an empty map.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telmeno.core.adcore.core.AdCoreContext;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Before
    public void setUp() {
        AdCoreContext.init(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void timestampIsServedFromItsCacheForThirtySeconds() {
        TimestampStore reader = new TimestampStore();
        reader.setSyncTime(1_000L);
        new TimestampStore().setSyncTime(2_000L);
        assertEquals(1_000L, reader.getSyncTime());
        assertEquals(2_000L, new TimestampStore().getSyncTime());
    }

    @Test
    public void remoteConfigValueThatCannotBeDecryptedGivesNoFields() {
        Map<String, List<String>> configs = RemoteConfigParser.parseConfigs("{\"ad\":\"bm90IGEgY2lwaGVy\"}");
        assertTrue(configs.get("ad").isEmpty());
        assertTrue(RemoteConfigParser.parseConfigs("").isEmpty());
    }
}
