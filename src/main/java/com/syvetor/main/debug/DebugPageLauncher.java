/*
 * Starts DebugAdShowActivity from the calling activity with no extras, so it joins that activity's
 * task.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Intent;

/** Opens the debug page (DebugAdShowActivity) once the debug password has passed. */
public class DebugPageLauncher {
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
    }
}
