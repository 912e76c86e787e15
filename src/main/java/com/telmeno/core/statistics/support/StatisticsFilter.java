/*
 * Implementations return true to drop the event, false to keep it.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/** Decides whether an event is dropped before upload. */
public interface StatisticsFilter {
    boolean isFiltered(String event, JSONObject extras);
}
