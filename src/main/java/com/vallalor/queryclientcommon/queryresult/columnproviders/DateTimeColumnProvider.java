/*
 * Stores timestamps as longs of milliseconds since the Unix epoch through LongColumnProvider and
 * turns them into UTC ZonedDateTime values on request. The raw long path is unchanged, so getValue
 * still gives the long, or the converter's result when a converter is set.
 */
package com.vallalor.queryclientcommon.queryresult.columnproviders;

import java.nio.ByteBuffer;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.BitSet;
import java.util.function.Function;

/**
 * Provides ZonedDateTime objects as UTC
 * The underlying representation is in milliseconds since unix epoch.
 */
public class DateTimeColumnProvider extends LongColumnProvider {
    public DateTimeColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final long[] values,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, values, batchNumber, valueConverter);
    }

    public DateTimeColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final ByteBuffer buffer,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, buffer, batchNumber, valueConverter);
    }

    public static ZonedDateTime valueToDate(final long value) {
        return fromUnixEpoch(value);
    }

    /**
     * Reads through the final LongColumnProvider.get, so any value converter is bypassed; for
     * example, a stored 0 yields 1970-01-01T00:00Z.
     */
    public final ZonedDateTime getAsDate(final int i) {
        return valueToDate(get(i));
    }

    private static ZonedDateTime fromUnixEpoch(final long value) {
        final Instant instant = Instant.ofEpochMilli(value);
        // Negative values give instants before 1970; for example, -1000 yields
        // 1969-12-31T23:59:59Z.
        return ZonedDateTime.ofInstant(instant, ZoneOffset.UTC.normalized());
    }
}
