/*
 * Keeps one ProgressDialog per activity, made on the first show and reused after that. A show is
 * skipped while the activity is finishing, and a hide before any show does nothing.
 */
package com.syvetor.business.activity;

import android.app.ProgressDialog;

/** An activity of the app that can show a loading dialog over its page. */
public abstract class BaseLoadingActivity extends BaseActivity {
    private ProgressDialog loadingDialog;

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
