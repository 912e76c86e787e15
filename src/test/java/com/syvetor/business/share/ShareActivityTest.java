/*
 * Checks ShareActivity's share buttons. The activity is opened with share JSON whose webUrl is
 * URL-encoded. The QQ button sends a text intent to the QQ package when that package is installed,
 * with the decoded URL and the title. The Sina button, whose app is not installed, starts nothing
 * and shows one toast.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /**
     * Builds a fresh activity for each test through setup(), so its views and click handlers exist
     * before performClick.
     */
    private ShareActivity open() {
        ARouter.init(RuntimeEnvironment.getApplication());
        // the share content arrives under the activity's autowired extra name (hidden, so "")
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("", "{\"webUrl\":\"https%3A%2F%2Fgift.test%2Fp%3Fid%3D7\",\"title\":\"Gift\",\"content\":\"Take it\"}");
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void sharingToAnInstalledAppHandsItThePage() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a PackageInfo with the shadow package manager is all that makes QQ count as
        // installed. No activity is declared for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        ShareActivity activity = open();
        activity.findViewById(R.id.qqLayout).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("https://gift.test/p?id=7", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Gift", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void missingTargetAppStopsTheShareWithItsToast() {
        ShareActivity activity = open();
        activity.findViewById(R.id.sinaLayout).performClick();
        // No intent is started when the target app is missing. The toast count is per test, so
        // exactly one toast is expected.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
