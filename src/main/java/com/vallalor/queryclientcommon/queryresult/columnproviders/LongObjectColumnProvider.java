/*
 * Serves one batch of a long column as boxed Long objects, from a LongBuffer that views either a
 * heap array or a byte buffer; the source used is kept alongside the view. get boxes the value
 * read at an absolute index, and getValue returns get's result. createWithNewBatch gives a copy
 * for another batch that shares the buffer, the sources, the null map and the converter.
 */
package com.vallalor.queryclientcommon.queryresult.columnproviders;

import com.google.common.annotations.VisibleForTesting;

import java.nio.ByteBuffer;
import java.nio.LongBuffer;
import java.util.BitSet;
import java.util.function.Function;

/**
 * Column provider for Longs
 */
public class LongObjectColumnProvider extends ObjectColumnProvider<Long> {
    private final LongBuffer buffer;
    // buffer is mapped either to a byte buffer or a long array (depending on source)
    // we store references to these alongside the buffer
    private final ByteBuffer underlyingByteBuffer;
    private final long[] underlyingLongArray;

    public LongObjectColumnProvider(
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

    public LongObjectColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final ByteBuffer buffer,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);

        // The view starts at the byte buffer's position and uses its byte order, so the buffer
        // must be set up before this call.
        this.buffer = buffer.asLongBuffer();
        this.underlyingByteBuffer = buffer;
        this.underlyingLongArray = null;
    }

    /**
     * Reuses an existing view and its sources, so copies made by createWithNewBatch read the same
     * memory.
     */
    private LongObjectColumnProvider(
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

    @Override
    public final Long get(final int i) {
        // Autoboxing may allocate a new Long on each call for values outside the small cached
        // range, so compare results with equals rather than ==.
        return buffer.get(i);
    }

    @Override
    public Object getValue(final int i) {
        return get(i);
    }

    @VisibleForTesting
    public LongObjectColumnProvider createWithNewBatch(int batchNumber) {
        // The current size, not the original one, becomes the copy's full size, and the copy's
        // reference count starts at zero.
        return new LongObjectColumnProvider(this.getName(), this.getType(),this.getSize(), this.getNullMap(),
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
