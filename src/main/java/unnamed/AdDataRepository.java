/*
 * Wraps an event name and its data in one JSON body and posts it once through StatsRequest; the
 * reply and any error are only logged, with no retry.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdCoreContext;

import org.json.JSONException;
import org.json.JSONObject;

/** The ad core's event upload: one event with its data, posted to the stats server at once. */
public final class AdDataRepository {
    private AdDataRepository() {
    }

    public static void uploadEvent(String event, JSONObject data) {
        JSONObject body = new JSONObject();
        try {
            // A failing put is logged, and the body is still posted.
            body.put("event", event).put("data", data);
        } catch (JSONException e) {
            AdLogger.error(event, e);
        }
        new StatsRequest(AdCoreContext.getContext()).postJson(body, response -> StatUtils.log(String.valueOf(response)),
                error -> StatUtils.log(String.valueOf(error)));
    }
}
