/*
 * Decides which log priorities pass. The constructor starts from a level above every Android
 * priority, then lowers it when a decoded level name matches, and AppLog checks isLoggable before
 * each write. The two flags are fixed at construction.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

class LogThreshold {

    private final int defaultLevel;

    private int minLevel;

    private final boolean remoteEnabled;

    private final boolean localOnly;

    /**
     * Inclusive: a minLevel of Log.WARN (5) lets WARN, ERROR and ASSERT (5, 6, 7) through.
     */
    final boolean isLoggable(int level) {
        return level >= minLevel;
    }

    LogThreshold() {
        // 7 + 93 = 100, above every priority from 2 to 7, so nothing logs unless a name below
        // matches.
        defaultLevel = Log.ASSERT + 93;
        minLevel = this.defaultLevel;
        remoteEnabled = false;
        localOnly = true;

        loadLevelFromConfig();
    }

	private synchronized void loadLevelFromConfig() {
		String logLevelStr = StringDecoder.decode(new byte[]{}, new byte[]{});
		// A name that matches none of the six comparisons leaves minLevel at 100.
		if (logLevelStr != null) {
			if (logLevelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				minLevel = Log.ASSERT;
			} else if (logLevelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				minLevel = Log.ERROR;
			} else if (logLevelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				minLevel = Log.WARN;
			} else if (logLevelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				minLevel = Log.INFO;
			} else if (logLevelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				minLevel = Log.DEBUG;
			} else if (logLevelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				minLevel = Log.VERBOSE;
			}
		}
	}

    final boolean isForceOn() {
        return remoteEnabled;
    }

    final boolean isLogEnabled() {
        return localOnly;
    }
}
