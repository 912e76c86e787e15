/*
 * Runs device activation on a worker thread. activate posts the device id, channel, product id and
 * permission state as JSON, reads the answer into a DeviceActivateResult, optionally lets the
 * app's NaturePrejudger replace the nature flag, and stores that flag in private preferences only
 * on code 200. isNatureChannel later reads the stored flag. The callback always runs on the main
 * thread.
 */
package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Activates the device with the ad service: posts the device id, channel and permission state to the activation
 * server (address: system property vipgift.activate.url, loopback by default) and keeps its nature-channel answer.
 */
public final class DeviceActivateManager {
    /**
     * Read on each activate call, so a changed property affects the next activation.
     */
    public static final String SERVER_URL_PROPERTY = "vipgift.activate.url";
    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8391/device/activate";
    private static final String PREFS = "adcore_activate";
    private static final String KEY_NATURE = "nature";
    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    /**
     * False when AdCoreContext has no context, or when no activation has yet stored an answer.
     */
    public boolean isNatureChannel() {
        Context context = AdCoreContext.getContext();
        return context != null && prefs(context).getBoolean(KEY_NATURE, false);
    }

    /**
     * The context and params are taken on the caller's thread, before the worker starts.
     */
    public void activate(int userGranted, DeviceActivateCallback callback) {
        Context context = AdCoreContext.getContext();
        AdCoreConfig params = AdCoreContext.getParams();
        // A new thread per call; when calls overlap, the last code-200 answer to be stored wins.
        new Thread(() -> {
            DeviceActivateResult result = new DeviceActivateResult();
            try {
                JSONObject body = new JSONObject();
                // A null context throws here, inside the try, so the callback receives code -1.
                body.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                body.put("channel", params == null ? "" : params.getChannel());
                body.put("productId", params == null ? "" : params.getProductId());
                body.put("userGranted", userGranted);
                // For HTTP 200, post returns the parsed body; for other statuses it returns
                // {"code": status}. A 404, for example, gives result.code 404, nature false, and
                // nothing stored.
                JSONObject answer = post(System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL), body);
                // optInt gives 0 when the body has no code, so such an answer stores nothing.
                result.code = answer.optInt("code");
                PrejudgeNatureBean natureBean = new PrejudgeNatureBean();
                natureBean.isNatureChannel = answer.optBoolean("nature");
                result.nature = natureBean.isNatureChannel;
                // Runs only on code 200 with a prejudger set. Its callback overwrites
                // result.nature, and the value stored below is whatever result.nature holds at
                // that moment.
                if (result.code == 200 && params != null && params.getNaturePrejudger() != null) {
                    params.getNaturePrejudger().prejudge(natureBean, isNature -> result.nature = isNature);
                }
                result.activityChannel = answer.optString("activityChannel");
                result.attributionCount = answer.optInt("attributionCount");
                // Only a successful activation is kept, so a failure leaves the earlier stored
                // flag in place.
                if (result.code == 200) {
                    prefs(context).edit().putBoolean(KEY_NATURE, result.nature).apply();
                }
            } catch (Exception e) {
                // Any exception, whether network, timeout or malformed JSON, becomes code -1;
                // fields set before it keep their values.
                result.code = -1;
            }
            if (callback != null) {
                // Posted to the main looper so the callback runs on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
            }
        }).start();
    }

    private static JSONObject post(String url, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Five-second connect and read timeouts; when one expires it throws, and activate
            // reports code -1.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A non-200 status returns at once, without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new JSONObject().put("code", connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192]; // InputStream.transferTo only from Android 13
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                // The whole body is read before being decoded as UTF-8; a body that is not JSON
                // throws.
                return new JSONObject(bytes.toString(StandardCharsets.UTF_8.name()));
            }
        } finally {
            // Runs on every path, including the early non-200 return and any exception.
            connection.disconnect();
        }
    }

    private static SharedPreferences prefs(Context context) {
        // A private store named by PREFS that holds only the nature flag.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
