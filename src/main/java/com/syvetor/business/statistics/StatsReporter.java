/*
 * Sends a series of staged analytics events: each report method builds a JSON payload with
 * buildPayload, sends it through AnalyticsHelper.trackEvent under one shared event key, then
 * stores the stage it reached in the static currentStage. Stage 1 stamps the start time and stage
 * 3 the end time. Stages 4, 5 and 7 attach elapsed times that addTimings works out from those
 * stamps. Stages 4, 5, 6 and 7 send at most once while the class is loaded, each guarded by an
 * AtomicBoolean that the variants of that stage share. Stage 7 is also skipped once stage 6 or
 * later has been recorded.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter {
    /**
     * Stages are floats so that one numeric comparison can order them; sub-stages such as 2.11 and
     * 2.12 fall between 2.1 and 2.2, and all of stage 2 stays below 3.0.
     */
    private static final float STAGE_1 = 1.0f;
    private static final float STAGE_2 = 2.0f;
    private static final float STAGE_2_1 = 2.1f;
    private static final float STAGE_2_11 = 2.11f;
    private static final float STAGE_2_12 = 2.12f;
    private static final float STAGE_2_2 = 2.2f;
    private static final float STAGE_2_21 = 2.21f;
    private static final float STAGE_2_22 = 2.22f;
    private static final float STAGE_2_3 = 2.3f;
    private static final float STAGE_2_31 = 2.31f;
    private static final float STAGE_2_32 = 2.32f;
    private static final float STAGE_3 = 3.0f;
    private static final float STAGE_4_1 = 4.1f;
    private static final float STAGE_4_2 = 4.2f;
    private static final float STAGE_5_1 = 5.1f;
    private static final float STAGE_5_2 = 5.2f;
    private static final float STAGE_6 = 6.0f;
    private static final float STAGE_7 = 7.0f;



    /**
     * Last stage recorded. It starts at 0, so reportStage7 is allowed before any other report has
     * run.
     */
    private static float currentStage;

    /**
     * Set by logStartTime and 0 until then, in which case addTimings subtracts nothing and reports
     * the raw current time.
     */
    private static long startTimeMillis;
    /**
     * Stays 0 until logEndTime runs, and addTimings leaves out the second duration while it is 0,
     * so payloads sent before stage 3 carry only one duration.
     */
    private static long endTimeMillis;

    private static final String reportKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A report may send only after it wins compareAndSet(false, true); no code here sets these
     * flags back to false.
     */
    private static final AtomicBoolean stage6Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage7Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage4Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage5Sent = new AtomicBoolean(false);

    /**
     * Null means not yet read; loadCachedFlag fills it on the first payload and reuses it after
     * that.
     */
    private static Boolean cachedFlag = null;

    /**
     * The start time is stamped after the event is sent, so every later duration is measured from
     * this call.
     */
    public static void reportStage1() {
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = STAGE_1;
        logStartTime();
    }

    public static void reportStage2() {
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = STAGE_2;
    }

    public static void reportStage2_1() {
        // Code 50 marks plain sub-stages and 51 their flagged variants. The second string is
        // empty, and addOptionalStrings skips empty strings, so only the first one is added.
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalStrings(data, StringDecoder.decode(new byte[]{}, new byte[]{}), 
                "");
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = STAGE_2_1;
    }

    /**
     * hasLocal picks both the config value and the stage recorded: true records 2.11 and false
     * records 2.12.
     */
    public static void reportStage2Flagged(boolean hasLocal) {
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String model = StringDecoder.decode(new byte[]{}, new byte[]{});
        String config = hasLocal ? StringDecoder.decode(new byte[]{-21, -10, -126, -128, -118, -23}, new byte[]{}) : StringDecoder.decode(new byte[]{-110, 25, -26, 117, -49, 15}, new byte[]{});
        addOptionalStrings(data, model, config);
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = hasLocal ? STAGE_2_11 : STAGE_2_12;
    }

    public static void reportStage2_2() {
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalStrings(data, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = STAGE_2_2;
    }

    public static void reportStage2_2Flagged(boolean hasPrev) {
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String model = StringDecoder.decode(new byte[]{}, new byte[]{});
        String config = hasPrev ? StringDecoder.decode(new byte[]{-114, -24, -25, -98, -17, -9}, new byte[]{}) : StringDecoder.decode(new byte[]{110, 74, 26, 38, 51, 92}, new byte[]{});
        addOptionalStrings(data, model, config);
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = hasPrev ? STAGE_2_21 : STAGE_2_22;
    }

    public static void reportStage2_3() {
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        addOptionalStrings(data, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = STAGE_2_3;
    }

    public static void reportStage2_3Flagged(boolean hasPrev) {
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        String model = StringDecoder.decode(new byte[]{}, new byte[]{});
        String config = hasPrev ? StringDecoder.decode(new byte[]{21, -73, 124, -63, 116, -88}, new byte[]{}) : StringDecoder.decode(new byte[]{10, 109, 126, 1, 87, 123}, new byte[]{});
        addOptionalStrings(data, model, config);
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = hasPrev ? STAGE_2_31 : STAGE_2_32;
    }

    /**
     * Stamping the end time here is what lets later stage 4, 5 and 7 payloads carry their second
     * duration.
     */
    public static void reportStage3() {
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = STAGE_3;
        logEndTime();
    }

    public static void reportStage4_1() {
        // This flag is shared with reportStage4_2, so whichever of the two runs first sends the
        // event. The other returns without sending and leaves currentStage as it is.
        if (!stage4Sent.compareAndSet(false, true)) return;
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
        addTimings(data);
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = STAGE_4_1;
    }

    public static void reportStage4_2() {
        if (!stage4Sent.compareAndSet(false, true)) return;
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
        addTimings(data);
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = STAGE_4_2;
    }

    public static void reportStage5_1(boolean hasSubs) {
        // Shared with reportStage5_2; only the first of the pair to be called sends, and the
        // boolean argument of the later call is dropped.
        if (!stage5Sent.compareAndSet(false, true)) return;
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
        addTimings(data);
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hasSubs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = STAGE_5_1;
    }

    public static void reportStage5_2(boolean hasSubs) {
        if (!stage5Sent.compareAndSet(false, true)) return;
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
        addTimings(data);
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), hasSubs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = STAGE_5_2;
    }

    public static void reportStage6() {
        // Shared with reportStage6Retry, so a retry after a successful first send does nothing.
        if (!stage6Sent.compareAndSet(false, true)) {
            return;
        }
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = STAGE_6; 
    }

    public static void reportStage6Retry() {
        if (!stage6Sent.compareAndSet(false, true)) { 
            return;
        }
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
        AnalyticsHelper.trackEvent(reportKey, data);

        currentStage = STAGE_6; 
    }

    public static void reportStage7(String type) {
        // Once stage 6 or 7 is recorded, stage 7 is suppressed. For example, 5.1 is below 6.0 and
        // passes, while 6.0 returns. This check runs before the flag, so a suppressed call does
        // not use up the one allowed send.
        if (currentStage >= STAGE_6) {
            return;
        }
        if (!stage7Sent.compareAndSet(false, true)) return;
        JSONObject data = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
        addTimings(data);
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsHelper.trackEvent(reportKey, data);
        currentStage = STAGE_7;
    }

    /**
     * Every payload starts with three entries: the step name, a numeric code and the cached
     * version-change flag. On a JSONException the stack trace is printed and the partly filled
     * object is still returned, so callers always get a non-null object.
     */
    private static JSONObject buildPayload(String step, int code) {
        JSONObject payload = new JSONObject();
        try {
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), step);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadCachedFlag());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    /**
     * Does nothing for a null payload. Each string is added under its own key only when
     * TextUtils.isEmpty reports it as non-null and non-empty, and any failure is printed rather
     * than thrown.
     */
    private static void addOptionalStrings(JSONObject payload, String first, String second) {
        if (payload == null) return;
        try {
            if (!TextUtils.isEmpty(first)) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
            }
            if (!TextUtils.isEmpty(second)) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both durations use a single reading of the clock. For example, with start 1000, end 4000 and
     * now 9000, the payload gets 8000 since the start and 5000 since the end.
     */
    private static void addTimings(JSONObject payload) {
        if (payload == null) return;
        try {
            long now = System.currentTimeMillis();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - startTimeMillis);
            if (endTimeMillis > 0) {
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - endTimeMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ConfigManager is asked only on the first call; later payloads reuse that answer even if the
     * underlying value changes afterwards.
     */
    private static boolean loadCachedFlag() {
        if (cachedFlag == null) {
            cachedFlag = ConfigManager.getInstance().hasVersionChanged();
        }
        return cachedFlag;
    }

    /**
     * The logged time and the stored time come from two separate clock reads, so they can differ
     * slightly. Because the method is public, a caller can reset the start time outside
     * reportStage1.
     */
    public static void logStartTime() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        startTimeMillis = System.currentTimeMillis();
    }

    /**
     * Also public, so a caller can move the end stamp without sending stage 3; later timing
     * payloads then measure from that new stamp.
     */
    public static void logEndTime() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        endTimeMillis = System.currentTimeMillis();
    }
}
