/*
 * Exercises the Android helper classes under Robolectric against the shared application context.
 * It covers package and foreground queries, a posted notification, the auto-start settings launch,
 * the soft keyboard and vibrator, display cutout settings and the toast handler swap. Each test
 * calls one helper and then reads the effect back through the matching Robolectric shadow: the
 * notification manager, the started-activity queue, the input method manager, the vibrator or the
 * toast list. So no test needs a device.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.syvetor.base.toast.Api25Toast;
import com.syvetor.base.toast.HandlerWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AndroidHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void packagesAndVersions() {
        assertTrue(AppUtils2.isAppInstalled(context, context.getPackageName()));
        assertFalse(AppUtils2.isAppInstalled(context, "no.such.app"));
        assertFalse(AppUtils2.launchApp(context, "no.such.app"));
        assertFalse(AppUtils2.isValidApkFile(context, "/no/such.apk"));
        // Under Robolectric the test runs in the app's own process, which counts as the
        // foreground, so both foreground checks report this package.
        assertTrue(AppUtils2.isAppProcessForeground(context));
        assertEquals(context.getPackageName(), AppUtils2.getForegroundName(context));
    }

    @Test
    public void testNotificationIsPosted() {
        AppUtils2.showTestNotification(android.R.drawable.ic_dialog_info, context, "title", "text");
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The notification is looked up by tag and id, where the tag is the app name string and
        // the id is the fixed 0x10086. The title is read from the standard android.title extra.
        assertEquals("title", shadowOf(manager).getNotification(
                context.getString(cn.syvetor.company.base.R.string.app_name), 0x10086).extras.getString("android.title"));
    }

    @Test
    public void autoStartOpensSettingsForThisPackageAndToasts() {
        AutoStartHelper.openAutoStartSettings(context);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The settings intent carries the package in its data uri, so the scheme-specific part is
        // the package name. It is started from the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK must be set.
        assertEquals(context.getPackageName(), intent.getData().getSchemeSpecificPart());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void autoStartFallsBackToSettingsInANewTaskFromTheApplication() {
        // With checkActivities on, the shadow rejects any intent that no activity resolves, which
        // pushes the helper onto its fallback. Only the empty-action intent is given a resolving
        // activity, so the started intent shows that the fallback path ran.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "settings";
        settings.activityInfo.name = "settings.Settings";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(""), settings);
        AutoStartHelper.openAutoStartSettings(context);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("", intent.getAction());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void keyboardAndVibration() {
        View view = new View(context);
        KeyboardUtils.showKeyboard(context, view);
        assertTrue(shadowOf(context.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        KeyboardUtils.hideKeyboard(context, view);
        assertFalse(shadowOf(context.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        VibrateUtils.vibrate2(context, 50);
        // getMilliseconds returns the duration passed to the last vibrate call, here 50.
        assertEquals(50, shadowOf(context.getSystemService(android.os.Vibrator.class)).getMilliseconds());
    }

    @Test
    public void cutoutSettingsUseShortEdges() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotchUtils.applyCutoutSettings(activity);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // The Robolectric window has no display cutout, so the measured height is 0.
        assertEquals(0, NotchUtils.getCutoutHeight(activity));
    }

    @Test
    public void toastHandlerIsWrapped() throws Exception {
        Toast toast = Toast.makeText(context, "t", Toast.LENGTH_SHORT);
        Api25Toast.injectSafeHandler(toast);
        // Toast's inner TN object is found by type, not by name: it is the declared field whose
        // type is nested in Toast.
        Object tn = null;
        for (Field f : Toast.class.getDeclaredFields()) {
            if (f.getType().getEnclosingClass() == Toast.class) {
                f.setAccessible(true);
                tn = f.get(toast);
            }
        }
        boolean wrapped = false;
        // Inside TN the handler field is found the same way, by its Handler type. The test passes
        // only if injectSafeHandler put a HandlerWrapper there.
        for (Field f : tn.getClass().getDeclaredFields()) {
            if (f.getType() == Handler.class) {
                f.setAccessible(true);
                wrapped = f.get(tn) instanceof HandlerWrapper;
            }
        }
        assertTrue(wrapped);
    }
}
