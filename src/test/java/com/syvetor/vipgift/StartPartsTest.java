/*
 * Checks three start-up pieces under Robolectric: the privacy-agreement dialog and the results its
 * callback reports, device activation against a loopback activation server, and the ConfigManager
 * singleton that tracks the app version and an enabled flag. Every test starts from setUp, which
 * takes the Robolectric application, runs the shared app-callback set-up and fixes the device's
 * Android id. Answers that arrive on the main looper are gathered in two ways. The callback built
 * by callback() counts them in results and agreed. activate() polls for an activation result,
 * idling the looper between short sleeps.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;

import com.syvetor.business.download.update.UpdateDownloadTest;
import com.syvetor.business.utils.ConfigManager;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.deviceActivate.DeviceActivateResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.ActivationServer;

/** The parts the launch flow rests on: privacy agreement, device activation, the start-up state. */
@RunWith(RobolectricTestRunner.class)
public class StartPartsTest {
    private Application app;
    /**
     * Every onPrivacyResult value in arrival order, shared by all callbacks a test creates.
     */
    private final List<Integer> results = new ArrayList<>();
    /**
     * How many times onPrivacyAgreed ran, across all callbacks in the test.
     */
    private int agreed;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UpdateDownloadTest.setAppCallback(app);
        // Gives the device a fixed, non-empty Android id before any test reads it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    private com.telmeno.core.privacyAgreement.PrivacyAgreementCallback callback() {
        return new com.telmeno.core.privacyAgreement.PrivacyAgreementCallback() {
            @Override
            public void onPrivacyAgreed() {
                agreed++;
            }

            @Override
            public void onPrivacyResult(int result) {
                results.add(result);
            }
        };
    }

    @Test
    public void privacyAgreementAsksOnceAndRefusalEndsTheScreen() {
        // The first screen refuses. Its negative button is pressed and the looper idled so the
        // click's work runs. The activity must then be finishing, with no agreement heard.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdCoreContext.checkPrivacyAgreement(activity, callback());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, agreed);

        // A second screen agrees and then asks again. Refusal added 2, and the positive click adds
        // 1 and one agreement. The repeat check on the same screen adds 0 and a second agreement
        // with no button pressed, so the dialog is shown only once.
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        AdCoreContext.checkPrivacyAgreement(second, callback());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdCoreContext.checkPrivacyAgreement(second, callback());
        assertEquals(List.of(2, 1, 0), results);
        assertEquals(2, agreed);
    }

    private DeviceActivateResult activate() throws InterruptedException {
        // A one-slot array lets the lambda store the answer, since a captured local must be
        // effectively final.
        DeviceActivateResult[] answer = new DeviceActivateResult[1];
        AdCoreContext.deviceActivate(1, data -> answer[0] = data);
        // Polls up to 100 times at 50 ms, about 5 s, idling the main looper so a result posted
        // there is delivered; returns null if nothing came.
        for (int n = 0; n < 100 && answer[0] == null; n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    public void activationAnswersFromTheServerAndFailsWithoutIt() throws Exception {
        // The channel ch7 must come back as activityChannel, and isNature is decided by the
        // prejudger below.
        AdCore.init(app, AdCoreConfig.builder().setChannel("ch7").setNaturePrejudger(prejudger()).build());
        ActivationServer server = new ActivationServer();
        server.start();
        try {
            DeviceActivateResult first = activate();
            assertEquals(200, first.code);
            assertEquals("ch7", first.activityChannel);
            assertTrue(first.isNature());
            assertEquals(0, first.attributionCount);
            assertTrue(DeviceActivateManager.getInstance().isNatureChannel());
            // A second ask while the server is still up reports an attribution count of 1 instead
            // of 0.
            assertEquals(1, activate().attributionCount);
        } finally {
            server.stop();
        }
        // With the server stopped, activation still answers, with code -1 rather than no result.
        assertEquals(-1, activate().code);
    }

    // the app's prejudger turns the server's nature answer round
    private static unnamed.NaturePrejudger prejudger() {
        // cb is called at once, inside the prejudger call, with the inverse of the bean's flag.
        return (bean, cb) -> cb.onResult(!bean.isNatureChannel);
    }

    @Test
    public void startStateKeepsActivationAndVersion() {
        ConfigManager config = ConfigManager.getInstance();
        // The first initVersion sees a changed version; the second, with nothing new, sees none.
        config.initVersion();
        assertTrue(config.hasVersionChanged());
        config.initVersion();
        assertFalse(config.hasVersionChanged());

        // Before the flag is saved there is no key and the prompt is due. Saving true creates the
        // key, which is then not stale, and the channel counts as natural.
        assertFalse(config.hasKey());
        assertTrue(config.shouldShowPrompt());
        config.saveEnabledFlag(true);
        assertTrue(config.hasKey());
        assertFalse(config.isStale());
        assertTrue(config.isNaturalChannel());
    }
}
