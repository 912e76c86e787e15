/*
 * Sends each statistics payload to a StatsRequest built once from the context, and logs the
 * response or the error as text.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Where the statistics queue hands its batches: the stats upload request. */
public class StatConfig {
    private final StatsRequest request;

    public StatConfig(Context context) {
        request = new StatsRequest(context);
    }

    public void upload(JSONObject payload) {
        // Both outcomes only go to the log; a failed upload is not retried here.
        request.postJson(payload, response -> StatUtils.log(String.valueOf(response)),
                error -> StatUtils.log(String.valueOf(error)));
    }
}
