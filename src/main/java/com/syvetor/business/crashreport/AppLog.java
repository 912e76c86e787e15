package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * Encapsulates the logger for the application. Messages are only written when their
 * priority reaches the threshold held by {@link LogThreshold}.
 */
public final class AppLog {
	/** Priority constant for the println method; use Log.v. */
	public static final int VERBOSE = 2;

	/** Priority constant for the println method; use Log.d. */
	public static final int DEBUG = 3;

	/** Priority constant for the println method; use Log.i. */
	public static final int INFO = 4;

	/** Priority constant for the println method; use Log.w. */
	public static final int WARN = 5;

	/** Priority constant for the println method; use Log.e. */
	public static final int ERROR = 6;

	/** Priority constant for the println method. */
	public static final int ASSERT = 7;

	public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static LogThreshold config = new LogThreshold();

	public static final boolean isLoggable(String tag, int level) {
		return Log.isLoggable(tag, level);
	}

	public static final boolean isForceOn() {
		return config.isForceOn();
	}

	public static final boolean isLogEnabled() {
		return config.isLogEnabled();
	}
	/**
	 * Low-level logging call.
	 * @param priority The priority/type of this log message
	 * @param tag Used to identify the source of a log message.  It usually identifies
	 *        the class or activity where the log call occurs.
	 * @param msg The message you would like logged.
	 * @return The number of bytes written, or -1 if the priority is below the threshold.
	 */
	public static final int println(int priority, String tag, String msg) {
		if (config.isLoggable(priority)) {
			return Log.println(priority, buildTag(tag, null), msg);
		}
		return -1;
	}

	/**
	 * Returns the stack trace of the throwable as a string.
	 *
	 * @param t Throwable
	 */
	public static final String getStackTraceString(Throwable t) {
		return Log.getStackTraceString(t);
	}

	/**
	 * Verbose level logging.
	 *
	 * @param tag Class name, or other identifier
	 * @param msg log message
	 */
	public static final void verbose(String tag, String msg) {
		if (config.isLoggable(Log.VERBOSE)) {
			Log.v(buildTag(tag, null), msg);
		}
	}

	public static final void verbose(String tag, String msg, Object caller) {
		if (config.isLoggable(Log.VERBOSE)) {
			Log.v(buildTag(tag, caller), msg);
		}
	}

	public static final void verbose(String tag, String msg, Throwable tr) {
		if (config.isLoggable(Log.VERBOSE)) {
			Log.v(buildTag(tag, null), msg, tr);
		}
	}

	/**
	 * Debug level logging.
	 *
	 * @param tag Class name, or other identifier
	 * @param msg log message
	 */
	public static final void debug(String tag, String msg) {
		if (config.isLoggable(Log.DEBUG)) {
			Log.d(buildTag(tag, null), msg);
		}
	}

	public static final void debug(String tag, String msg, Throwable tr) {
		if (config.isLoggable(Log.DEBUG)) {
			Log.d(buildTag(tag, null), msg, tr);
		}
	}

	public static final void debug(String tag, String msg, Object caller) {
		if (config.isLoggable(Log.DEBUG)) {
			Log.d(buildTag(tag, caller), msg);
		}
	}

	/**
	 * Information level logging.
	 *
	 * @param tag Class name, or other identifier
	 * @param msg log message
	 */
	public static final void info(String tag, String msg) {
		if (config.isLoggable(Log.INFO)) {
			Log.i(buildTag(tag, null), msg);
		}
	}

	public static final void info(String tag, String msg, Object caller) {
		if (config.isLoggable(Log.INFO)) {
			Log.i(buildTag(tag, caller), msg);
		}
	}

	public static final void info(String tag, String msg, Throwable tr) {
		if (config.isLoggable(Log.INFO)) {
			Log.i(buildTag(tag, null), msg, tr);
		}
	}

	/**
	 * Warning level logging.
	 *
	 * @param tag Class name, or other identifier
	 * @param msg log message
	 */
	public static final void warn(String tag, String msg) {
		if (config.isLoggable(Log.WARN)) {
			Log.w(buildTag(tag, null), msg);
		}
	}

	public static final void warn(String tag, String msg, Object caller) {
		if (config.isLoggable(Log.WARN)) {
			Log.w(buildTag(tag, caller), msg);
		}
	}

	public static final void warn(String tag, String msg, Throwable tr) {
		if (config.isLoggable(Log.WARN)) {
			Log.w(buildTag(tag, null), msg, tr);
		}
	}

	/**
	 * Error level logging.
	 *
	 * @param tag Class name, or other identifier
	 * @param msg log message
	 */
	public static final void error(String tag, String msg) {
		if (config.isLoggable(Log.ERROR)) {
			Log.e(buildTag(tag, null), msg);
		}
	}

	public static final void error(String tag, String msg, Object caller) {
		if (config.isLoggable(Log.ERROR)) {
			Log.e(buildTag(tag, caller), msg);
		}
	}

	public static final void error(String tag, String msg, Throwable tr) {
		if (config.isLoggable(Log.ERROR)) {
			Log.e(buildTag(tag, null), msg, tr);
		}
	}

	private static final String buildTag(String tag, Object caller) {
		StringBuilder sb = new StringBuilder();
		sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
		try {
			if (caller != null) {
				sb.append(caller.getClass().getName());
				sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
				sb.append(new Exception().getStackTrace()[2].getMethodName());
				sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			sb.append(tag);
		} catch (Exception e) {
		}
		return sb.toString();
	}
}
