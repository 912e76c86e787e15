/*
 * Turns ad lifecycle events into JSON events and hands them to the statistics pipeline. The events
 * cover requests, fills, shows, impressions, clicks, rewards, closes and cache decisions. Each
 * public static report method fills a fresh JSONObject from a StatisticsAdBean or AdStatBean,
 * mostly through the shared helpers addPositionFields, addSourceFields, addLimitFields and
 * addEventData. It then passes that object with an event key to the lazily created singleton,
 * whose sendEvent or sendEventAndUpload wraps it in buildPayload before StatisticsReporter sends
 * it. The payload starts from device and app properties gathered once in buildCommonParams and
 * adds per-event network, city and time; sendEventAndUpload also forwards two event keys to
 * ThirdPartyStatistics.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfigHelper;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsEventBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.DeviceIdUtils;
import com.telmeno.core.sensorsdata.SensorsDataUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one immutable map of common properties per process. Every static entry point that sends
 * reaches the instance through getInstance, so that map is built on the first report and reused by
 * every later one.
 */
public class AdStatisticsReporter {

    /**
     * Tag used for the debug output of buildPayload and reportAdRequestResult. It is public and
     * not final, so code outside this class can reassign it and change where those debug lines are
     * filed.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Device and app properties from buildCommonParams, fixed for the life of the instance. The
     * map is unmodifiable, so per-event values must go into the copy that buildPayload makes,
     * never into this map.
     */
    private final Map<String, Object> commonParams;

    /**
     * Private, so the only instance is the one InstanceHolder creates. Building commonParams here
     * means the first report pays for the package, display and Android ID queries, not class
     * loading.
     */
    private AdStatisticsReporter() {
        commonParams = buildCommonParams();
    }

