/*
 * A process-wide singleton holding a set of tags. isFiltered is a synchronized membership test, so
 * every thread sees one consistent set.
 */
package com.telmeno.core.base.log;

import java.util.HashSet;
import java.util.Set;

/** Tags whose log lines are dropped. */
public final class LogFilter {
    private static final LogFilter INSTANCE = new LogFilter();
    private final Set<String> filteredTags = new HashSet<>();

    public static LogFilter getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isFiltered(String tag) {
        return filteredTags.contains(tag);
    }
}
