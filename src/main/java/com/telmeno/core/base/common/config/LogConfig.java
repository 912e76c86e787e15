/*
 * A plain holder of one public, mutable path; nothing here checks or opens it.
 */
package com.telmeno.core.base.common.config;

/** Where the ad core's log lines go when a caller asks for them in a file. */
public class LogConfig {
    public String logFilePath;
}
