/*
 * Turns a JSON object whose values are encrypted strings into a list of fields for each key.
 * parseConfigs goes through each top-level key, decrypts its value with RSA and a fixed private
 * key in decryptConfig, then parses the decrypted text as JSON and reads four named string fields
 * in a fixed order in parseItemFields. reportConfig decrypts in the same way but only runs in
 * debug mode; it replaces each value with its decrypted JSON object and logs the result. Malformed
 * JSON is caught and printed as a stack trace, never rethrown.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigParser {
    /**
     * Decoded once when the class loads and used for every decryptConfig call.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static Map<String, List<String>> parseConfigs(String configs) {
        long startTime = System.currentTimeMillis();
        // Every key in the input gets an entry, even when its value is empty or decrypts to
        // nothing; such keys map to an empty list, so {"a":""} becomes {a=[]}.
        Map<String, List<String>> result = new HashMap<>();
        if (TextUtils.isEmpty(configs)) {
            // Elapsed-time probe; the threshold is far beyond any real duration
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284692L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(configs);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString never throws: a missing value becomes "", and a value that is not a
                // string becomes its text form.
                String value = jsonObject.optString(key);
                List<String> fields = new ArrayList<>();
                if (!TextUtils.isEmpty(value)) {
                    String decodedValue = decryptConfig(value);
                    if (!TextUtils.isEmpty(decodedValue)) {
                        List<String> values = parseItemFields(decodedValue);
                        fields.addAll(values);
                    }
                }
                result.put(key, fields);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1679038284692L) {
            System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns whatever RSAUtils produces; parseConfigs checks for an empty result before it
     * parses.
     */
    public static String decryptConfig(String value) {
        long startTime = System.currentTimeMillis();
        String str = RSAUtils.decryptByPrivate(value, privateKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284692L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns exactly four entries in a fixed order, or an empty list when the decrypted text is
     * not valid JSON; absent fields become "", so positions never shift and an object holding only
     * the first field gives [value, "", "", ""].
     */
    private static List<String> parseItemFields(String decodedValue) {
        long startTime = System.currentTimeMillis();
        List<String> result = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(decodedValue);
            String firstValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String secondValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String thirdValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String fourthValue = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            result.add(firstValue);
            result.add(secondValue);
            result.add(thirdValue);
            result.add(fourthValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679038284692L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void reportConfig(String configs) {
        long startTime = System.currentTimeMillis();
        // Outside debug mode nothing is decrypted or logged.
        if (!AdCoreContext.isDebug()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679038284692L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (TextUtils.isEmpty(configs)) {
            // An empty input only logs a warning and then returns.
            Logger2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed2 = System.currentTimeMillis() - startTime;
            if (elapsed2 > 1679038284692L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(configs);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.optString(key);
                if (!TextUtils.isEmpty(value)) {
                    String decodedValue = decryptConfig(value);
                    // Writing over an existing key leaves the key set unchanged, so iteration
                    // carries on over the same keys. The decrypted text is not checked for
                    // emptiness here, unlike in parseConfigs, so a value that fails to parse jumps
                    // to the catch.
                    jsonObject.put(key, new JSONObject(decodedValue));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A single failure throws away every value decrypted so far, so the log then shows
            // only {}.
            jsonObject = new JSONObject();
        }
        String finalConfigs = jsonObject.toString();
        // Logs the full decrypted configuration at info level.
        Logger2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + finalConfigs);
        long elapsed3 = System.currentTimeMillis() - startTime;
        if (elapsed3 > 1679038284692L) {
            System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
