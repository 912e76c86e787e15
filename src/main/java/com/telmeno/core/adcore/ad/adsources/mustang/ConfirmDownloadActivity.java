/*
 * Shows a confirmation screen before an ad download starts. onCreate requires an AdPlanDto under
 * KEY_DATA in the launching intent; without it the activity closes at once. The tip text names the
 * app from the plan's download info. Cancel just closes, while OK passes the plan to
 * MustangDownloader and then closes. Every close goes through the overridden finish, which turns
 * off the exit animation.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 二次确认下载弹框
 */
public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Callers must put the AdPlanDto under this key as a serializable extra; the key string is
     * decoded once, when the class loads.
     */
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    private AdPlanDto adPlanDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_mustang_confirm_download);
        Intent data = getIntent();
        // A missing intent or extra ends the activity before any field is set, so adPlanDto stays
        // null on this path.
        if (data == null || data.getSerializableExtra(KEY_DATA) == null) {
            finish();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284655L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The extra must actually be an AdPlanDto, or this cast throws ClassCastException.
        adPlanDto = (AdPlanDto) data.getSerializableExtra(KEY_DATA);
        TextView textView = (TextView) findViewById(R.id.download_tip);
        // The plan must carry download info, since its app name is read on the next line without a
        // null check.
        CommonAdDownloadInfo downloadInfo = adPlanDto.getCommonAdDownloadInfo();
        // The decoded format string receives a single argument, the app name.
        textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getAppName()));
        // Both buttons share this activity's onClick, which tells them apart by view id.
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284655L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finish() {
        long startTime = System.currentTimeMillis();
        super.finish();
        // Passing 0 for both animations removes the closing transition on every finish, including
        // the early exit in onCreate.
        overridePendingTransition(0, 0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284655L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * View.OnClickListener 监听回调方法, 当 view 被点击时回调.
     *
     * @param view 被点击的 View 对象.
     */
    @Override
    public void onClick(View view) {
        long startTime = System.currentTimeMillis();
        int id = view.getId();
        // Clicks from any other id change nothing, but they are still reported to tracking below.
        if (id == R.id.cancel_btn) {
            finish();

        } else if (id == R.id.ok_btn) {
            // Starts the download of the plan read in onCreate, then closes the screen.
            MustangDownloader.getInstance(this).downloadAd(adPlanDto);
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284655L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
