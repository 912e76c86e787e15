/*
 * Shows a permission statement screen, asks for one of two permission sets, then closes itself and
 * reports stages through StatsReporter. checkPermission launches it; onCreate either finishes at
 * once when a denial was saved less than a day ago, or picks the set with isNotNeedImeiPermission
 * and hands the request to PermissionHelper, which answers through the package-private callbacks.
 * Each callback ends in finish, which reports stage 3 and sets RESULT_OK. Ordinary denials save a
 * timestamp that hasDenied reads to hold off asking for 24 hours.
 */
package com.syvetor.business.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatsReporter;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {

    public static void checkPermission() {
        Context app = AppHelper.getApp();
        Intent intent = new Intent(app, MustCheckPermissionActivity.class);
        // The application context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    //判断是否需要权限
    public static boolean needRequestPermission(Context context) {
        // True only when the permission is missing and no denial was saved within the last day.
        return (!hasPermission(context) && !hasDenied());
    }

    //判断是否拥有权限
    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(context, new String[]{});
        }
        return PermissionUtils.hasSelfPermissions(context, new String[]{});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断是否拒绝了权限，如果是就下次再问
        if (hasDenied()) {
            // This still runs the overridden finish, so stage 3 is reported and RESULT_OK set even
            // though no layout was shown.
            finish();
            return;
        }
        setContentView(R.layout.permission_statement);
        //permission_storage 文本前 5 个字符加粗
        TextView storageTv = findViewById(R.id.permission_storage);
        SpannableString storageText = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Math.min keeps the span end inside the text, so a string shorter than five characters is
        // bolded whole instead of throwing.
        storageText.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(5, storageText.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        storageTv.setText(storageText);
        //permission_phonestate 文本前 8 个字符加粗
        TextView phoneStateTv = findViewById(R.id.permission_phonestate);
        SpannableString phoneStateText = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        phoneStateText.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(8, phoneStateText.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        phoneStateTv.setText(phoneStateText);
        // On this branch only PermissionHelper.requestPhoneState runs and its statement line is
        // hidden; stage 2_2 is reported only on the other branch.
        if (isNotNeedImeiPermission()) {
            phoneStateTv.setVisibility(View.GONE);
            PermissionHelper.requestPhoneState(this);
            StatsReporter.reportStage2_1();
            return;
        }
        PermissionHelper.requestStorage(this);
        StatsReporter.reportStage2_1();
        StatsReporter.reportStage2_2();
    }

    //用户处理了请求权限弹窗的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestResult(this, requestCode, grantResults);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApp(), new String[]{});
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApp(), new String[]{});
    }

    /**
     * 申请完全部权限回调用方法
     */
    void checkStorageNeedPermission() {
        StatsReporter.reportStage2Flagged(true);
        StatsReporter.reportStage2_2Flagged(true);
        finish();
    }

    /**
     * 不含电话状态权限的申请通过后的回调
     */
    void checkStorageNotPhoneStateNeedPermission() {
        StatsReporter.reportStage2Flagged(true);
        finish();
    }

    /**
     * 申请全部权限被拒绝的回调方法
     */
    void onStorageDenied() {
        saveDenied();
        // Each stage reports what is actually held after the denial, so a partly granted request
        // can still report one stage as true.
        StatsReporter.reportStage2Flagged(hasStoragePermission());
        StatsReporter.reportStage2_2Flagged(hasPhoneStatePermission());
        finish();
    }

    /**
     * 不含电话状态权限的申请被拒绝的回调
     */
    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatsReporter.reportStage2Flagged(false);
        finish();
    }

    /**
     * 需要展示申请理由时的回调，直接继续申请
     */
    void onStorageShowRationale(@NonNull PermissionRequest request) {
        request.proceed();
    }

    /**
     * 需要展示申请理由时的回调，直接继续申请
     */
    void onStorageNotPhoneStateShowRationale(@NonNull PermissionRequest request) {
        request.proceed();
    }

    /**
     * 用户选择”不在询问“，全部权限申请被拒绝
     */
    void onStorageNeverAskAgain() {
        // Unlike onStorageDenied, no denial time is saved here, so hasDenied does not hold off the
        // next launch.
        StatsReporter.reportStage2Flagged(hasStoragePermission());
        StatsReporter.reportStage2_2Flagged(hasPhoneStatePermission());
        finish();
    }

    /**
     * 用户选择”不在询问“，不含电话状态权限的申请被拒绝
     */
    void onStorageNotPhoneStateNeverAskAgain() {
        StatsReporter.reportStage2Flagged(false);
        finish();
    }

    @Override
    public void finish() {
        StatsReporter.reportStage3();
        setResult(RESULT_OK, null);
        super.finish();
        // Passing 0 for both animations removes the closing transition; it is called right after
        // super.finish so it applies to this close.
        overridePendingTransition(0, 0);
    }

    /**
     * 记录上次拒绝权限的时间
     */
    private static void saveDenied() {
        PreferenceStore preferenceStore = PreferenceStore.openUserPrefs(AppHelper.getApp());
        preferenceStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        preferenceStore.applyEdits();
    }

    /**
     * 判断是否在24小时内拒绝了权限
     */
    private static boolean hasDenied() {
        PreferenceStore preferenceStore = PreferenceStore.openUserPrefs(AppHelper.getApp());
        long last = preferenceStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long current = System.currentTimeMillis();
        // last defaults to 0 when nothing was saved, so the difference is huge and the result
        // false. Example: a denial three hours ago gives three hours, below DAY_IN_MILLIS, so
        // true; a clock set back before last also gives true.
        return (current - last) < DateUtils.DAY_IN_MILLIS;
    }

    private static boolean isNotNeedImeiPermission() {
        // True from Android 10 (API 29) on, or when ConfigManager reports no version change; only
        // then is the log line written.
        boolean able = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !ConfigManager.getInstance().hasVersionChanged();
        if (able) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return able;
    }
}
