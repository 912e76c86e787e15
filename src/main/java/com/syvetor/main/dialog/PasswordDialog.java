/*
 * Holds the activity to show in and the listener for a passed check. On show() it builds an alert
 * with a text field for the entry.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.syvetor.main.R;

/**
 * Asks for the debug password before the debug page opens. The password is not in the app's code, so no entry
 * passes and the page stays closed.
 */
public class PasswordDialog {
    private final Activity activity;
    private final OnPasswordListener listener;

    public interface OnPasswordListener {
        void onPassed();
    }

    public PasswordDialog(Activity activity, OnPasswordListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Each call builds and shows a separate dialog.
     */
    public void show() {
        // A new field on each call, so an earlier entry is never kept.
        EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.main_debug_password)
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
