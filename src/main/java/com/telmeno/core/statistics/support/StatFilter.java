/*
 * Lets filters implement only shouldFilter; isFiltered forwards to it, so true drops the event.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/** A link of the upload filter chain; as a StatisticsFilter it drops what shouldFilter drops. */
public interface StatFilter extends StatisticsFilter {
    boolean shouldFilter(String event, JSONObject extras);

    @Override
    default boolean isFiltered(String event, JSONObject extras) {
        return shouldFilter(event, extras);
    }
}
