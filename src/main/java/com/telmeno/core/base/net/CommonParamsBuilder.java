/*
 * Assembles the device and app values that requests carry, joins URL parts, and signs query
 * strings with an MD5 over the secret and the parameters. build(Context) gathers the values, while
 * build() and build(JSONObject) take AdCoreContext's context. sign relies on md5 for its
 * 32-character digest.
 */
package com.telmeno.core.base.net;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;

import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The device and app parameters every request of the ad core carries, and the request signature.
 */
public class CommonParamsBuilder {
    /** The signing secret; a setting of the run. */
    public static String appSecret = System.getProperty("vipgift.core.secret", "");

    /** Where the ad core's servers are: the setting BaseNetClient.serverHost, pointed at this machine. */
    public static String getBaseUrl() {
        return BaseNetClient.serverHost;
    }

    /** The address of a service path under a base: base, then each non-empty part, joined by single "/". */
    public static String buildUrl(String base, String... parts) {
        StringBuilder url = new StringBuilder(base);
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                boolean slash = url.length() > 0 && url.charAt(url.length() - 1) == '/';
                url.append(slash || part.startsWith("/") ? "" : "/").append(slash && part.startsWith("/") ? part.substring(1) : part);
            }
        }
        return url.toString();
    }

    public static JSONObject build(Context context) {
        JSONObject params = new JSONObject();
        try {
            // The puts run in order, so if the package lookup throws, the object still has
            // deviceId and packageName but no versionName or sdkInt; the exception is printed, not
            // raised.
            params.put("deviceId", getDeviceParam(context));
            params.put("packageName", context.getPackageName());
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put("versionName", info.versionName);
            params.put("sdkInt", Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /** The common parameters of this app as text. */
    public static String build() {
        return build(AdCoreContext.getContext()).toString();
    }

    /** Adds the common parameters to the given object and returns it. */
    public static JSONObject build(JSONObject json) {
        JSONObject params = build(AdCoreContext.getContext());
        try {
            for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Keys already in json with the same name are overwritten by the common values. A
                // failure stops the copy partway and returns json as it stands.
                json.put(key, params.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static String getDeviceParam(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID becomes the empty string, so deviceId is always present.
        return id == null ? "" : id;
    }

    public static String getDeviceParam(Application application) {
        return getDeviceParam((Context) application);
    }

    public static String secret() {
        return appSecret;
    }

    /** The url with the params and their signature appended. */
    public static String sign(String secret, String url, String params) {
        // The digest covers the secret followed by params exactly as passed, so any change in the
        // order or encoding of params changes the signature; only the digest, not the secret, goes
        // into the URL.
        return url + "?" + params + "&sign=" + md5(secret + params);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Signum 1 keeps the number non-negative, and %032x pads leading zeros, so the result
            // is always 32 lowercase hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Checked exceptions from MessageDigest or getBytes are rethrown unchecked; MD5 and
            // UTF-8 are required on every Java platform.
            throw new IllegalStateException(e);
        }
    }
}
