/* Stand-in for Google Analytics v3 (an analytics service, not served by any registry). */
package com.google.analytics.tracking.android;

public class Logger {
    public enum LogLevel { VERBOSE, INFO, WARNING, ERROR }

    LogLevel level = LogLevel.WARNING;

    public void setLogLevel(LogLevel level) {
        // Only stored; this Logger never prints anything.
        this.level = level;
    }
}
