/*
 * Builds and shows an alert at once and keeps nothing, so each call shows a separate dialog.
 */
package com.syvetor.main.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.main.R;

import unnamed.NoNetworkCallback;

/** Tells the user the network is down; its button asks the caller to try again. */
public class NoNetworkDialog {

    public static void showNoNetworkDialog(Context context, NoNetworkCallback callback) {
        // The callback must not be null; the button calls it unchecked, and the alert closes on
        // that tap as alert buttons do.
        new AlertDialog.Builder(context)
                .setMessage(R.string.main_no_network)
                .setPositiveButton(R.string.main_launch_fail_retry, (dialog, which) -> callback.onRetry())
                .show();
    }
}
