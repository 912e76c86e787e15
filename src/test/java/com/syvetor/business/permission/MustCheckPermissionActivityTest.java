/*
 * Checks that MustCheckPermissionActivity, when set up with nothing left to ask for, finishes
 * during its own setup and returns RESULT_OK to its caller.
 */
package com.syvetor.business.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.syvetor.business.download.update.UpdateDownloadTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MustCheckPermissionActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The shared helper installs the app callback before each test, so the screen built
        // afterwards can reach the Application through it.
        UpdateDownloadTest.setAppCallback(app);
    }

    @Test
    public void screenWithThePermissionsItAsksForGoesOnWithAnOkResult() {
        // setup() runs create, start and resume, so the screen has already decided to finish by
        // the time get() returns.
        MustCheckPermissionActivity shown = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();
        assertTrue(shown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
    }
}
