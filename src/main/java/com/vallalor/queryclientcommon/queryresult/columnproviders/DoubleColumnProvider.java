/*
 * Exposes one batch of a double column backed either by a heap array or by a byte buffer, viewing
 * both through a DoubleBuffer so reads use the same absolute indexing. get rounds each finite
 * value to 14 decimal places, and getValue applies the value converter, if any, to that rounded
 * value. Exactly one of the two underlying references is non-null, depending on which constructor
 * was used.
 */
package com.vallalor.queryclientcommon.queryresult.columnproviders;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.util.BitSet;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * Column provider for doubles
 */
public final class DoubleColumnProvider extends AbstractColumnProvider {
    private final DoubleBuffer buffer;
    /**
     * Number of decimal places that get keeps.
     */
    public static final int FLOATING_NUMBERT_PRECISION = 14;
    // buffer is mapped either to a byte buffer or a double array (depending on source)
    // we store references to these alongside the buffer
    @Nullable private final ByteBuffer underlyingByteBuffer;
    @Nullable private final double[] underlyingDoubleArray;

    public DoubleColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final double[] values,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);

        // The wrapped buffer shares the array, so later writes to the array show up in reads.
        this.buffer = DoubleBuffer.wrap(values);
        this.underlyingByteBuffer = null;
        this.underlyingDoubleArray = values;
    }

    public DoubleColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final ByteBuffer buffer,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);

        // The view starts at the byte buffer's current position and uses its byte order, so the
        // buffer must be positioned at the first value and ordered as the data was written.
        this.buffer = buffer.asDoubleBuffer();
        this.underlyingByteBuffer = buffer;
        this.underlyingDoubleArray = null;
    }

    public final double get(final int i) {
        // This is an absolute read: it leaves the buffer position unchanged and throws
        // IndexOutOfBoundsException when i is at or past the limit.
        double doubleValue = buffer.get(i);
        if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue)) {
            return doubleValue;
        }
        // Rounds HALF_EVEN to 14 decimal places to drop binary noise, e.g. 0.30000000000000004
        // reads back as 0.3. NaN and infinities, which BigDecimal cannot hold, are returned above.
        BigDecimal bigDecimalValue = new BigDecimal(doubleValue).setScale(FLOATING_NUMBERT_PRECISION,
                                                                          RoundingMode.HALF_EVEN);
        return bigDecimalValue.doubleValue();
    }

    @Override
    public Object getValue(final int i) {
        if (valueConverter != null) {
            return valueConverter.apply(get(i));
        } else {
            return get(i);
        }
    }

    @Nullable
    public ByteBuffer getUnderlyingByteBuffer() {
        return underlyingByteBuffer;
    }

    @Nullable
    public double[] getUnderlyingDoubleArray() {
        return underlyingDoubleArray;
    }
}
