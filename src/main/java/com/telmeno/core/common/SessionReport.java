/*
 * A Runnable, so the report can be handed to a thread or handler. run uploads one "session" event
 * with duration and showCount. The values are fixed at construction, so every run reports the same
 * numbers.
 */
package com.telmeno.core.common;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdDataRepository;

/** Reports how long the target page has been shown in this session and how often it was shown today. */
public class SessionReport implements Runnable {
    private final long durationMs;
    private final int showCount;

    public SessionReport(long durationMs, int showCount) {
        this.durationMs = durationMs;
        this.showCount = showCount;
    }

    @Override
    public void run() {
        try {
            AdDataRepository.uploadEvent("session", new JSONObject().put("duration", durationMs).put("showCount", showCount));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
