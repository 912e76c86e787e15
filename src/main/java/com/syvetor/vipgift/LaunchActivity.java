/*
 * Runs the app's start-up gate before handing over to MainActivity. onCreate drops a second
 * launcher instance, records the launch, keeps any push scheme and starts the privacy check.
 * Agreement leads to requestPermission, which either continues at once or opens
 * MustCheckPermissionActivity and waits in onActivityResult. handleActivityResult then either
 * waits for device activation before navigating, or fires activation without a callback and
 * navigates at once. After a successful activation the reward ad is set up by upLoadEcpm on a
 * background thread. The scheme field carries the push target into the MainActivity intent.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StatsReporter;
import com.syvetor.business.statistics.VersionManager;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.MainAppInitializer;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.deviceActivate.DeviceActivateCallback;
import com.telmeno.core.privacyAgreement.PrivacyAgreement;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.ActivationManager;
import unnamed.RewardAdManager;
import unnamed.RouterManager;
import unnamed.ThreadUtils2;

public class LaunchActivity extends BaseActivity {
    protected String scheme;
    /**
     * An instance field decoded once per activity and used as the log tag.
     */
    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Request code 1. onActivityResult matches it to resume the flow after the permission screen.
     */
    private static final int REQUEST_PERMISSTION = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When another task root already exists and the intent matches the decoded category and
        // action, the activity finishes before recordLaunch and the privacy check, so none of the
        // start-up flow runs a second time.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{})) && Objects.equals(action, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                finish();
                return;
            }
        }
        AdCoreContext.recordLaunch(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PushIntentHandler pushIntentHandler = PushIntentHandler.getInstance();
        // May be empty or null. gotoMainActivity only adds the extra when TextUtils finds it
        // non-empty.
        scheme = pushIntentHandler.handleIntent(this.getIntent());
        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement() {
        // Only onPrivacyAgreed moves the flow forward. onPrivacyResult reports a code:
        // AGREED_BEFORE gives 0, AGREED gives 1 and REFUSED gives 2, and any other result reports
        // nothing.
        AdCoreContext.checkPrivacyAgreement(LaunchActivity.this, new com.telmeno.core.privacyAgreement.PrivacyAgreementCallback() {
            @Override
            public void onPrivacyAgreed() {
                StatsReporter.reportStage1();
                VersionManager.INSTANCE.requestVersion(-4);
                requestPermission();
            }

            @Override
            public void onPrivacyResult(int result) {
                switch (result) {
                    case PrivacyAgreement.AGREED_BEFORE:
                        upLoadActionRecord(0);
                        break;
                    case PrivacyAgreement.AGREED:
                        upLoadActionRecord(1);
                        break;
                    case PrivacyAgreement.REFUSED:
                        upLoadActionRecord(2);
                        break;
                }
            }
        });
    }

    private void requestPermission() {
        // Branches are checked in order. A non-nature channel continues at once, as do a
        // whitelisted user and the no-prompt-plus-skip case. For example, a nature channel user
        // who is not whitelisted, has shouldShowPrompt false and is in channel group three skips
        // the permission screen.
        if (!isNatureChannel()) {
            LogUtils.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.handleActivityResult();
        } else if (ChannelUtils.isWhitelistedUser(this)) {
            this.handleActivityResult();
        } else if (!ConfigManager.getInstance().shouldShowPrompt() && this.skipPermission()) {
            LogUtils.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.handleActivityResult();
        } else {
            LogUtils.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (MustCheckPermissionActivity.needRequestPermission(this)) {
                Intent intent = new Intent(this, MustCheckPermissionActivity.class);
                // The flow resumes in onActivityResult, and only with RESULT_OK.
                startActivityForResult(intent, REQUEST_PERMISSTION);
            } else {
                LogUtils.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.handleActivityResult();
            }
        }
    }

    /**
     * True when the channel is in group three, five or one. The first match returns.
     */
    private boolean skipPermission() {
        if (ChannelUtils.isChannelGroupThree(this)) {
            return true;
        }
        if (ChannelUtils.isChannelGroupFive(this)) {
            return true;
        }
        if (ChannelUtils.isChannelGroupOne(this)) {
            return true;
        }

        return false;
    }

    private void gotoMainActivity() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(scheme)) {
            mainIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(mainIntent);
        // Finishing removes the launcher from the back stack, and the overridden finish also turns
        // off the exit animation.
        finish();
    }

    private void upLoadActionRecord(int result) {
        RouterManager.getInstance().getMainService().requestById(result);
    }

    private void handleActivityResult() {
        // With no key or stale config, navigation waits for the activation response. Otherwise
        // activation runs with a null callback and MainActivity starts at once, without waiting
        // for the response.
        if (!ConfigManager.getInstance().hasKey() || ConfigManager.getInstance().isStale()) {
            deviceActivate(new ActivateCallback() {
                @Override
                public void onSuccess() {
                    // deviceActivate saves the channel, the flag and the count to ConfigManager
                    // before it calls onSuccess.
                    if (!ConfigManager.getInstance().isAdClosed()) {
                        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // upLoadEcpm polls with sleeps, so it runs off the main thread
                        ThreadUtils2.runInBackground(() -> runUpLoadEcpm());
                    } else {
                        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // When ads are closed, a boolean flag is committed as true and a reward
                        // event with false is posted, instead of loading an ad.
                        PreferenceStore prefs = PreferenceStore.openUserPrefs(AppHelper.getApp());
                        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        prefs.commitEdits();

                        RewardAdManager.getInstance().postRewardEvent(false);
                    }
                    // Runs straight after the background task is scheduled, so MainActivity opens
                    // without waiting for upLoadEcpm to finish.
                    gotoMainActivity();
                }

                private void runUpLoadEcpm() {
                    upLoadEcpm();
                }

                @Override
                public void onFailure() {
                    // Posted to the UI thread because a dialog has to be shown from there.
                    ThreadUtils2.runOnUiThread(() -> {
                        showLaunchFailDialog();
                    });
                }

                private void showLaunchFailDialog() {
                    LaunchAppFailDialog launchAppFailDialog = new LaunchAppFailDialog(LaunchActivity.this, () -> {
                        relaunchApp();
                    });
                    // A finishing activity gets no dialog, and the start-up flow then stops here.
                    if (!isFinishing()) {
                        launchAppFailDialog.show();
                    }
                }
            });
        } else {
            LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
        }
    }

    private static void relaunchApp() {
        // The true argument also kills the current process, so start-up runs again from scratch.
        AppUtils.relaunchApp(true);
    }

    private void deviceActivate(ActivateCallback activateCallback) {
        // 1 when the permissions are granted, 2 otherwise
        int userGranted = 1;
        // userGranted becomes 2 when PermissionUtils reports the permissions as not all held.
        if (!PermissionUtils.hasSelfPermissions(this, new String[]{})) {
            userGranted = 2;
        }
        LogUtils.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((userGranted == 1) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
        // The proxy can be null, in which case data collection is skipped and activation still
        // proceeds.
        MainAppInitializer mainAppInitializer = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        if (mainAppInitializer != null) {
            mainAppInitializer.startDataCollection();
        }

        // Only code 200 counts as success, and any other code calls onFailure. With a null
        // callback the success values are still saved and nothing else happens.
        AdCoreContext.deviceActivate(userGranted, (DeviceActivateCallback) data -> {
            if (data.code == 200) {
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data.isNature() + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.activityChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.attributionCount);
                RouterManager.getInstance().getAccountService().setActivityChannel(data.activityChannel);
                ConfigManager.getInstance().saveEnabledFlag(data.isNature());
                ConfigManager.getInstance().saveCount(data.attributionCount);
                if (activateCallback != null) {
                    activateCallback.onSuccess();
                }
            } else {
                if (activateCallback != null) {
                    activateCallback.onFailure();
                }
            }
        });
        // Runs as soon as the request is issued, without waiting for its response, and checks the
        // nature state as DeviceActivateManager holds it at that moment.
        if (isNatureChannel()) {
            ActivationManager.getInstance().activate();
        }

    }

    private void upLoadEcpm() {
        PreferenceStore prefs = PreferenceStore.openUserPrefs(AppHelper.getApp());
        String ecpm = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        int count = 0;
        // Polls every 50 ms, at most 100 times, so it waits up to about 100 × 50 = 5,000 ms for a
        // non-empty value. For example, a value that appears before the third read ends the loop
        // with count at 3.
        while (TextUtils.isEmpty(ecpm) && count < 100) {
            try {
                Thread.sleep(50);
                ecpm = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
                count++;
            } catch (Exception e) {
                e.printStackTrace();
                prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                prefs.commitEdits();
                RewardAdManager.getInstance().notifyResult(false, false);
                break;
            }
        }

        boolean isEmpty = TextUtils.isEmpty(ecpm);
        boolean isError = ecpm.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty value or the decoded error marker only sets the flag. Any other value is handed
        // to loadAd.
        if (isEmpty || isError) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            prefs.commitEdits();
        } else {
            RewardAdManager.getInstance().loadAd(ecpm);
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
        }

        // An empty value leads to reset, the error marker reports (false, false), and a usable
        // value reports (true, false).
        if (isEmpty) {
            RewardAdManager.getInstance().reset();
        } else {
            RewardAdManager.getInstance().notifyResult(!isError, false);
        }

    }

    private boolean isNatureChannel() {
        return com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().isNatureChannel();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies to every finish, including the early exit in onCreate, so the activity closes
        // with no animation.
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and result codes are passed to the superclass only, and the start-up
        // flow does not continue.
        if (requestCode == REQUEST_PERMISSTION && resultCode == RESULT_OK) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports only after super.onBackPressed has run.
        StatsReporter.reportStage7(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
