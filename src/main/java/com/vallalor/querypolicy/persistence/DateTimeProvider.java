package com.vallalor.querypolicy.persistence;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;

/**
 * Provides access to the current time. Timestamps required by the
 * application should be obtained through this interface.
 */
public interface DateTimeProvider {
    /**
     * @return Current date and time in UTC zone.
     */
    ZonedDateTime utcNow();

    /**
     * @return Current date and time without a zone.
     */
    LocalDateTime localNow();

    /**
     * Milliseconds since the epoch in LiveDateTimeProvider.
     */
    long currentTimestamp();
}
