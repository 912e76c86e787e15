/*
 * Builds the strings and JSON bodies the app sends to its backend. The host prefix comes from
 * getChannel or one of its variants: when the overseas flag is set and HostStore holds a non-empty
 * host, that host is used, and otherwise a default from AppSettings. The compose methods then join
 * that prefix, the caller's data, a type, a 0/1 region digit, a literal "0" and the current time
 * in milliseconds. buildFullJsonParams gathers app, device, account and advertising identifiers
 * into one JSONObject and ends it with a hash over the product id, the device id and the same
 * timestamp it sends. Several methods read AdSwitchUtils.isEnabled() at call time to pick the
 * region and the device-id source.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.HashUtils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigManager;
import com.syvetor.business.utils.PropertyFileStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitchUtils;
import unnamed.AppSettings;
import unnamed.ChannelManager;
import unnamed.DeviceUtils;
import unnamed.DisplayHelper;
import unnamed.RouterManager;

public class NetParams {

    /**
     * Uses the stored overseas host or the default host as the prefix. For example, type 3 with
     * isOverseas false yields host + data + decoded pieces + "3" + piece + "1" + piece + "0" +
     * piece + the current millis.
     */
    public static String buildSignedParam(int type, String data, boolean isOverseas) {
        String channel = getChannel(isOverseas);
        return composeSignedParam(type, data, channel, isOverseas);
    }

    /**
     * Same layout as buildSignedParam, but the prefix comes from getChannelType, which maps the
     * overseas host to one of three decoded values by substring.
     */
    public static String buildAltSignedParam(int type, String data, boolean isOverseas) {
        String channelType = getChannelType(isOverseas);
        return composeSignedParam(type, data, channelType, isOverseas);
    }

    /**
     * The prefix is getFallbackValue, which returns the same decoded string whatever isOverseas
     * is, while isOverseas still sets the region digit.
     */
    public static String buildDefaultSignedParam(int type, String data, boolean isOverseas) {
        String fallbackValue = getFallbackValue(isOverseas);
        return composeSignedParam(type, data, fallbackValue, isOverseas);
    }

    /**
     * The region digit is inverted: isOverseas true gives 0 and false gives 1. The trailing
     * System.currentTimeMillis() makes each result differ between calls, so the results cannot
     * serve as stable keys.
     */
    public static String composeSignedParam(int type, String data, String channel, boolean isOverseas) {
        return channel + data + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (isOverseas ? 0 : 1)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    public static String composeChannelParam(String suffix, String data, boolean isOverseas) {
        String channel = getChannel(isOverseas);
        return composeSignature(channel, suffix, data, isOverseas);
    }

    /**
     * Unlike composeSignedParam there is no type field, and suffix follows data directly with
     * nothing between them.
     */
    public static String composeSignature(String prefix, String suffix, String data, boolean isOverseas) {
        return prefix + data + suffix
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (isOverseas ? 0 : 1)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
    }

    /**
     * Falls back to AppSettings.DEFAULT_HOST when not overseas or when HostStore holds an empty
     * string. getHost() is dereferenced without a null check.
     */
    public static String getChannel(boolean isOverseas) {
        if (isOverseas) {
            String oversChannel = HostStore.getInstance().getHost();
            if (!oversChannel.isEmpty()) {
                return oversChannel;
            }
        }

        return AppSettings.DEFAULT_HOST;
    }

    /**
     * The checks run in order, so a host containing more than one of the substrings gets the first
     * matching branch's value. A non-empty host matching none of them ends at DEFAULT_ALT_HOST, as
     * does any non-overseas call.
     */
    public static String getChannelType(boolean isOverseas) {
        if (isOverseas) {
            String oversChannel = HostStore.getInstance().getHost();
            if (!oversChannel.isEmpty()) {
                if (oversChannel.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (oversChannel.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (oversChannel.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        }
        return AppSettings.DEFAULT_ALT_HOST;
    }

    /**
     * Before the emptiness check, one exact decoded host value is swapped for another, so that
     * stored host never comes back as is. Otherwise this behaves like getChannel.
     */
    public static String getChannelOrDefault(boolean isOverseas) {
        if (isOverseas) {
            String overseasChannel = HostStore.getInstance().getHost();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(overseasChannel)) {
                overseasChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!overseasChannel.isEmpty()) {
                return overseasChannel;
            }
        }

        return AppSettings.DEFAULT_HOST;
    }

    public static String getFallbackValue(boolean isOverseas) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Plain concatenation with nothing between the parts, so any separator has to be inside param.
     */
    public static String appendChannel(String param, boolean isOverseas) {
        String channel = getChannel(isOverseas);
        return channel + param;
    }

    /**
     * Looks up the account provider by a decoded route name and returns null when none is
     * registered. buildFullJsonParams puts that result directly, and JSONObject.put with a null
     * value drops the key.
     */
    public static String getUserId() {
        IAccountService aService = RouterManager.getInstance().getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IAccountService.class);
        if (aService != null) {
            return aService.getUserId();
        }
        return null;
    }

    public static String getLegacyUserId(Context context) {
        IAccountService gService = RouterManager.getInstance().getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IAccountService.class);
        return null;
    }

    public static String getLegacyToken(Context context) {
        IAccountService gService = RouterManager.getInstance().getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}), IAccountService.class);
        return null;
    }

    /**
     * The chain runs buildDefaultJsonParams, then buildJsonParams with flag false, then
     * buildFullJsonParams with includeRawDeviceId false and sendRealDeviceId true. The default
     * body therefore carries only the encrypted device id, not the plain one.
     */
    public static JSONObject buildDefaultJsonParams(Context context) {
        return buildJsonParams(context, false);
    }

    public static JSONObject buildJsonParams(Context context, boolean flag) {
        return buildFullJsonParams(context, flag, true);
    }

    /**
     * A null context returns an empty object. A JSONException stops filling at the failing key,
     * but the partly filled object is still returned. The raw device id is added only when both
     * flags are true. The encrypted id is added whenever sendRealDeviceId is true, and if
     * AESUtils.encrypt throws, the same key gets the plain id instead.
     */
    public static JSONObject buildFullJsonParams(Context context, boolean includeRawDeviceId, boolean sendRealDeviceId) {
        JSONObject params = new JSONObject();
        if (context != null) {
            try {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getVersionCode());
                if (includeRawDeviceId && sendRealDeviceId) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                }
                if (sendRealDeviceId) {
                    try {
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(getDeviceId(context)));
                    } catch (Exception e) {
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId(context));
                    }
                }
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionName(context, context.getPackageName()));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils2.getVersionCode(context, context.getPackageName()));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelManager.getChannel(context));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RouterManager.getInstance().getAccountService().getAccountId());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                // Four keys are always sent with the value -1.
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.PRODUCT_ID);
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.business.utils.DeviceUtils.getBrandInfo());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.business.utils.DeviceUtils.getSystemInfo());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getScreenSize(context));
                if (getLegacyToken(context) != null) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getLegacyToken(context));
                }
                if (getLegacyUserId(context) != null) {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getLegacyUserId(context));
                }

                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getUserId());
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getNetworkType(context));
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);

                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getCachedDeviceId(context));
                // OAID and CDID are each added only when the ad core returned info and that
                // particular field is non-null.
                MdidInfo mdidInfo = AdCore.getMdidInfo();
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getOaid());
                    }
                    if (mdidInfo.getCdid() != null) {
                        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getCdid());
                    }

                }
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayHelper.getInstance().getDisplayInfo(AppHelper.getApp().getResources()));
                // The same value is sent in the body and fed into the signature below, so both
                // have to come from this one variable.
                long currentTimeMillis = System.currentTimeMillis();
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimeMillis);
                // Signature: lower-case hash over the joined fields and the timestamp
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                stringBuilder.append(AppSettings.PRODUCT_ID);
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // When sendRealDeviceId is false, the device id is left out of the hash input, but
                // the decoded pieces around it stay in place.
                if (sendRealDeviceId) {
                    stringBuilder.append(getDeviceId(context));
                }
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                stringBuilder.append(currentTimeMillis);
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The digest is lower-cased before it is stored, so the sent value does not depend
                // on the letter case HashUtils returns.
                String lowerCase = HashUtils.digestOfString(stringBuilder.toString()).toLowerCase();
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lowerCase);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * When the ad switch is on, a non-empty id stored in PropertyFileStore wins. Otherwise, or
     * when that value is null or empty, the Android ID is used. buildFullJsonParams calls this up
     * to four times, and each call re-reads the store.
     */
    public static String getDeviceId(Context context) {
        if (AdSwitchUtils.isEnabled()) {
            String storedId = PropertyFileStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(storedId)) {
                return storedId;
            }
        }
        return com.syvetor.business.utils.DeviceUtils.getAndroidId(context);
    }

    /**
     * The wrapper holds a constant 0, a code that is 0 on success and 1 otherwise, and the
     * original json under a third key. On any exception the unwrapped input is returned, so
     * callers may get either shape.
     */
    public static JSONObject wrapJsonWithCode(JSONObject json, boolean success) {
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success ? 0 : 1);
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            return wrapper;
        } catch (Exception e) {
            e.printStackTrace();
            return json;
        }
    }

    /**
     * Same three-field wrapping as wrapJsonWithCode, applied to OrderJson.
     */
    public static com.syvetor.base.orderjson.OrderJson wrapOrderJson(com.syvetor.base.orderjson.OrderJson json, boolean success) {
        com.syvetor.base.orderjson.OrderJson wrapper = new com.syvetor.base.orderjson.OrderJson();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), success ? 0 : 1);
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            return wrapper;
        } catch (Exception e) {
            e.printStackTrace();
            return json;
        }
    }

    public static JSONObject buildWrappedJson(Context context) {
        return buildWrappedJsonParams(context, true);
    }

    /**
     * Nests the full parameter set under one decoded key. includeRawDeviceId is fixed to false, so
     * the raw device id is never included. buildWrappedJson passes sendRealDeviceId true.
     */
    public static JSONObject buildWrappedJsonParams(Context context, boolean sendRealDeviceId) {
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildFullJsonParams(context, false, sendRealDeviceId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapper;
    }

    /**
     * The region comes from AdSwitchUtils.isEnabled() instead of a parameter. Unlike
     * composeSignedParam, no region digit or "0" appears, only decoded pieces, the type and the
     * time.
     */
    public static String buildSignedTail(int type, String data) {
        String channel = getChannel(AdSwitchUtils.isEnabled());
        return channel + data
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * Appends the decoded marker and the current time only when param is non-null and does not
     * already contain the marker, so a second call adds no second timestamp. A null param comes
     * back as null.
     */
    public static String appendTimestamp(String param) {
        if (param != null
                && !param.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return param + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
        } else {
            return param;
        }
    }

    /**
     * Each of these three methods compares the current host with a different decoded preset by
     * exact equals.
     */
    public static boolean isFirstPresetHost() {
        String channel = NetParams.getChannel(AdSwitchUtils.isEnabled());
        return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSecondPresetHost() {
        String channel = NetParams.getChannel(AdSwitchUtils.isEnabled());
        return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isThirdPresetHost() {
        String channel = getChannel(AdSwitchUtils.isEnabled());
        return channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * With the ad switch off, a fixed AppSettings value is used. With it on, ConfigManager's
     * stored count is used instead; this is the first value buildFullJsonParams puts.
     */
    public static int getVersionCode() {
        if (!AdSwitchUtils.isEnabled()) {
            return AppSettings.DEFAULT_VERSION_CODE;
        }
        return ConfigManager.getInstance().getStoredCount();
    }

    // the web host that the pages' URLs start with: the backend host of the current channel kind
    public static String getDefaultStatus(Context context) {
        return getChannel(AdSwitchUtils.isEnabled());
    }
}
