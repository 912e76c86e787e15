/*
 * Starts SettingActivity with the bean as a Serializable extra; a null bean makes the page show
 * every entry.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telmeno.core.support.functions.setting.SettingActivity;
import com.telmeno.core.support.functions.setting.SettingBean;

/** Opens the ad core's settings page with the entries the bean asks for. */
public final class SettingsLauncher {
    private SettingsLauncher() {
    }

    public static void launchSettingPage(Context context, SettingBean settingBean) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra(SettingActivity.KEY_SETTING, settingBean);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
