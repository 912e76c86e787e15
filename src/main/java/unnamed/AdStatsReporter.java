/*
 * Builds ad statistics events and hands them to ThirdPartyStatistics, and also has a second path
 * that posts a short report through StatsRequest. Each public report method fixes an action type
 * (0 for show, 1 for click, 2 to 5 for the others) and passes into buildAndSendEvent. That method
 * builds a JSONObject from the arguments, the scene, the caller's extras, the user's current city
 * and the configured show and click counts. dispatchUpload then maps the action type to an event
 * name, flattens one nested object and uploads the result. One shared instance holds the
 * application context that both paths use.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告类统计
 */


public class AdStatsReporter {
    /**
     * The single shared instance; volatile so the double-checked locking in getInstance only ever
     * publishes a fully built object.
     */
    private static volatile AdStatsReporter instance;
    private StatsRequest statsRequest;
    private Context appContext;

    /**
     * Keeps only the application context, so the long-lived instance does not hold an Activity;
     * StatsRequest is built from the same context.
     */
    private AdStatsReporter(Context context) {
        this.appContext = context.getApplicationContext();
        statsRequest = new StatsRequest(context.getApplicationContext());

    }

    private static String pushValue;

    /** The limit id of the push the app was opened from (PushHelper.handlePush). */
    public static void updatePushValue(String value) {
        pushValue = value;
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static AdStatsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatsReporter.class) {
                if (instance == null) {
                    instance = new AdStatsReporter(context);
                }
            }
        }
        return instance;
    }


    /**
     * Action type 0; the scene must not be null because its id is read here, and its entrance
     * fields are added to the event.
     */
    public void reportAdShow(SceneAdRequest scene, String adId, String adSource, int errorCode, Map<String, Object> extras) {
        sendEvent(scene.getSceneId(), adId, adSource, errorCode, 0, scene, extras);
    }

    public void reportAdShowWithExtras(SceneAdRequest scene, String adId, String adSource, int errorCode, Map<String, Object> extras, Map<String, Object> adExtras) {
        buildAndSendEvent(scene.getSceneId(), adId, adSource, errorCode, 0, scene, extras, adExtras);
    }

    /**
     * Same as reportAdShow but with action type 1.
     */
    public void reportAdClick(SceneAdRequest scene, String adId, String adSource, int errorCode, Map<String, Object> extras) {
        sendEvent(scene.getSceneId(), adId, adSource, errorCode, 1, scene, extras);
    }

    public void reportAdClickWithExtras(SceneAdRequest scene, String adId, String adSource, int errorCode, Map<String, Object> extras, Map<String, Object> adExtras) {
        buildAndSendEvent(scene.getSceneId(), adId, adSource, errorCode, 1, scene, extras, adExtras);
    }

    /**
     * Action types 2 to 4 pass no scene, so the entrance fields are left out of these events.
     */
    public void reportEvent2(String sceneId, String adId, String adSource, int errorCode, Map<String, Object> extras) {
        sendEvent(sceneId, adId, adSource, errorCode, 2, null, extras);
    }

    public void reportEvent3(String sceneId, String adId, String adSource, int errorCode, Map<String, Object> extras) {
        sendEvent(sceneId, adId, adSource, errorCode, 3, null, extras);
    }

    public void reportEvent4(String sceneId, String adId, String adSource, int errorCode, Map<String, Object> extras) {
        sendEvent(sceneId, adId, adSource, errorCode, 4, null, extras);
    }

    /**
     * Action type 5; a fixed decoded string is passed as adId and resultType takes the adSource
     * slot.
     */
    public void reportEvent5(String sceneId, String resultType, int errorCode, Map<String, Object> extras) {
        sendEvent(sceneId, StringDecoder.decode(new byte[]{}, new byte[]{}), resultType, errorCode, 5, null, extras);
    }

    private void sendEvent(String sceneId, String adId, String adSource, int errorCode, int actionType, SceneAdRequest scene, Map<String, Object> extras) {
        buildAndSendEvent(sceneId, adId, adSource, errorCode, actionType, scene, extras, null);
    }

    /**
     * Builds the event object field by field and always ends in dispatchUpload, even if a JSON
     * write fails partway through.
     */
    private void buildAndSendEvent(String sceneId, String adId, String adSource, int errorCode, int actionType, SceneAdRequest scene, Map<String, Object> extras, Map<String, Object> adExtras) {
        JSONObject datas = new JSONObject();

        // A non-numeric scene id falls back to -1: "12" gives 12, while "abc" or null gives -1.
        int id = -1;
        try {
            id = Integer.parseInt(sceneId);
        } catch (Exception e) {
            // not numeric: keep -1
        }
        try {
            datas.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            datas.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            datas.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionType);
            datas.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource);
            // Error codes of zero or below are sent as an empty string, so 0 gives "" and 204
            // gives "204".
            datas.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode > 0 ? String.valueOf(errorCode) : "");
            // The value of this field is one of two decoded strings, chosen by whether adId equals
            // a third decoded string.
            datas.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(adId, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (scene != null) {
                datas.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene.getEntrance());
                datas.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene.getEntranceId());
            }
            if (extras != null) {
                // Caller extras are written after the fixed fields, so an extra that uses the same
                // key overwrites the fixed value.
                for (Map.Entry<String, Object> en : extras.entrySet()) {
                    datas.put(en.getKey(), en.getValue());
                }
            }

            Map<String, Object> ex = new HashMap<>();
            if (adExtras != null) {
                // When adExtras is given, the city entry below is written into the caller's own
                // map, not into a copy.
                ex = adExtras;
            }


            WxUserLoginResult userInfo = com.telmeno.core.base.services.ServiceManager.getService(IUserService.class).getWxUserInfo();
            String city = null;
            if (userInfo != null) {
                // city stays null when getWxUserInfo returns null.
                city = userInfo.getCurrentCity();
            }
            ex.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
            JSONObject json = new JSONObject(ex);
            datas.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            ISdkConfigService sdkConfigService = com.telmeno.core.base.services.ServiceManager.getService(ISdkConfigService.class);

            // The show and click counts are added only when they are positive, so a count of 0
            // leaves the key out.
            int adShowTimes = sdkConfigService.getAdShowTimes(appContext);
            if (adShowTimes > 0) {
                datas.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adShowTimes);
            }
            int adClickTimes = sdkConfigService.getAdClickTimes(appContext);
            if (adClickTimes > 0) {
                datas.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adClickTimes);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Runs after a JSONException too, so a partly filled object can still be uploaded.
        dispatchUpload(datas, actionType);

    }

    /**
     * Turns the action type into an event name, lifts one nested object up to the top level and
     * uploads the result.
     */
    private void dispatchUpload(JSONObject datas, int actionType) {
        String event = null;
        switch (actionType) {
            case 0:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                event = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        // An action type outside 0 to 5 leaves event null, and nothing is uploaded.
        if (event == null)
            return;
        // If datas holds a nested object under this decoded key, that key is removed and each
        // entry of the object is copied to the top level, replacing any top-level key with the
        // same name.
        JSONObject fbBody = datas.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null != fbBody) {
            datas.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> iterator = fbBody.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    datas.put(key, fbBody.opt(key));
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        com.telmeno.core.statistics.third_party.ThirdPartyStatistics.getInstance().execUpload(appContext, event, datas);

    }

    /**
     * Logs a decoded prefix followed by the Volley error message.
     */
    private static void logVolleyError(VolleyError e) {
        Logger2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
    }

    private static void logResponse(JSONObject jsonObject) {
        // Only a fixed decoded message is logged; the response body is not read.
        Logger2.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 请求上报接口
     */
    public void requestData(int type, String sceneId, String adSource, String adId, String errorMsg) {
        // Posts a separate report through StatsRequest and only logs the outcome: success and
        // failure are both handled by logging.
        statsRequest.sendDataRequest(type, sceneId, adSource, adId, errorMsg, jsonObject -> logResponse(jsonObject), volleyError -> logVolleyError(volleyError) );
    }


}
