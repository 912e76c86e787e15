/*
 * Creates a text view, labelled from resources, whose tap asks the main service found through the
 * router to show the password dialog.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.syvetor.main.R;

import unnamed.RouterManager;

/** The debug entry the main service hands out: a tap asks for the debug password. */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        setText(R.string.main_debug);
        setOnClickListener(v -> {
            // Works only when the context is an activity; a tap in any other context does nothing.
            if (context instanceof Activity) {
                RouterManager.getInstance().getMainService().showPasswordDialogAsync((Activity) context);
            }
        });
    }
}
