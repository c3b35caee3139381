/*
 * Formats the log line for a cross-site query, naming the calling thread and the given reason.
 */
package com.vallalor.siteisolation.utils;

/**
 * Log lines of the site query handlers.
 */
public final class SiteIsolationQueryHandlerUtils {
    private SiteIsolationQueryHandlerUtils() {
    }

    public static String generateCrossSiteQueryLogStatement(String reason) {
        // The thread name is read at call time, so call this on the thread that makes the query.
        return String.format("Making cross-site query on thread '%s'. Reason: %s", Thread.currentThread().getName(), reason);
    }
}
