/*
 * Decides whether a VIP gift jump applies by combining four values from the user preferences (a
 * stored day index, a consecutive day count, a record date and a JSON list of per-tail configs)
 * with the last character of the device id. checkDailyGift returns false as soon as any input is
 * missing or fails to parse. Otherwise it takes the first config whose tailNumber matches, turns
 * the distance from the record date into a day number and, when isActive is set, updates and saves
 * the two counters. isGiftAllowed then checks the matched jumpConfig/dayConfig pair against the
 * counters, using no stored state. Any exception inside the main path yields false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.NetParams;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.VipGiftDailyJumpConfig;

/**
 * Decides from the stored day counters and the per-device config list whether the VIP gift jump applies.
 */
public class VipGiftDailyChecker {

    /**
     * @param isActive when true, the stored day index and consecutive day count are updated first
     * @return whether the jump applies
     */
    public static boolean checkDailyGift(boolean isActive) {
        PreferenceStore prefs = PreferenceStore.openUserPrefs(AppHelper.getApp());
        // -1 is the "never stored" marker for both int counters and is rejected by the check
        // below.
        int jumpIndex = prefs.getInt(StringDecoder.decode(new byte[0], new byte[0]), -1);
        int continuousDays = prefs.getInt(StringDecoder.decode(new byte[0], new byte[0]), -1);
        String recordDate = prefs.getString(StringDecoder.decode(new byte[0], new byte[0]), "");
        String jsonData = prefs.getString(StringDecoder.decode(new byte[0], new byte[0]), "");
        
        LogUtils.logi(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + jumpIndex + StringDecoder.decode(new byte[0], new byte[0]) + continuousDays + StringDecoder.decode(new byte[0], new byte[0]) + recordDate);
        LogUtils.logi(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + jsonData);

        // An early return here happens before any preference is written, so the counters stay
        // unset until something else stores them.
        if (TextUtils.isEmpty(recordDate) || jumpIndex == -1 || continuousDays == -1 || TextUtils.isEmpty(jsonData)) {
            LogUtils.logi(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            return false;
        }
        try {
            // Malformed JSON throws and is caught below, giving false.
            List<VipGiftDailyJumpConfig> configList = JSON.parseArray(jsonData, VipGiftDailyJumpConfig.class);
            if (configList == null) {
                LogUtils.logi(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                return false;
            }
            
            String deviceId = NetParams.getDeviceId(AppHelper.getApp());
            if (TextUtils.isEmpty(deviceId)) {
                LogUtils.logi(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                return false;
            }
            // For a device id such as "a3f7" the tail is "7"; it is compared as a string against
            // each tailNumber.
            String lastDigit = deviceId.substring(deviceId.length() - 1);

            // pick the config entry whose tail number matches the last character of the device id
            Integer jumpPageIndex = null;
            Integer dayArrayIndex = null;
            Iterator<VipGiftDailyJumpConfig> iterator = configList.iterator();
            // The first matching entry wins; later entries with the same tailNumber are ignored.
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                VipGiftDailyJumpConfig vipGiftDailyJumpConfig = iterator.next();
                if (lastDigit.equals(vipGiftDailyJumpConfig.tailNumber)) {
                    jumpPageIndex = vipGiftDailyJumpConfig.jumpConfig;
                    dayArrayIndex = vipGiftDailyJumpConfig.dayConfig;
                    LogUtils.logi(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + vipGiftDailyJumpConfig.tailNumber + StringDecoder.decode(new byte[0], new byte[0]) + jumpPageIndex + StringDecoder.decode(new byte[0], new byte[0]) + dayArrayIndex);
                    break;
                }
            }

            // No entry for this tail, or one missing either config value, means no jump.
            if (jumpPageIndex == null || dayArrayIndex == null) {
                return false;
            }

            String currentDate = DateUtils.formatDateOnly(new Date());
            int diffDays = DateUtils.daysBetween(currentDate, recordDate);
            LogUtils.logi(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + currentDate + StringDecoder.decode(new byte[0], new byte[0]) + recordDate + StringDecoder.decode(new byte[0], new byte[0]) + diffDays);

            // A result of -1 ends the check with false before the counters are touched.
            if (diffDays == -1) {
                LogUtils.logi(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                return false;
            }

            int updatedContinuousDays = continuousDays;
            int updatedDayArrayIndex = jumpIndex;
            // Example with stored index 3 and count 2: selectedDay 4 gives count 3, selectedDay 3
            // keeps 2, and selectedDay 6 resets it to 1; in each case the index becomes
            // selectedDay.
            if (isActive) {
                int selectedDay = diffDays + 1;
                // the day after the stored day index: count one more consecutive day; same day: keep the count; else start over
                if (updatedDayArrayIndex + 1 == selectedDay) {
                    updatedContinuousDays++;
                } else if (updatedDayArrayIndex != selectedDay) {
                    updatedContinuousDays = 1;
                }
                prefs.putInt(StringDecoder.decode(new byte[0], new byte[0]), selectedDay);
                updatedDayArrayIndex = selectedDay;
                prefs.putInt(StringDecoder.decode(new byte[0], new byte[0]), updatedContinuousDays);
                // Called once after both puts, so the new index and count are committed in the
                // same step.
                prefs.commitEdits();
                LogUtils.logi(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + updatedContinuousDays + StringDecoder.decode(new byte[0], new byte[0]) + updatedDayArrayIndex);
            }

            // When isActive is false, the stored index and count are checked as they are, without
            // being updated.
            boolean shouldJump = isGiftAllowed(jumpPageIndex, dayArrayIndex, updatedDayArrayIndex, updatedContinuousDays);
            LogUtils.logd(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]) + shouldJump);
            return shouldJump;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * jumpConfig: 0 = selectedDay must be above 1, 1 = selectedDay must be 1, 2 = any selectedDay.
     * dayConfig: 0 = consecutiveDays must be above 1, 1 = consecutiveDays must be 1, 2 = any consecutiveDays.
     */
    public static boolean isGiftAllowed(int jumpConfig, int dayConfig, int selectedDay, int consecutiveDays) {
        // Example: jumpConfig 0, dayConfig 2 and selectedDay 4 return true whatever the count is.
        if (jumpConfig == 0 && dayConfig == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            return selectedDay > 1 && consecutiveDays > 1;
        }
        if (jumpConfig == 0 && dayConfig == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            return selectedDay > 1 && consecutiveDays == 1;
        }
        if (jumpConfig == 0 && dayConfig == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            return selectedDay > 1;
        }
        if (jumpConfig == 1 && dayConfig == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            return selectedDay == 1 && consecutiveDays > 1;
        }
        if (jumpConfig == 1 && dayConfig == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            return selectedDay == 1 && consecutiveDays == 1;
        }
        if (jumpConfig == 1 && dayConfig == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            return selectedDay == 1;
        }
        if (jumpConfig == 2 && dayConfig == 0) {
            LogUtils.logd(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            // With jumpConfig 2 the day index is ignored, so only the consecutive count decides.
            return consecutiveDays > 1;
        }
        if (jumpConfig == 2 && dayConfig == 1) {
            LogUtils.logd(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            return consecutiveDays == 1;
        }
        if (jumpConfig == 2 && dayConfig == 2) {
            LogUtils.logd(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            return true;
        }
        // Reached only when either config is outside 0 to 2, and such configs never allow the
        // jump.
        return false;
    }
}
