/*
 * Shows a non-cancellable dialog whose retry button closes it and then calls the listener.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.syvetor.main.R;

/** Shown when the device activation failed: the app cannot start; its button starts it again. */
public class LaunchAppFailDialog extends Dialog {
    /**
     * Must not be null: the retry click calls it without a check.
     */
    private final OnRetryListener retryListener;

    public interface OnRetryListener {
        void onRetry();
    }

    public LaunchAppFailDialog(Activity activity, OnRetryListener retryListener) {
        super(activity);
        this.retryListener = retryListener;
        // Back presses and outside touches cannot close the dialog, so retry is the only way out.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_launch_fail);
        findViewById(R.id.main_launch_fail_retry).setOnClickListener(v -> {
            // Dismissed before onRetry, so a retry that shows a new dialog does not find this one
            // still open.
            dismiss();
            retryListener.onRetry();
        });
    }
}
