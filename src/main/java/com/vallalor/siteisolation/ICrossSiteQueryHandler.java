package com.vallalor.siteisolation;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

/**
 * Runs a query across all sites: the thread is marked cross-site (and the database state set to
 * match) while the query runs. The reason is required and is logged.
 */
public interface ICrossSiteQueryHandler {
    <T> T makeCrossSiteQuery(String reason, Supplier<T> supplier);

    default void makeCrossSiteQuery(String reason, Runnable runnable) {
        makeCrossSiteQuery(reason, () -> {
            runnable.run();
            return null;
        });
    }

    <T> T makeCrossSiteQueryThrowsException(String reason, Callable<T> callable) throws Exception;
}
