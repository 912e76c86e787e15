/*
 * Turns an incoming push Intent into a payload string. handleIntent takes the Intent's data URI,
 * or a string extra when the URI is missing, and parses it as JSON in parseExtra into a
 * NotificationExtraBean. Depending on the bean's channel flags, it forwards the payload to the
 * router's push service, returns it to the caller, or both. One shared instance is created lazily
 * through getInstance.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.business.push.NotificationExtraBean;
import com.syvetor.business.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RouterManager;

public class PushIntentHandler {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyType = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyPayload = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyExtra = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String keyExtras = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static PushIntentHandler instance;

    private PushIntentHandler() {
    }

    public static PushIntentHandler getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops a thread
        // that was waiting on the lock from building a second object.
        if (instance == null) {
            synchronized (PushIntentHandler.class) {
                if (instance == null) {
                    instance = new PushIntentHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the payload only when the bean reports the secondary channel. In every other case,
     * including an Intent with no usable data, it returns an empty string rather than null. A null
     * intent throws NullPointerException at the first call on it.
     */
    public String handleIntent(Intent intent) {
        String data = null;
        if (intent.getData() != null) {
            data = intent.getData().toString();
        }
        // The data URI takes priority. The extra is read only when the URI is absent or its text
        // is empty.
        if (TextUtils.isEmpty(data)) {
            if (intent.getExtras() != null) {
                data = intent.getExtras().getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        LogUtils.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + data);
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // parseExtra always returns a bean, even for malformed JSON, so the flag checks below need
        // no null test.
        NotificationExtraBean extraBean = parseExtra(data);
        // The two checks are independent. A bean that satisfies both is forwarded here and also
        // returned.
        if (extraBean.isDefaultChannel()) {
            RouterManager.getInstance().getPushService().handleNotification(extraBean.getPayload());
        }
        return extraBean.isSecondaryChannel() ? extraBean.getPayload() : "";
    }

    /**
     * Parses the outer JSON, then parses the string under keyExtras as a nested object and copies
     * two of its fields into the bean as channel and payload. optString yields an empty string for
     * a missing key, so missing nested fields give empty values. A missing keyExtras entry makes
     * the nested parse fail, because an empty string is not valid JSON.
     */
    private NotificationExtraBean parseExtra(String extraString) {
        NotificationExtraBean extraBean = new NotificationExtraBean();
        try {
            JSONObject jsonObject = new JSONObject(extraString);
            jsonObject.optString(keyMessage);
            jsonObject.optInt(keyType);
            jsonObject.optString(keyPayload);
            jsonObject.optString(keyExtra);
            String extras = jsonObject.optString(keyExtras);
            JSONObject jsonObjectExtra = new JSONObject(extras);
            String lang = jsonObjectExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String nid = jsonObjectExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extraBean.setChannel(lang);
            extraBean.setPayload(nid);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraBean;
    }

    /**
     * Maps a type code to a label. Code 7, and any value outside 0 to 8, falls to the default
     * label.
     */
    private String describeType(byte type) {
        String description;
        switch (type) {
            case 0:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 8:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                description = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return description;
    }
}
