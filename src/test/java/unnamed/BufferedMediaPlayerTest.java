/*
 * Checks that a completion event fired while no listener is set is kept by BufferedMediaPlayer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BufferedMediaPlayerTest {

    @Test
    public void clearingAListenerKeepsTheCachedEventForTheNextOne() {
        BufferedMediaPlayer player = new BufferedMediaPlayer();
        List<String> heard = new ArrayList<>();
        shadowOf(player).invokeCompletionListener();
        // Setting a null listener must not consume the cached event; the next real listener
        // receives it as soon as it is set, with nothing run in between.
        player.setOnCompletionListener(null);
        player.setOnCompletionListener(mp -> heard.add("completed"));
        assertEquals(List.of("completed"), heard);
    }
}
