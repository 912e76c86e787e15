/*
 * Checks PreferenceStore's write path. Puts are held until applyEdits, and the write lands in the
 * background. A store opened by openUserPrefs, openSessionPrefs or openDefaultPrefs reads the
 * values written through another one, and remove takes effect without applyEdits.
 */
package com.syvetor.business.utils;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void valuesPutAndAppliedReadBackFromANewStore() throws Exception {
        PreferenceStore store = PreferenceStore.openUserPrefs(app);
        store.putString("name", "gift");
        store.putInt("days", 3);
        // Before applyEdits a newly opened store still returns the default, so puts stay in the
        // store they were made on.
        assertEquals("", PreferenceStore.openUserPrefs(app).getString("name", ""));
        store.applyEdits();
        // applyEdits finishes asynchronously. This polls for "days" up to 200 times, 10 ms apart,
        // which allows about 2 s before the reads below.
        for (int i = 0; i < 200 && !PreferenceStore.openUserPrefs(app).contains("days"); i++) {
            Thread.sleep(10);
        }
        assertEquals("gift", PreferenceStore.openUserPrefs(app).getString("name", ""));
        // A session store reads the int written through the user store, so both reach the same
        // saved values.
        assertEquals(3, PreferenceStore.openSessionPrefs(app).getInt("days", 0));
        store.remove("name");
        // remove is seen through the default store at once, with no applyEdits call.
        assertFalse(PreferenceStore.openDefaultPrefs(app).contains("name"));
    }
}
