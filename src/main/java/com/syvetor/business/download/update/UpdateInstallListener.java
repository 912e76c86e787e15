/*
 * Builds the prompt as a plain AlertDialog whose message is the APK file's name. OK hands over to
 * onConfirmed and Cancel to onDismissed; both are inherited from BaseInstallCreator, along with
 * apkFile.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import unnamed.BaseInstallCreator;

/** Asks to install an APK that a page or game downloaded: a dialog whose confirm installs it. */
public class UpdateInstallListener extends BaseInstallCreator {

    @Override
    public Dialog createDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setMessage(apkFile.getName())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onConfirmed())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onDismissed())
                .create();
    }
}
