/*
 * Checks that a preloaded player which is not used before MediaPlayerCache.expireDelay passes is
 * released.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerCacheTest {

    @Test
    public void anExpiredPreloadIsReleased() {
        Context context = RuntimeEnvironment.getApplication();
        List<MediaPlayer> created = new ArrayList<>();
        // Each created player is recorded so that the preloaded one can be inspected afterwards.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        // Every source reports 1000 ms of media and a 0 ms preparation delay, so preparation can
        // complete.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayerCache.getInstance(context).preload(context, "http://127.0.0.1/a.mp4");
        // Advancing the main looper by expireDelay fires the expiry. The END state shows that
        // release ran.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MediaPlayerCache.expireDelay));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(created.get(0)).getState());
    }
}
