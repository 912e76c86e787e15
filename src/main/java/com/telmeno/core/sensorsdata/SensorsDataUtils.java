/*
 * Stateless helpers for statistics payloads: a shallow key copy between JSON objects, a trimmed
 * maker name, and a swap of width and height when the display is turned sideways.
 */
package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Helpers of the statistics payloads: merging JSON objects, the maker of the device, and the screen size in the
 * device's natural orientation.
 */
public final class SensorsDataUtils {
    private SensorsDataUtils() {
    }

    /** Copies every key of source into dest. */
    public static void mergeJson(JSONObject source, JSONObject dest) {
        // Either object being null makes the merge a no-op.
        if (source == null || dest == null) {
            return;
        }
        for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                // Keys already in dest are overwritten and the value objects are shared, not
                // copied; a failing put is printed and the loop goes on with the next key.
                dest.put(key, source.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getManufacturer() {
        // Never returns null.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
    }

    /** The width in the natural orientation: the height when the display is turned by 90 or 270 degrees. */
    public static int getScreenWidth(int rotation, int width, int height) {
        // Example: ROTATION_90 with width 1920 and height 1080 gives 1080; ROTATION_0 or
        // ROTATION_180 gives the width unchanged.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? height : width;
    }

    public static int getScreenHeight(int rotation, int width, int height) {
        // The mirror of getScreenWidth: ROTATION_270 with width 1920 and height 1080 gives 1920.
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? width : height;
    }
}
