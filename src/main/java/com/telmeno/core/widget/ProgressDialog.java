/*
 * An AlertDialog whose only content is a ProgressBar, which by default spins without a set value;
 * callers show and dismiss it.
 */
package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A loading dialog: a spinning progress bar.
 */
public class ProgressDialog extends AlertDialog {
    public ProgressDialog(Context context) {
        super(context);
        setView(new ProgressBar(context));
    }
}
