/*
 * A shared singleton that returns the DisplayMetrics text of the given Resources; the format is
 * whatever DisplayMetrics.toString produces.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Describes the screen for the common request parameters.
 */
public class DisplayHelper {
    private static final DisplayHelper INSTANCE = new DisplayHelper();

    public static DisplayHelper getInstance() {
        return INSTANCE;
    }

    public String getDisplayInfo(Resources resources) {
        return resources.getDisplayMetrics().toString();
    }
}
