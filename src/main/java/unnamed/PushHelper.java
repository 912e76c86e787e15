/*
 * Handles an incoming push payload given as a JSON string and adds push data to intents.
 * handlePush first reads an optional nested object: it may store a push extra, it updates a push
 * value, and it may start the launch activity. It then offers the raw string to up to two handler
 * methods that the static block looks up by reflection. DeepLinkRouter sees the string only when
 * neither handler returns true. The other methods are separate helpers: two copy values into
 * intent extras, and one combines a push string with a parsed JSON object.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {

    public static void handlePush(Context context, String jsonStr) {
        long startTime = System.currentTimeMillis();
        try {
            // Malformed JSON throws here, and the catch below skips every nested-object step, but
            // the reflective handlers and the router still receive the raw string.
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject adStatInfo = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adStatInfo != null) {
                String sp = adStatInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty or missing value leaves the existing push extra untouched.
                if (!TextUtils.isEmpty(sp)) {
                    AdCoreContext.setPushExtra(sp);
                }

                // Unlike the push extra, this value is forwarded without an emptiness check.
                String theLimitId = adStatInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdStatsReporter.updatePushValue(theLimitId);

                boolean needStartPlugin = adStatInfo.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                // The launch activity starts only when the flag is true and both the core params
                // and their launch activity class are present.
                if (needStartPlugin && AdCoreContext.getParams() != null && AdCoreContext.getParams().getLaunchActivity() != null) {
                    Intent intent = new Intent(context, AdCoreContext.getParams().getLaunchActivity());
                    // NEW_TASK is needed because the context may not be an Activity, and starting
                    // an activity from a non-Activity context requires this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }

        boolean handled = false;

        try {
            if (pushMethod != null) {
                // The cast unboxes the result: a null return throws and is caught, and so does any
                // exception from the call, so handled stays false in those cases.
                handled = (boolean) pushMethod.invoke(null, context, jsonStr);
            }
        } catch (Exception e) {
        }

        // The fallback runs only when the first handler is absent, threw, or returned false.
        if (!handled) {
            try {
                if (fallbackMethod != null) {
                    handled = (boolean) fallbackMethod.invoke(null, context, jsonStr);
                }
            } catch (Exception e) {
            }
        }

        // The router is the last resort, reached only when neither reflective handler returned
        // true.
        if (!handled) {
            DeepLinkRouter.route(context, jsonStr);
        }
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284844L) { System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private static Method pushMethod;
    private static Method fallbackMethod;

    // optional push handlers, looked up by reflection; missing ones stay null
    static {
        try {
            // getMethod finds only public methods taking (Context, String), and the invoke calls
            // above pass a null receiver, so the method found must be static.
            pushMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }

        try {
            fallbackMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }

    }

    /**
     * Copies one string field of the object into one extra; a field missing from the object is
     * written as an empty string, and a null intent or object writes nothing.
     */
    public static void putJsonExtras(Intent intent, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        if (intent != null && jsonObject != null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284844L) { System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static void putStringExtras(Intent intent, String jsonString, String jsonString2) {
        long startTime = System.currentTimeMillis();
        // A null intent or an empty first string writes nothing at all, not even the second extra.
        if (intent == null || TextUtils.isEmpty(jsonString)) {
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1679038284844L) { System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }

        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonString);
        // The second extra is optional and is skipped when it is null or empty.
        if (!TextUtils.isEmpty(jsonString2)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonString2);
        }
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284844L) { System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public static String buildJson(String push, String URL) {
        long startTime = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), push);
            // URL must hold JSON object text. If it does not parse, the catch keeps only the push
            // field already put, so buildJson("a", "oops") returns an object holding just "a".
            JSONObject jsonObject = new JSONObject(URL);
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String string = result.toString();
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1679038284844L) { System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return string;
    }
}
