/*
 * Keeps dates as longs of milliseconds since the Unix epoch and adds no members, so reading,
 * getAsDate and getValue behave exactly as in DateTimeColumnProvider.
 */
package com.vallalor.queryclientcommon.queryresult.columnproviders;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.function.Function;

/**
 * Provides Date objects as UTC.
 * The underlying representation is in number of milliseconds since unix epoch.
 */
public final class DateColumnProvider extends DateTimeColumnProvider {
    /**
     * Example: a stored 86400000 read through the inherited getAsDate gives 1970-01-02T00:00Z.
     */
    public DateColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final long[] values,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, values, batchNumber, valueConverter);
    }

    public DateColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final ByteBuffer buffer,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, buffer, batchNumber, valueConverter);
    }
}
