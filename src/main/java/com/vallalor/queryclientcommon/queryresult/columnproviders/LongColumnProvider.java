/*
 * Serves one batch of a long column from a LongBuffer that views either a heap array or a byte
 * buffer, keeping a reference to whichever source was used. get returns the raw long with no
 * conversion, while getValue boxes it and runs the value converter if one is set.
 * createWithNewBatch builds a copy for another batch number through the private constructor,
 * sharing the buffer, the source and the null map.
 */
package com.vallalor.queryclientcommon.queryresult.columnproviders;

import com.google.common.annotations.VisibleForTesting;

import java.nio.ByteBuffer;
import java.nio.LongBuffer;
import java.util.BitSet;
import java.util.function.Function;

/**
 * Column provider for longs
 * WARNING : user needs to check whether this column provider has valueConverter set
 */
public class LongColumnProvider extends AbstractColumnProvider {
    private final LongBuffer buffer;
    // buffer is mapped either to a byte buffer or a long array (depending on source)
    // we store references to these alongside the buffer
    private final ByteBuffer underlyingByteBuffer;
    private final long[] underlyingLongArray;

    public LongColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final long[] values,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);

        this.buffer = LongBuffer.wrap(values);
        this.underlyingByteBuffer = null;
        this.underlyingLongArray = values;
    }

    public LongColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final ByteBuffer buffer,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);

        // The view begins at the byte buffer's current position and takes its byte order, so both
        // must match how the longs were laid out.
        this.buffer = buffer.asLongBuffer();
        this.underlyingByteBuffer = buffer;
        this.underlyingLongArray = null;
    }

    /**
     * Takes an existing view and its sources directly, so a copy reuses them without wrapping
     * again.
     */
    private LongColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final int batchNumber,
            final LongBuffer buffer,
            final ByteBuffer parentByteBuffer,
            final long[] parentLongArray,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);

        this.buffer = buffer;
        this.underlyingByteBuffer = parentByteBuffer;
        this.underlyingLongArray = parentLongArray;
    }

    /**
     * This is an absolute read that leaves the buffer position alone, so copies sharing this
     * buffer can read in any order.
     */
    public final long get(final int i) {
        return buffer.get(i);
    }

    @Override
    public Object getValue(final int i) {
        if (valueConverter != null) {
            return valueConverter.apply(get(i));
        } else {
            return get(i);
        }
    }

    @VisibleForTesting
    public LongColumnProvider createWithNewBatch(int batchNumber) {
        // The current size, which may be smaller after removeLast, becomes the copy's full size
        // for start, and the copy's reference count begins at zero.
        return new LongColumnProvider(this.getName(), this.getType(),this.getSize(), this.getNullMap(),
                batchNumber, buffer, underlyingByteBuffer, underlyingLongArray, valueConverter);
    }

    public final LongBuffer getBuffer() {
        return buffer;
    }

    public ByteBuffer getUnderlyingByteBuffer() {
        return underlyingByteBuffer;
    }

    public long[] getUnderlyingLongArray() {
        return underlyingLongArray;
    }
}
