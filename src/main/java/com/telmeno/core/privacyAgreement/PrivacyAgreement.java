/*
 * Gates the app on a one-time privacy consent stored as a boolean in shared preferences. check
 * reports an earlier consent at once; otherwise it shows a dialog that back and outside touches
 * can't dismiss, and the chosen button decides whether the consent is stored and which callbacks
 * run.
 */
package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.telmeno.core.R;

/** Asks the user once to agree to the privacy terms and keeps the answer. */
public final class PrivacyAgreement {
    public static final int AGREED_BEFORE = 0;
    public static final int AGREED = 1;
    public static final int REFUSED = 2;
    private static final String PREFS = "adcore_privacy";
    private static final String KEY_AGREED = "agreed";

    private PrivacyAgreement() {
    }

    public static boolean isAgreed(Context context) {
        return prefs(context).getBoolean(KEY_AGREED, false);
    }

    public static void check(Activity activity, PrivacyAgreementCallback callback) {
        // An earlier consent skips the dialog: the result code comes first, then onPrivacyAgreed,
        // both before check returns; callback must not be null.
        if (isAgreed(activity)) {
            callback.onPrivacyResult(AGREED_BEFORE);
            callback.onPrivacyAgreed();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.adcore_privacy_title)
                .setMessage(R.string.adcore_privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.adcore_privacy_agree, (dialog, which) -> {
                    // apply updates the in-memory preferences at once and writes the file in the
                    // background, so isAgreed sees true immediately.
                    prefs(activity).edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onPrivacyResult(AGREED);
                    callback.onPrivacyAgreed();
                })
                .setNegativeButton(R.string.adcore_privacy_refuse, (dialog, which) -> {
                    // A refusal stores nothing, so the dialog shows again on the next check, and
                    // onPrivacyAgreed is never called.
                    callback.onPrivacyResult(REFUSED);
                    activity.finish();
                })
                .show();
    }

    private static SharedPreferences prefs(Context context) {
        // The application context gives the same preferences file whatever activity or context
        // asks.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
