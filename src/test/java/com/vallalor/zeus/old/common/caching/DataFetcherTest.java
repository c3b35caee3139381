/*
 * Checks DataFetcher in two situations, each on a fresh temporary disk directory with a 1 MB disk
 * limit. The first test counts loader calls and blocks every load after the first on a latch. The
 * data goes stale after 1 ms and the refresh pool is built with withAsyncRefreshPool(1, 1, 1,
 * TimeUnit.MINUTES, 1), so the test can check that reads keep returning the stale value while
 * refreshes are stuck. The second test gives two fetchers one directory, with response classes
 * java.util.Date and java.sql.Date, and checks that each fetcher reads back only its own value.
 */
package com.vallalor.zeus.old.common.caching;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class DataFetcherTest {
    @Test
    void staleValueIsStillReturnedWhenTheRefreshPoolIsFull() throws Exception {
        // Every load after the first waits here until the finally block counts down, so each
        // refresh started during the reads stays blocked.
        CountDownLatch slowSource = new CountDownLatch(1);
        AtomicInteger calls = new AtomicInteger();
        // The loader returns "value-" plus the call count: the first load gives "value-1" and any
        // later load gives a higher number, so "value-1" proves the cached value was served.
        DataFetcher<String, String, String> fetcher = new DataFetcher.Builder<String, String, String>(String.class, r -> r, String.class, r -> {
            if (calls.incrementAndGet() > 1) {
                try {
                    slowSource.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return "value-" + calls.get();
        })
                .withDiskResources(Files.createTempDirectory("data-fetcher").toString(), 1, MemoryUnit.MB, false)
                .withAsyncStaleDataRefresh(1, ChronoUnit.MILLIS)
                .withAsyncRefreshPool(1, 1, 1, TimeUnit.MINUTES, 1)
                .build();
        try {
            assertEquals("value-1", fetcher.fetch("instances"));
            // 10 ms is well past the 1 ms stale age, so the reads below find a stale entry and
            // start refreshes.
            Thread.sleep(10);
            // Three stale reads in a row: each must return the old value at once, not wait on a
            // blocked refresh or fail when the pool takes no more work.
            for (int i = 0; i < 3; i++) {
                assertEquals("value-1", fetcher.fetch("instances"));
            }
        } finally {
            slowSource.countDown();
            // let the two queued refreshes finish their puts before the cache is closed
            for (int i = 0; i < 100 && calls.get() < 3; i++) {
                Thread.sleep(10);
            }
            // The count rises when a load starts, before that load's put, so this extra 100 ms
            // gives the last load time to finish before destroy.
            Thread.sleep(100);
            // Destroy runs in finally so the fetcher is closed even when an assertion fails.
            fetcher.destroy();
        }
    }

    @Test
    void responseClassesSharingASimpleNameKeepTheirOwnCaches() throws Exception {
        // One directory for both fetchers, so their disk caches sit side by side.
        String path = Files.createTempDirectory("data-fetcher").toString();
        DataFetcher<String, String, java.util.Date> dates = new DataFetcher.Builder<String, String, java.util.Date>(
                String.class, r -> r, java.util.Date.class, r -> new java.util.Date(1000))
                .withDiskResources(path, 1, MemoryUnit.MB, false)
                .build();
        try {
            DataFetcher<String, String, java.sql.Date> sqlDates = new DataFetcher.Builder<String, String, java.sql.Date>(
                    String.class, r -> r, java.sql.Date.class, r -> new java.sql.Date(2000))
                    .withDiskResources(path, 1, MemoryUnit.MB, false)
                    .build();
            // Both fetchers use the key "day", and both response classes have the simple name
            // Date. Each assertion expects the fetcher's own loader value: 1000 ms for
            // java.util.Date, 2000 ms for java.sql.Date.
            assertEquals(new java.util.Date(1000), dates.fetch("day"));
            assertEquals(new java.sql.Date(2000), sqlDates.fetch("day"));
            // The inner fetcher is destroyed inside try and the outer one in finally, so both are
            // closed.
            sqlDates.destroy();
        } finally {
            dates.destroy();
        }
    }
}
