/*
 * Reads the system clock in three forms: the current UTC time with its zone, the same instant as a
 * zone-less value truncated to milliseconds, and epoch milliseconds.
 */
package com.vallalor.querypolicy.persistence;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

/**
 * Live implementation of the DateTimeProvider interface.
 */
public class LiveDateTimeProvider implements DateTimeProvider {
    @Override
    public ZonedDateTime utcNow() {
        return ZonedDateTime.now(ZoneOffset.UTC);
    }

    @Override
    public LocalDateTime localNow() {
        // Truncation drops the sub-millisecond digits; for example, 12:00:00.123456789 becomes
        // 12:00:00.123.
        return utcNow().toLocalDateTime().truncatedTo(ChronoUnit.MILLIS);
    }

    @Override
    public long currentTimestamp() {
        return System.currentTimeMillis();
    }
}
