/*
 * Every flag defaults to true, and Serializable lets the bean travel as an intent extra. A new
 * flag also needs its place in SettingActivity's array and in adcore_setting_entries.
 */
package com.telmeno.core.support.functions.setting;

import java.io.Serializable;

import lombok.Data;

/** Which entries the ad core's settings page shows. */
@Data
public class SettingBean implements Serializable {
    private boolean showPrivacy = true;
    private boolean showUserTerm = true;
    private boolean showSDKList = true;
    private boolean showPermission = true;
    private boolean showRollback = true;
    private boolean showFeedback = true;
    private boolean showLogoutAccount = true;
    private boolean showPushMessage = true;
}
