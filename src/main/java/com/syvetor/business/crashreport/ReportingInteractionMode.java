/*
 * CrashReporter posts a notification only for NOTIFICATION; any other value sends the report at
 * once.
 */
package com.syvetor.business.crashreport;

/**
 * How the user is told of a crash before its report is sent.
 */
public enum ReportingInteractionMode {
    SILENT,
    NOTIFICATION
}
