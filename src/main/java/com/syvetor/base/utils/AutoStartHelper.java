/*
 * Launches a device settings screen chosen by the value of Build.MANUFACTURER, so the user can
 * adjust how this app is started. openAutoStartSettings builds one Intent and gives it either an
 * explicit component or an action, depending on which manufacturer string matches. It then starts
 * the Intent from the given Context and shows a toast. If any step throws, including the launch
 * itself, it logs the error and tries a second, action-only intent, ignoring any failure from that
 * one too.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public class AutoStartHelper {
    /**
     * Returns the raw build value; callers compare it with exact, case-sensitive equals, so a
     * value with different casing falls through to the generic branch.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 按厂商打开对应的设置页面，失败时退回到通用设置页面
     */
    public static void openAutoStartSettings(Context context) {

        Intent intent = new Intent();
        try {

            // Needed because the Context may not be an Activity; starting an activity from a
            // non-Activity context without this flag throws, which would send every call into the
            // catch block.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());
            // Branches are checked in order and only one of them configures the intent; this first
            // match sets an explicit package and class.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ComponentName componentName_OPPO = new ComponentName(StringDecoder.decode(new byte[]{-122, 8, -120, 73, -120, 14, -112, 14, -53, 20, -128, 4, -112, 21, -116, 19, -100, 4, -128, 9, -111, 2, -105}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setComponent(componentName_OPPO);
            } else if (!getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Each branch below parses a flattened package/class string with
                // ComponentName.unflattenFromString, so the target activity is fixed rather than
                // resolved by action.
                if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ComponentName componentName_OPPO = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{69, -72, 75, -7, 85, -74, 75, -92, 83, -71, 65, -7, 71, -71, 66, -91, 73, -66, 66, -7, 85, -70, 9, -7, 71, -89, 86, -7, 66, -74, 85, -65, 68, -72, 71, -91, 66, -7, 117, -70, 71, -91, 82, -102, 71, -71, 71, -80, 67, -91, 98, -74, 85, -65, 100, -72, 71, -91, 66, -106, 69, -93, 79, -95, 79, -93, 95}, new byte[]{}));
                    intent.setComponent(componentName_OPPO);
                } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ComponentName componentName_OPPO = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{36, -92, 42, -27, 47, -66, 38, -68, 34, -94, 105, -72, 62, -72, 51, -82, 42, -90, 38, -91, 38, -84, 34, -71, 104, -27, 52, -65, 38, -71, 51, -66, 55, -90, 32, -71, 105, -66, 46, -27, 20, -65, 38, -71, 51, -66, 55, -123, 40, -71, 42, -86, 43, -118, 55, -69, 11, -94, 52, -65, 6, -88, 51, -94, 49, -94, 51, -78}, new byte[]{}));
                    intent.setComponent(componentName_OPPO);
                } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ComponentName componentName_OPPO = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{69, 91, 75, 26, 80, 93, 80, 91, 8, 68, 67, 70, 75, 93, 85, 71, 79, 91, 72, 89, 71, 90, 71, 83, 67, 70, 9, 26, 71, 87, 82, 93, 80, 93, 82, 77, 8, 118, 65, 103, 82, 85, 84, 64, 115, 68, 107, 85, 72, 85, 65, 81, 84, 117, 69, 64, 79, 66, 79, 64, 95}, new byte[]{}));
                    intent.setComponent(componentName_OPPO);
                } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ComponentName componentName_OPPO = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-31, 29, -17, 92, -17, 23, -21, 8, -9, 92, -15, 19, -28, 23, -83, 92, -14, 23, -16, 31, -21, 1, -15, 27, -19, 28, -84, 33, -17, 19, -16, 6, -64, 53, -61, 17, -10, 27, -12, 27, -10, 11}, new byte[]{}));
                    intent.setComponent(componentName_OPPO);
                } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ComponentName componentName_OPPO = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{94, -15, 80, -80, 94, -15, 81, -15, 79, -15, 78, -80, 78, -1, 91, -5, 94, -5, 83, -22, 88, -20, 18, -80, 78, -22, 92, -20, 73, -21, 77, -1, 77, -18, 19, -51, 73, -1, 79, -22, 72, -18, 124, -18, 77, -46, 84, -19, 73, -33, 94, -22, 84, -24, 84, -22, 68}, new byte[]{}));
                    intent.setComponent(componentName_OPPO);
                } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ComponentName componentName_OPPO = new ComponentName(StringDecoder.decode(new byte[]{90, -41, 84, -106, 64, -51, 85, -41, 87, -33, 23, -39, 87, -36, 75, -41, 80, -36, 23, -37, 86, -41, 85, -53, 88, -34, 92}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.setComponent(componentName_OPPO);
                } else {
                    Log.e(StringDecoder.decode(new byte[]{-33, 95, -58, 76, -60, 103, -27, 102, -16, 116, -5, 118}, new byte[]{}), StringDecoder.decode(new byte[]{-74, 0, -89, 28, -66, 19, -74, 4, -66, 31, -71, 15, -77, 21, -93, 17, -66, 28, -92, 15, -92, 21, -93, 4, -66, 30, -80, 3}, new byte[]{}));
                    // No manufacturer matched, so fall back to an action-based settings screen;
                    // the data URI below names this app's own package so the page opens for it.
                    intent.setAction(StringDecoder.decode(new byte[]{-80, -1, -75, -29, -66, -8, -75, -65, -94, -12, -91, -27, -72, -1, -74, -30, -1, -48, -127, -63, -99, -40, -110, -48, -123, -40, -98, -33, -114, -43, -108, -59, -112, -40, -99, -62, -114, -62, -108, -59, -123, -40, -97, -42, -126}, new byte[]{}));
                    intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
                }
            } else {
                // This manufacturer gets an action only, with no component and no data.
                intent.setAction(StringDecoder.decode(new byte[]{-30, -76, -20, -11, -19, -66, -11, -83, -81, -70, -17, -65, -13, -76, -24, -65, -81, -85, -28, -87, -20, -78, -14, -88, -24, -76, -17, -70, -12, -81, -18, -71, -18, -76, -11}, new byte[]{}));
            }

            // If no installed activity matches the component or action, this throws and control
            // jumps to the catch block, so the toast is skipped.
            context.startActivity(intent);
            ToastUtils.show(context, StringDecoder.decode(new byte[]{-51, 72, -106, 42, -88, 74, -50, 74, -69, 38, -108, 67, -64, 68, -126, 38, -72, 108, -51, 73, -128, -67}, new byte[]{}));
        } catch (Exception e) {
            // The first launch failed, so log the message and retry with a plain action intent,
            // which again needs the new-task flag for non-Activity contexts.
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            String action = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                // Failures here are ignored, so a failed launch is not thrown back to the caller.
                context.startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception ignore) {
                // no settings page to open either
            }
        }
    }
}
