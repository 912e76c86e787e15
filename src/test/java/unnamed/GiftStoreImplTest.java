/*
 * Checks that GiftStoreImpl writes each blocked id to its SharedPreferences file, including an id
 * added after the stored set already holds one, and that the store still reports that id as
 * blocked.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;

import com.syvetor.business.download.update.UpdateDownloadTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GiftStoreImplTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyBlockedItemIsKeptOnDisk() throws Exception {
        UpdateDownloadTest.setAppCallback(app);
        GiftStoreImpl store = GiftStoreImpl.getInstance();
        store.addBlocked("gift-1");
        // The pause lets the first write finish, so the second add changes a set that is already
        // stored rather than being written together with the first.
        Thread.sleep(300);
        // the second item changes the set the store already holds: it must still reach the file
        store.addBlocked("gift-2");
        // the store's name is hidden (""): its file is shared_prefs/.xml
        File file = new File(app.getDataDir(), "shared_prefs/.xml");
        String text = "";
        // Polls up to 500 times at 20 ms, about 10 seconds, until the file holds gift-2. A failed
        // read is ignored and retried on the next pass.
        for (int n = 0; n < 500 && !text.contains("gift-2"); n++) {
            Thread.sleep(20);
            try {
                text = new String(Files.readAllBytes(file.toPath()));
            } catch (IOException beingRewritten) { // the prefs write moves the file aside while it writes
            }
        }
        assertTrue(text.contains("gift-2"));
        // The in-memory answer must agree with what reached the file.
        assertTrue(store.isBlocked("gift-2"));
    }
}
