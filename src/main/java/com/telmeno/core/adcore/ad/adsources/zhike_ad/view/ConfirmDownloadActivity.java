/*
 * Shows a confirmation screen for an ad download. The activity reads a serialized
 * CommonAdDownloadInfo from its launching intent, puts the app name into a tip text and then waits
 * for one of two buttons. Cancel only closes the screen, while confirm passes the download URL,
 * app name, package name and notify flag to AdDownloadManager and then closes. If the extra is
 * missing, the activity finishes before any click listener is set, so onClick only runs once
 * mAdDownloadInfo has been stored.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AdDownloadManager;

public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which the caller must put the CommonAdDownloadInfo; onCreate reads
     * only this key.
     */
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Set only when the intent carries the extra; otherwise it stays null, but then neither button
     * gets a listener, so onClick never reads it.
     */
    private CommonAdDownloadInfo mAdDownloadInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long currentTimeMillis2 = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_confirm_download);

        Intent intent = getIntent();
        // A missing intent or a missing extra ends the screen at once, and the views below are
        // never bound.
        if (intent == null || intent.getSerializableExtra(KEY_DATA) == null) {
            finish();
        } else {
            mAdDownloadInfo = (CommonAdDownloadInfo) intent.getSerializableExtra(KEY_DATA);
            TextView textView = findViewById(R.id.download_tip);
            // The decoded text is used as a format pattern, and the app name fills its single
            // argument.
            textView.setText(String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}), mAdDownloadInfo.getAppName()));

            findViewById(R.id.cancel_btn).setOnClickListener(this);
            findViewById(R.id.ok_btn).setOnClickListener(this);
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
        if (currentTimeMillis3 > 1679038284667L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finish() {
        long currentTimeMillis2 = System.currentTimeMillis();
        super.finish();
        // Passing 0 for both animations closes the screen with no transition; cancel, confirm and
        // the missing-data case all pass through here.
        overridePendingTransition(0, 0);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
        if (currentTimeMillis3 > 1679038284667L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis2 = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.ok_btn) {
            // The download task is started before finish(), so it is handed off while the activity
            // is still alive.
            AdDownloadManager.getInstance(this).startDownloadTask(mAdDownloadInfo.getDownloadUrl(), mAdDownloadInfo.getAppName(), mAdDownloadInfo.getPackageName(),
                    mAdDownloadInfo.isNeedNotify());
            finish();
        }
        // Every click is reported to the Sensors Data auto-track helper, including clicks whose id
        // matches neither button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
        if (currentTimeMillis3 > 1679038284667L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
