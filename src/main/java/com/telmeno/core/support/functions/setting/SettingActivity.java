/*
 * Builds a vertical list of text rows at runtime, without a layout file, from the bean in its
 * intent: one row per enabled flag.
 */
package com.telmeno.core.support.functions.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.R;

/** The ad core's settings page: one row per entry the SettingBean shows. */
public class SettingActivity extends Activity {
    public static final String KEY_SETTING = "setting";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingBean bean = (SettingBean) getIntent().getSerializableExtra(KEY_SETTING);
        // A missing extra falls back to a default bean, which shows all eight rows.
        if (bean == null) {
            bean = new SettingBean();
        }
        // Position i here must match entry i of adcore_setting_entries, which needs at least eight
        // entries, or titles[i] throws.
        boolean[] shown = {bean.isShowPrivacy(), bean.isShowUserTerm(), bean.isShowSDKList(), bean.isShowPermission(),
                bean.isShowRollback(), bean.isShowFeedback(), bean.isShowLogoutAccount(), bean.isShowPushMessage()};
        String[] titles = getResources().getStringArray(R.array.adcore_setting_entries);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < shown.length; i++) {
            if (shown[i]) {
                TextView row = new TextView(this);
                row.setText(titles[i]);
                // These padding values are in pixels, not dp.
                row.setPadding(48, 36, 48, 36);
                list.addView(row);
            }
        }
        setContentView(list);
    }
}
