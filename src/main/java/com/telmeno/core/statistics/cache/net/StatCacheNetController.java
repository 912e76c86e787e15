/*
 * Adapts the EventSink interface onto a StatReporter built from the given context, passing every
 * send and flush straight through.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import org.json.JSONObject;

import unnamed.EventSink;
import unnamed.StatConfig;
import unnamed.StatReporter;

/** The statistics front's sink: events go to the local queue, which uploads them in batches. */
public class StatCacheNetController implements EventSink {
    private final StatReporter reporter;

    /**
     * Each controller owns its own reporter; nothing is shared between instances here.
     */
    public StatCacheNetController(Context context) {
        reporter = new StatReporter(new StatConfig(context));
    }

    @Override
    public void send(String eventName, JSONObject params) {
        reporter.send(eventName, params);
    }

    @Override
    public void flush() {
        reporter.flush();
    }
}
