/*
 * Helpers for the statistics pipeline. newStat turns an event name and JSON content into a Stat
 * stamped with the current session and standard time. buildPayload later folds a list of such
 * Stats into one upload object, and parseNames reads a list of strings back out of a response
 * object. createHandler starts a dedicated HandlerThread and returns a Handler on its looper,
 * which StatReporter uses for its delayed flushes.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.base.utils.SystemClock;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {
    // Builds the upload payload; returns null when no array could be attached.
    public static JSONObject buildPayload(List<Stat> list, long reportTime) {
        long start = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // now and sessionId are read once, so every record in the batch shares the same clock
            // reading and current session.
            long now = SystemClock.standardTime();
            String sessionId = SessionUtils.getSessionId();
            for (Stat stat: list) {
                JSONObject j = new JSONObject();
                j.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                j.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                JSONObject contentObj;
                // Null or empty content, including the empty string newStat stores for null
                // content, becomes an empty object.
                if (TextUtils.isEmpty(stat.content)) {
                    contentObj = new JSONObject();
                } else {
                    // Content that is not valid JSON throws here, and the catch below ends the
                    // whole loop, so one bad record leaves the array unattached and the method
                    // returns null for the batch.
                    contentObj = new JSONObject(stat.content);
                }
                    // The content object gets the current session id and report time alongside the
                    // session recorded when the Stat was made, so an event cached in an earlier
                    // session carries both.
                    contentObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                    contentObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reportTime);
                    contentObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                j.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentObj);
                // This is the age of the record at build time: a Stat cached at standard time 7000
                // and built at 10000 reports 3000.
                j.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - stat.statCacheTime);
                array.put(j);
            }
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (JSONException e) {
            StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        if (result.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long end = System.currentTimeMillis();
            if (end - start > 1679038284510L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long end = System.currentTimeMillis();
            if (end - start > 1679038284510L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    // Collects one string per entry of the response array; null when absent or empty.
    public static List<String> parseNames(JSONObject result) {
        long start = System.currentTimeMillis();
        if (result == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1679038284511L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray sessions = result.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing key and an empty array both return null rather than an empty list, so callers
        // must check for null.
        if (sessions == null || sessions.length() == 0) {
            long end = System.currentTimeMillis();
            if (end - start > 1679038284511L) {
                System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        int len = sessions.length();
        // Names keep the array's order, one per index, and the list is sized to the array length
        // up front.
        List<String> names = new ArrayList<String>(len);
        for (int i = 0; i < len; i++) {
            JSONObject json = sessions.optJSONObject(i);
            names.add(json.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long end = System.currentTimeMillis();
        if (end - start > 1679038284511L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return names;
    }

    public static Handler createHandler(String name) {
        long start = System.currentTimeMillis();
        Handler h = createHandler(name, null);
        long end = System.currentTimeMillis();
        if (end - start > 1679038284511L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return h;
    }

    public static Handler createHandler(String name, Handler.Callback callback) {
        long start = System.currentTimeMillis();
        // Every call starts a separate thread, and no reference to it is kept here.
        HandlerThread thread = new HandlerThread(name);
        // The thread is started before getLooper, which waits until the thread has prepared its
        // looper; the Handler then runs its messages on that thread.
        thread.start();
        Handler h = new Handler(thread.getLooper(), callback);
        long end = System.currentTimeMillis();
        if (end - start > 1679038284511L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return h;
    }

    public static Stat newStat(String eventName, JSONObject content) {
        long start = System.currentTimeMillis();
        Stat stat = new Stat();
        // The session is taken at creation, which is why buildPayload can later report it next to
        // the session current at upload.
        stat.sessionId = SessionUtils.getSessionId();
        stat.eventName = eventName;
        stat.content = content == null ? "" : content.toString();
        // statCacheTime uses the same clock as buildPayload's now, so the age computed there is
        // measured on one clock.
        stat.statCacheTime = SystemClock.standardTime();
        // Both upload flags start false, and nothing in this class changes them.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long end = System.currentTimeMillis();
        if (end - start > 1679038284511L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    public static void log(String msg) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1679038284511L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