    /**
     * Maps a request status code to the error message text that shouldSkipError counts as a match.
     * A value may hold several messages joined by a decoded separator. An empty value matches
     * every message for its code.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        // Filled once while the class initializes. shouldSkipError only reads the map afterwards,
        // and class initialization completes before any static method runs, so every report sees
        // the full table.
        errorMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Status 200 maps to the empty string, so shouldSkipError returns true for status 200
        // whatever message comes with it.
        errorMessages.put(200, "");
    }

    /**
     * Returns the holder's instance. The JVM runs InstanceHolder's initializer once, on first
     * access, which makes creation lazy and thread-safe without locking. The finally block,
     * repeated in the methods below, measures wall-clock duration and prints it only when it
     * exceeds the fixed threshold.
     */
    private static AdStatisticsReporter getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            return InstanceHolder.instance;
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Nested holder class whose static field is initialized only when getInstance first reads it,
     * deferring the constructor and buildCommonParams until a report is actually made.
     */
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    /**
     * Static pass-through to DeviceIdUtils, wrapped in the same timing check as the other methods.
     */
    public static String getDeviceId() {
        long startTime = System.currentTimeMillis();
        try {
            return DeviceIdUtils.getDeviceId();
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Serializes an arbitrary event bean with fastjson, filtering fields through a JsonFieldFilter
     * built for the bean's runtime class. It then parses the text again into an org.json object,
     * because the send path accepts only JSONObject. A null bean throws at getClass before
     * anything is sent. A JSONException from the parse is printed and the event is dropped.
     */
    public static void reportBean(StatisticsEventBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            // The empty SerializerFeature array adds no fastjson features beyond its defaults.
            String result = JSON.toJSONString(bean, new JsonFieldFilter(bean.getClass()),
                    new SerializerFeature[0]);
            JSONObject jsonObject = new JSONObject(result);
            // Goes through sendEventAndUpload, so this event gets the common properties and may
            // also be forwarded to third-party statistics, depending on its key.
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportAdEvent(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1679038284748L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdBasic(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            // Only four identifying fields plus the bean's own event data. The send sits after the
            // inner catch, so if one put throws, the fields added before it are still uploaded.
            JSONObject basicObj = new JSONObject();
            try {
                basicObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
                basicObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
                // Config id and statistics id are read from global state at call time, not from
                // the bean.
                basicObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AdLoaderConfigHelper.getInstance().getConfigId());
                basicObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AdCoreContext.getParams().getStatisticsId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Extra event data is folded in after the fixed fields. How a clash between its keys
            // and the keys above is settled is up to SensorsDataUtils.mergeJson.
            addEventData(basicObj, bean);
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), basicObj);

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports the strategy-level outcome for an ad position: position fields, strategy identity,
     * config result code and message, request timing, session, and any limit settings. As in
     * reportAdBasic, the send follows the inner catch, so a partial object still goes out if a put
     * fails.
     */
    public static void reportAdDetail(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject detailObj = new JSONObject();
            try {
                // addPositionFields catches its own JSONException, so a failure there does not
                // stop the strategy fields below.
                addPositionFields(bean, detailObj);
                detailObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
                detailObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
                detailObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
                detailObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
                detailObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
                detailObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdModuleName());
                detailObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getConfigResultCode());
                detailObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getConfigResultMessage());
                detailObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStartRequestTime());
                detailObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getFinishRequestTime());
                detailObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdRequestTake());
                detailObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getSessionId());
                // Limit fields appear only if they were set on the bean beforehand, for example by
                // applyPositionConfig. A bean without them produces this event without those keys.
                addLimitFields(detailObj, bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            addEventData(detailObj, bean);
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    detailObj);

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports one cache decision: the candidate's source, strategy, pricing and request settings,
     * the three durations the caller measured, and a comparison between the cached placement and
     * the current one. Unlike reportAdDetail, the send is inside the try. Any JSONException from a
     * put therefore abandons the whole event.
     */
    public static void reportAdCacheStats(StatisticsAdBean bean, long costTimeReqPrice,
                                          long costTimeReqMaterial, long costTimeCacheWait) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventDataJObj = new JSONObject();
            try {
                addPositionFields(bean, eventDataJObj);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getPlacementId());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStgName());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getCrowdId());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdModule());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdModuleName());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStgType());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdEcpm());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdEcpmReveal());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getFillCount());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getUnitRequestNum());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getUnitRequestType());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getPriority());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getWeight());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStratifyBestWaiting());
                // These three durations come in as arguments, not from the bean, and are written
                // exactly as given, zero or negative values included.
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        costTimeReqPrice);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        costTimeReqMaterial);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        costTimeCacheWait);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getSessionId());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.isUseLocalStg());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getCachePlacementId());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getCacheSourceId());
                // -1 marks an unknown cached ECPM, so the key is left out instead of being sent as
                // -1. A real value of 0 is still written.
                if (bean.getCachePlacementEcpm() != -1) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getCachePlacementEcpm());
                }
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getCachePlacementPriority());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getCurrentPlacementId());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getCurrentSourceId());
                // Same -1 rule for the current placement's ECPM. Example: cached ECPM 120 and
                // current ECPM -1 gives only the cached key in the event.
                if (bean.getCurrentPlacementEcpm() != -1) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getCurrentPlacementEcpm());
                }
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getCurrentPlacementPriority());
                // Cache duration is written only when positive, so 0 and negative values leave the
                // key out.
                if (bean.getCacheTake() > 0) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getCacheTake());
                }
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getLimitType());
                if (!TextUtils.isEmpty(bean.getLimitStg())) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getLimitStg());
                }
                if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getLimitAdId());
                }
                if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getLimitPlatform());
                }
                // A secondary session id is written only when non-empty. TextUtils.isEmpty treats
                // null and the empty string alike.
                if (!TextUtils.isEmpty(bean.getMSessionId())) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getMSessionId());
                }
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getPreloadType());
                // addLimitFields can throw JSONException. It lands in the catch below, which also
                // skips the send.
                addLimitFields(eventDataJObj, bean);
                addEventData(eventDataJObj, bean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        eventDataJObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Writes the strategy limit, limited ad ids and limited platforms, each only when present.
     * Present means a non-empty string for the strategy and a non-null list with at least one
     * element for the other two, so an empty list and null give the same result. JSONException is
     * passed to the caller, unlike the position and source helpers, which catch it.
     */
    private static void addLimitFields(JSONObject eventData, StatisticsAdBean bean) throws JSONException {
        long startTime = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(bean.getLimitStg())) {
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitStg());
            }
            if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getLimitAdId());
            }
            if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
                eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getLimitPlatform());
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns true when a status code and message pair is listed in errorMessages. An unknown code
     * returns false. A code mapped to an empty string returns true for any message. A value
     * containing the decoded separator is split and each piece compared with equals; any other
     * value must equal the message exactly. Example: for a value made of A, separator, B, message
     * B returns true and message C false. A null message never matches a non-empty value.
     */
    private static boolean shouldSkipError(int statusCode, String errorMessage) {
        long startTime = System.currentTimeMillis();
        try {
            if (errorMessages.containsKey(statusCode)) {
                String errMsg = errorMessages.get(statusCode);
                if (TextUtils.isEmpty(errMsg)) {
                    return true;
                }

                if (errMsg.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // String.split reads the decoded separator as a regular expression, while
                    // contains above reads it literally; any new separator must keep both readings
                    // the same.
                    String[] errs = errMsg.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    for (String err : errs) {
                        if (err.equals(errorMessage)) {
                            return true;
                        }
                    }

                } else if (errMsg.equals(errorMessage)) {
                    return true;
                }
            }

            return false;
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Folds the bean's optional extra event JSON into the object being built. Without extra JSON
     * the object is left as it is. Every caller uses it after its own fields, just before sending.
     */
    private static void addEventData(JSONObject jsonObject, StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean.getEventDataJsonObject() != null) {
                SensorsDataUtils.mergeJson(bean.getEventDataJsonObject(), jsonObject);
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports the result of one source request, but only for beans flagged for source-request
     * upload. Unflagged beans are at most printed to the debug log and dropped. For one decoded
     * strategy type, the result is sent only when the priority equals a decoded value or
     * shouldSkipError finds the pair listed. Any other pair is logged in debug and dropped. Beans
     * of any other strategy type, and null beans, take other paths: the former are sent, the
     * latter ignored.
     */
    public static void reportAdRequestResult(StatisticsAdBean bean, int statusCode, String errorMsg) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }

            // A false flag means nothing reaches statistics. The block below only gives debug
            // visibility of the event that was not sent.
            if (!bean.isSourceRequestUpload()) {
                // 未上报到统计，直接输出到日志
                if (AdCoreContext.isDebug()) {
                    // Builds the same fields as the upload path further down, without
                    // addEventData, so the debug output mirrors what an upload would have
                    // contained.
                    JSONObject baseObj = new JSONObject();
                    try {
                        addSourceFields(bean, baseObj);
                        baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusCode);
                        baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
                        baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                bean.getStartRequestTime());
                        baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                bean.getFinishRequestTime());
                        baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                bean.getAdRequestTake());

                        // S2S price and material durations are included only when positive. Zero
                        // or negative values leave their keys out, both here and on the upload
                        // path.
                        if (bean.getS2SRequestPriceTake() > 0) {
                            baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    bean.getS2SRequestPriceTake());
                        }
                        if (bean.getS2SRequestMaterialTake() > 0) {
                            baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    bean.getS2SRequestMaterialTake());
                        }

                        // The fields are nested under a second key, next to a decoded label that
                        // identifies the event in the log. JsonUtils.formatJson indents the text
                        // for reading.
                        JSONObject outJson = new JSONObject();
                        outJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        outJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), baseObj);
                        Logger2.debug(logTag, JsonUtils.formatJson(outJson.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            // getStgType is compared by calling equals on it, so this check needs a non-null
            // strategy type on every flagged bean.
            if (bean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // When the priority matches, this branch only logs an info line and then falls
                // through to the upload below, so the result is still sent.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(bean.getPriority())) {
                    Logger2.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (!shouldSkipError(statusCode, errorMsg)) {
                    // 未上报到统计，直接输出到日志
                    if (AdCoreContext.isDebug()) {
                        // Reached when shouldSkipError returns false, meaning the pair is not
                        // listed. Such results are shown in debug and dropped by the return below.
                        // Listed pairs, including every status 200, skip this block and are
                        // uploaded.
                        JSONObject baseObj = new JSONObject();
                        try {
                            addSourceFields(bean, baseObj);
                            baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusCode);
                            baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
                            baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    bean.getStartRequestTime());
                            baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    bean.getFinishRequestTime());
                            baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    bean.getAdRequestTake());

                            if (bean.getS2SRequestPriceTake() > 0) {
                                baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        bean.getS2SRequestPriceTake());
                            }
                            if (bean.getS2SRequestMaterialTake() > 0) {
                                baseObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        bean.getS2SRequestMaterialTake());
                            }

                            JSONObject outJson = new JSONObject();
                            outJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                            outJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), baseObj);
                            Logger2.debug(logTag, JsonUtils.formatJson(outJson.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            }

            // Upload path: the same fields as the debug output, plus the bean's extra event data.
            JSONObject eventDataJObj = new JSONObject();
            try {
                addSourceFields(bean, eventDataJObj);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusCode);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStartRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getFinishRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdRequestTake());
                if (bean.getS2SRequestPriceTake() > 0) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getS2SRequestPriceTake());
                }
                if (bean.getS2SRequestMaterialTake() > 0) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getS2SRequestMaterialTake());
                }
                addEventData(eventDataJObj, bean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        eventDataJObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports that a source request started. The status code is written as a string through
     * String.valueOf, whereas reportAdWithCode writes its code as a number. A consumer therefore
     * sees different JSON types for the two events. A null bean logs a warning and sends nothing.
     */
    public static void reportAdRequestStart(StatisticsAdBean bean, int statusCode) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // Debug line with the placement id between two decoded fragments, written before any
            // field is built.
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject eventDataJObj = new JSONObject();
            try {
                addSourceFields(bean, eventDataJObj);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStartRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getFinishRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdRequestTake());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(statusCode));
                addEventData(eventDataJObj, bean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        eventDataJObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Minimal request event: source fields, request timing and extra event data, with no status. A
     * null bean is ignored without any log.
     */
    public static void reportAdRequest(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }

            JSONObject eventDataJObj = new JSONObject();
            try {
                addSourceFields(bean, eventDataJObj);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStartRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getFinishRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdRequestTake());
                addEventData(eventDataJObj, bean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        eventDataJObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same fields as reportAdRequest plus the caller's code, stored as a JSON number.
     */
    public static void reportAdWithCode(StatisticsAdBean bean, int code) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }

            JSONObject eventDataJObj = new JSONObject();
            try {
                addSourceFields(bean, eventDataJObj);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStartRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getFinishRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdRequestTake());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                addEventData(eventDataJObj, bean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        eventDataJObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports a show attempt with its status code. The message, load-failure report and cache-pool
     * snapshot are each written only when non-empty. The ad-pool position id is written only when
     * non-null, and the ad-pool cached ECPM only when it is not the -1 sentinel. Impression type,
     * order, timing and today's and total impression counts are always written.
     */
    public static void reportAdShow(StatisticsAdBean bean, String loadFailReport, int statusCode, String msg) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }

            JSONObject eventDataJObj = new JSONObject();
            try {
                addSourceFields(bean, eventDataJObj);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusCode);
                if (!TextUtils.isEmpty(msg)) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                }
                if (!TextUtils.isEmpty(loadFailReport)) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            loadFailReport);
                }
                if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getCachePoolStrWhenAdShow());
                }
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getImpressionType());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getImpressionOrder());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStartRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getFinishRequestTime());
                if (bean.getAdpoolAdposId() != null) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdpoolAdposId());
                }
                if (bean.getAdPoolCachePlacementEcpm() != -1) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdPoolCachePlacementEcpm());
                }
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getTodayImpTimes());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getTotalImpTimes());
                addEventData(eventDataJObj, bean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        eventDataJObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports an impression with largely the same fields as reportAdShow, plus impression
     * durations and optional data from a second bean. The message here is put unconditionally.
     * With Android's org.json, putting a null value removes the key rather than storing null.
     */
    public static void reportAdImpression(StatisticsAdBean bean, AdStatBean adStatBean,
                                          int statusCode, String msg) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }

            JSONObject eventDataJObj = new JSONObject();
            try {
                addSourceFields(bean, eventDataJObj);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusCode);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getCachePoolStrWhenAdShow());
                }
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getImpressionType());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getImpressionOrder());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStartRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getFinishRequestTime());
                if (bean.getAdpoolAdposId() != null) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdpoolAdposId());
                }
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdImpressionTake());
                if (bean.getAdPoolCachePlacementEcpm() != -1) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdPoolCachePlacementEcpm());
                }
                // The impressing duration is written only when positive.
                long impressingTake = bean.getAdImpressingTake();
                if (impressingTake > 0) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impressingTake);
                }
                // adStatBean is optional. When given, it adds its own session id if non-empty and
                // its extra data if non-null.
                if (adStatBean != null) {
                    if (!TextUtils.isEmpty(adStatBean.getSessionId())) {
                        eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                adStatBean.getSessionId());
                    }
                    if (adStatBean.getExtraData() != null) {
                        eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                adStatBean.getExtraData());
                    }
                }
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getTodayImpTimes());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getTotalImpTimes());
                addEventData(eventDataJObj, bean);
                // Status 200 selects one event key and every other status another. Successes and
                // failures therefore arrive as separate events with the same fields.
                if (statusCode == 200) {
                    getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            eventDataJObj);
                } else {
                    getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            eventDataJObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reports a click with request numbering, timing, the optional ad-pool position id, the click
     * duration and the install flag from the bean.
     */
    public static void reportAdClick(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }

            JSONObject eventDataJObj = new JSONObject();
            try {
                addSourceFields(bean, eventDataJObj);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getUnitRequestNum());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getUnitRequestType());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStartRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getFinishRequestTime());
                if (bean.getAdpoolAdposId() != null) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdpoolAdposId());
                }
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdClickTake());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.isInstall());
                addEventData(eventDataJObj, bean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventDataJObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds the same fields as reportAdClick, install flag included; only the decoded event key
     * passed to sendEventAndUpload is its own.
     */
    public static void reportAdClickInstall(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }

            JSONObject eventDataJObj = new JSONObject();
            try {
                addSourceFields(bean, eventDataJObj);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getUnitRequestNum());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getUnitRequestType());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStartRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getFinishRequestTime());
                if (bean.getAdpoolAdposId() != null) {
                    eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdpoolAdposId());
                }
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdClickTake());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.isInstall());
                addEventData(eventDataJObj, bean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), eventDataJObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284748L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Play, pause, skip and error events carry only source fields plus extra event data. No inner
     * try is needed, because neither helper throws a checked exception; each catches JSONException
     * itself.
     */
    public static void reportAdPlay(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }
            JSONObject eventDataJObj = new JSONObject();
            addSourceFields(bean, eventDataJObj);
            addEventData(eventDataJObj, bean);
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    eventDataJObj);

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Pause event: same fields as reportAdPlay under its own decoded key; a null bean sends
     * nothing.
     */
    public static void reportAdPause(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }
            JSONObject eventDataJObj = new JSONObject();
            addSourceFields(bean, eventDataJObj);
            addEventData(eventDataJObj, bean);
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    eventDataJObj);

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Skip event: same fields as reportAdPlay under its own decoded key; a null bean sends
     * nothing.
     */
    public static void reportAdSkip(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }
            JSONObject eventDataJObj = new JSONObject();
            addSourceFields(bean, eventDataJObj);
            addEventData(eventDataJObj, bean);
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    eventDataJObj);

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Error event: same fields as reportAdPlay under its own decoded key. It carries no status
     * code or message, unlike reportAdRequestResult.
     */
    public static void reportAdError(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }
            JSONObject eventDataJObj = new JSONObject();
            addSourceFields(bean, eventDataJObj);
            addEventData(eventDataJObj, bean);
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    eventDataJObj);

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The reward events share request numbering and timing fields. This method and reportAdReward
     * both write getAdRewardTake, while reportAdRewardClose writes the reward-close duration.
     */
    public static void reportAdRewardTake(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }

            JSONObject eventDataJObj = new JSONObject();
            try {
                addSourceFields(bean, eventDataJObj);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getUnitRequestNum());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getUnitRequestType());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStartRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getFinishRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdRewardTake());
                addEventData(eventDataJObj, bean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        eventDataJObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Reward-close event: the shared reward fields plus getAdRewardCloseTake; a null bean sends
     * nothing.
     */
    public static void reportAdRewardClose(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }

            JSONObject eventDataJObj = new JSONObject();
            try {
                addSourceFields(bean, eventDataJObj);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getUnitRequestNum());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getUnitRequestType());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStartRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getFinishRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdRewardCloseTake());
                addEventData(eventDataJObj, bean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        eventDataJObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Writes the same fields and duration as reportAdRewardTake; only the decoded event key is its
     * own.
     */
    public static void reportAdReward(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }

            JSONObject eventDataJObj = new JSONObject();
            try {
                addSourceFields(bean, eventDataJObj);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getUnitRequestNum());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getUnitRequestType());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStartRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getFinishRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdRewardTake());
                addEventData(eventDataJObj, bean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        eventDataJObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Close event with the same request numbering and timing fields as the reward events, plus
     * getAdCloseTake.
     */
    public static void reportAdClose(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        try {
            if (bean == null) {
                return;
            }

            JSONObject eventDataJObj = new JSONObject();
            try {
                addSourceFields(bean, eventDataJObj);
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getUnitRequestNum());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getUnitRequestType());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStartRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getFinishRequestTime());
                eventDataJObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdCloseTake());
                addEventData(eventDataJObj, bean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        eventDataJObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Writes the position-level fields shared by most events. They cover ids and names, type, show
     * and ECPM limits, the global config and statistics ids, load mode, optional request ids, the
     * logged-in user's current IP and city, and the target worker hash. A JSONException is printed
     * and stops the puts that follow, leaving earlier fields in place. It is not rethrown, so
     * callers go on to send what was written.
     */
    private static void addPositionFields(StatisticsAdBean bean, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        try {
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getPositionId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdPosId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdPosDbId());

                // A virtual position id, when present, replaces the real one in the displayed id
                // and name pair. Example: empty vAdPosId with adPosId P and name N writes P and N;
                // vAdPosId V with vAdPosName VN writes V and VN. The real name is written again
                // under its own key below either way.
                String vAdPositionId = bean.getvAdPosId();
                if (TextUtils.isEmpty(vAdPositionId)) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdPosId());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdPosName());
                } else {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            vAdPositionId);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getvAdPosName());
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdPosName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdPositionType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdPositionTypeName());

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getShowLimit());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getEcpmLimit());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AdLoaderConfigHelper.getInstance().getConfigId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AdCoreContext.getParams().getStatisticsId());

                // The two request ids that follow are optional and written only when non-empty, so
                // events from sources without them carry no empty keys.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLoadMode());
                if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getCsjRequestId());
                }
                if (!TextUtils.isEmpty(bean.getPlacementRequestId())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getPlacementRequestId());
                }

                // The user service lookup may return null, and so may the login result. In either
                // case IP and city are left out. A null IP or city inside a present result removes
                // that key rather than writing null.
                IUserService userService = ServiceManager.getService(IUserService.class);
                if (userService != null) {
                    WxUserLoginResult loginResult = userService.getWxUserInfo();
                    if (loginResult != null) {
                        String ip = loginResult.getCurrentIp();
                        String city = loginResult.getCurrentCity();

                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
                    }
                }

                // The target worker hash code is written on every call, last among the position
                // fields.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getTargetAdWorkerHashCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Extends addPositionFields with source, mediation, strategy, advertiser, creative, pricing,
     * session and SDK details, so every source-level event also carries the position fields. The
     * two helpers catch JSONException separately, so a failure among the position fields does not
     * stop the source fields.
     */
    private static void addSourceFields(StatisticsAdBean bean, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        try {
            addPositionFields(bean, jsonObject);
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getPlacementId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getMediation());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getMediationId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStgName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getCrowdId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdModule());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdModuleName());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getStgType());

                // -1 means there is no waiting value. Any other value, 0 included, is written.
                long waiting = bean.getStratifyBestWaiting();
                if (waiting != -1) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), waiting);
                }

                // Optional text fields are written only when non-empty, which keeps absent values
                // out of the event instead of sending empty strings.
                if (!TextUtils.isEmpty(bean.getAderIds())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAderIds());
                }

                if (!TextUtils.isEmpty(bean.getAdFromId())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdFromId());
                }

                if (!TextUtils.isEmpty(bean.getAdAppName())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdAppName());
                }
                if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdAppPackageName());
                }

                if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdAppDeveloperName());
                }
                if (!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdReflectionAbnormalClassName());
                }

                //广告详细信息
                if (!TextUtils.isEmpty(bean.getAdvertiser())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdvertiser());
                }
                if (!TextUtils.isEmpty(bean.getAdTitle())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdTitle());
                }
                if (!TextUtils.isEmpty(bean.getAdDesc())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdDesc());
                }
                // The promotion product ECPM is a reference value checked against null, not
                // against the -1 sentinel used elsewhere.
                if (bean.getPromotionPrdEcpm() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getPromotionPrdEcpm());
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdEcpm());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdEcpmReveal());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdType());
                // The style name is optional, while the numeric style after it is always written.
                String adStyleName = bean.getAdStyleName();
                if (!TextUtils.isEmpty(adStyleName)) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdStyle());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getAdMode());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getPriority());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getWeight());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getSessionId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.getReqSessionId());
                // The source session id is optional; the session id and request session id above
                // are always written.
                if (!TextUtils.isEmpty(bean.getSourceSessionId())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getSourceSessionId());
                }
                // The SDK version code is written only when the version name is non-empty, so a
                // code is never reported without its name.
                if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdSdkVersionCode());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getAdSdkVersionName());
                }
                // Fill type and fill position are written together, and only when the fill
                // position is non-empty.
                if (!TextUtils.isEmpty(bean.getFillAdpos())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getFillType());// 补量策略
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            bean.getFillAdpos());// 补量广告位
                }

                // The share flag is always written. The converted price is added only for D2-type
                // configurations with a non-null price, and is unboxed with doubleValue.
                boolean d2type = AdLoaderConfigHelper.isD2Type();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        bean.isOpenShare());
                if (d2type) {
                    Double p = AdLoaderConfigHelper.getConvertedPrice();
                    if (p != null) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                p.doubleValue());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Copies the limit settings of a position config onto the bean, so later limit-field writes
     * can report them. A non-empty limit strategy sets limitType 7. Otherwise limitType becomes 0,
     * but any limitStg already on the bean stays. Ad id and platform limits are copied only when
     * non-empty, so an empty config list leaves the bean's earlier list in place.
     */
    public static void applyPositionConfig(StatisticsAdBean bean, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigBean.getLimitStg());
                bean.setLimitStg(positionConfigBean.getLimitStg());
                bean.setLimitType(7);
            } else {
                bean.setLimitType(0);
            }

            if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
                // The lists are serialized to JSON text for the info log only in debug mode.
                if (AdCoreContext.isDebug()) {
                    Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitAdId()));
                }
                bean.setLimitAdId(positionConfigBean.getLimitAdId());
            }

            if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
                if (AdCoreContext.isDebug()) {
                    Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitPlatform()));
                }
                bean.setLimitPlatform(positionConfigBean.getLimitPlatform());
            }

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Public entry for callers that already have an event name and data. It goes through
     * sendEvent, so the payload gets the common properties but is never forwarded to third-party
     * statistics.
     */
    public static void uploadEvent(String eventName, JSONObject eventData) {
        long startTime = System.currentTimeMillis();
        try {
            getInstance().sendEvent(eventName, eventData);
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Assembles the final payload. It starts from a fresh JSONObject seeded with commonParams,
     * then adds per-event network type, city and timestamp, then the caller's event data, then
     * three trailing fields. Because commonParams is copied into a new object, per-event puts
     * never touch the shared map. JSONException goes to the senders, which drop the event.
     */
    private JSONObject buildPayload(String eventName, JSONObject eventData) throws JSONException {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject payload = new JSONObject(commonParams);

            // The network type is read on each event, not stored in commonParams, so it reflects
            // the connection at send time.
            String netWorkTypeName = NetworkTypeUtils.getNetworkTypeName(AdCoreContext.getContext());
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netWorkTypeName);

            IUserService userService = ServiceManager.getService(IUserService.class);
            // City is also looked up per event. A missing service or login result leaves it null,
            // and putting null removes the key.
            WxUserLoginResult loginResult = userService == null ? null : userService.getWxUserInfo();
            String city = null;
            if (null != loginResult) {
                city = loginResult.getCurrentCity();
            }
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);

            // Timestamp.toString gives local time as text in the form yyyy-mm-dd
            // hh:mm:ss.fffffffff.
            Timestamp timestamp = new Timestamp(System.currentTimeMillis());
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    timestamp.toString());

            // The three puts below come after the merge, so for their keys the payload ends up
            // with the values set here whatever the event data held.
            SensorsDataUtils.mergeJson(eventData, payload);

            // Writes a boolean from comparing the network type name with a decoded value, then the
            // name again under a second key, then a constant true.
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    netWorkTypeName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    netWorkTypeName);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

            // In debug mode, events whose name starts with the decoded prefix log only the
            // caller's data. Every other event logs the whole payload, common properties included.
            if (AdCoreContext.isDebug()) {
                JSONObject jsonObject = new JSONObject();
                if (eventName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    jsonObject.put(eventName, eventData);
                } else {
                    jsonObject.put(eventName, payload);
                }
                Logger2.debug(logTag, JsonUtils.formatJson(jsonObject.toString()));
            }
            return payload;
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Position-level stat with three identifiers. It is sent through sendEvent, so it is never
     * forwarded to third-party statistics.
     */
    public static void reportAdStat(AdStatBean adStat) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getAdPosId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getSessionId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getPositionId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            getInstance().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Source-level stat: the shared AdStatBean fields from addAdFields plus source and placement
     * ids, sent through sendEvent.
     */
    public static void reportAdSourceStat(AdStatBean adStat) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                addAdFields(adStat, jsonObject);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getSourceId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getPlacementId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getInstance().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Detail stat for a source. The impression duration is written only when positive. The status
     * code is written as a number when zero or greater and replaced otherwise by a decoded
     * placeholder string, so that key's JSON type varies. A priority of zero or below becomes -1.
     * Example: code -1 and priority 0 give the placeholder and -1; code 0 and priority 3 give 0
     * and 3.
     */
    public static void reportAdDetailStat(AdStatBean adStat) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                addAdFields(adStat, jsonObject);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getFinishRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getAdRequestTake());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getFillCount());

                long imp = adStat.getImpressionTake();
                if (imp > 0) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imp);
                }

                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getAdEcpm());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getAdEcpmReveal());
                int code = adStat.getStatusCode();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code >= 0 ? code :
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                int p = adStat.getPriority();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), p > 0 ? p : -1);
                // Three debug lines frame a summary of impression duration, ECPM, revealed ECPM,
                // status code and priority. The summary shows the raw code and priority, not the
                // placeholder or -1 substitutions written to the event.
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + imp +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adStat.getAdEcpm()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adStat.getAdEcpmReveal()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + p
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            getInstance().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Sends a two-field event, type and name, under a single decoded event key through sendEvent.
     * Nothing from a bean is added.
     */
    public static void reportSimpleEvent(String eventType, String eventName) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            getInstance().sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * AdStatBean counterpart of addPositionFields, plus strategy fields. The virtual position id
     * and name replace the real pair when the virtual id is non-empty. Unlike addPositionFields,
     * it passes JSONException on to its caller.
     */
    private static void addAdFields(AdStatBean adStat, JSONObject jsonObject) throws JSONException {
        long startTime = System.currentTimeMillis();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getAdPosName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getAdPositionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getAdPositionTypeName());
            if (TextUtils.isEmpty(adStat.getVAdPosId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getAdPosId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getVAdPosId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getVAdPosName());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStat.getStgType());
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds the payload and hands it to the context-bound StatisticsReporter under the same key.
     * A JSONException from buildPayload is caught with an empty handler, so the event is lost
     * without any log.
     */
    public void sendEvent(String eventKey, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject resultObj = buildPayload(eventKey, jsonObject);
            StatisticsReporter.getInstance(AdCoreContext.getContext()).send(eventKey, resultObj);
        } catch (JSONException e) {
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same as sendEvent, with an extra forward to third-party statistics for selected keys after
     * the main send.
     */
    public void sendEventAndUpload(String eventKey, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject resultJson = buildPayload(eventKey, jsonObject);
            StatisticsReporter.getInstance(AdCoreContext.getContext()).send(eventKey, resultJson);

            // Only two decoded event keys are also forwarded to ThirdPartyStatistics, with the
            // same payload object sent above.
            if (eventKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || eventKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyStatistics.getInstance().execUpload(AdCoreContext.getContext(), eventKey, resultJson);
            }

        } catch (JSONException e) {
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Collects device and app properties once, when the singleton is created. They cover OS
     * release, manufacturer, brand and model, app version, screen size, Android ID, app id and
     * fixed values. Several values are stored twice under different decoded keys. The result is
     * wrapped unmodifiable because buildPayload copies it for every event.
     */
    private Map<String, Object> buildCommonParams() {
        long startTime = System.currentTimeMillis();
        try {
            Map<String, Object> customEventProperties = new HashMap<>();
            customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null release string is replaced by a decoded fallback before it goes into the map.
            customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
            customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
            customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    SensorsDataUtils.getManufacturer());
            customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    SensorsDataUtils.getManufacturer());
            customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Build.BRAND);
            // An empty or null model gets a decoded fallback under both keys. Otherwise the model
            // is trimmed of surrounding whitespace.
            if (TextUtils.isEmpty(Build.MODEL)) {
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            }

            // A failed package lookup is caught with an empty handler, so the version keys are
            // simply absent. versionCode is PackageInfo's int field.
            try {
                PackageInfo packageInfo = AdCoreContext.getContext().getPackageManager().getPackageInfo(AdCoreContext.getContext().getPackageName(), 0);
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        packageInfo.versionName);
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        packageInfo.versionCode);
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        packageInfo.versionName);
            } catch (Exception e) {
            }

            // Display metrics give the starting size, which can leave out system bars. On API 17
            // and later, getRealSize replaces it with the full display size. AdCoreContext must
            // already hold a context here, because this call is outside any try.
            DisplayMetrics displayMetrics = AdCoreContext.getContext().getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;

            try {
                WindowManager windowManager = ContextCompat.getSystemService(AdCoreContext.getContext(), WindowManager.class);
                Display display = windowManager.getDefaultDisplay();

                // The rotation goes to SensorsDataUtils with the width and height, and the
                // reported width and height are derived from those three values.
                int deviceRotation = display.getRotation();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    Point point = new Point();
                    display.getRealSize(point);
                    screenWidth = point.x;
                    screenHeight = point.y;
                }

                customEventProperties.put(StringDecoder.decode(new byte[]{67, 120, 4, 121, 2, 110, 9, 84, 16, 98, 3, 127, 15}, new byte[]{}),
                        SensorsDataUtils.getScreenWidth(deviceRotation, screenWidth, screenHeight));
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        SensorsDataUtils.getScreenHeight(deviceRotation, screenWidth, screenHeight));
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        SensorsDataUtils.getScreenWidth(deviceRotation, screenWidth, screenHeight));
                customEventProperties.put(StringDecoder.decode(new byte[]{7, 58, 32, 36, 28, 37, 26, 50, 17, 8, 23, 50, 22, 48, 23, 35}, new byte[]{}),
                        SensorsDataUtils.getScreenHeight(deviceRotation, screenWidth, screenHeight));
            } catch (Exception e) {
                // If the window manager or display calls throw, the width and height held at that
                // point are written instead, with no rotation handling.
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);
            }

            // The Android ID is written under two keys, and only when non-empty.
            String androidId = DeviceInfo.getAndroidId(AdCoreContext.getContext());
            if (!TextUtils.isEmpty(androidId)) {
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        androidId);
                customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        androidId);
            }

            // The app id comes from AdCoreContext; the integer and decoded constants after it are
            // written unchanged.
            customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    AdCoreContext.getAppId());
            customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    23017);
            customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            customEventProperties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Wrapped so that no caller can alter the shared properties; buildPayload only reads
            // them.
            return Collections.unmodifiableMap(customEventProperties);
        } finally {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1679038284749L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
