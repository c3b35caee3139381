/*
 * Serves one batch of an int column from an IntBuffer, which either wraps an array or is supplied
 * directly, and widens each value to long on read. If a value converter is set, it receives the
 * boxed Integer and its result is returned instead.
 */
package com.vallalor.queryclientcommon.queryresult.columnproviders;

import java.nio.IntBuffer;
import java.util.BitSet;
import java.util.function.Function;

/**
 * Column provider for integers
 * WARNING : User needs to check whether this column provider has valueConverter set
 */
public final class IntColumnProvider extends AbstractColumnProvider {
    private final IntBuffer buffer;

    public IntColumnProvider(
        final String name,
        final byte type,
        final int size,
        final BitSet nullMap,
        final int[] values,
        final int batchNumber,
        final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);

        this.buffer = IntBuffer.wrap(values);
    }

    public IntColumnProvider(
        final String name,
        final byte type,
        final int size,
        final BitSet nullMap,
        final IntBuffer buffer,
        final int batchNumber,
        final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);

        this.buffer = buffer;
    }

    public final long get(final int i) {
        if (valueConverter != null) {
            // The converter must return a non-null Long, since its result is cast and unboxed; an
            // Integer result fails the cast.
            return (Long) valueConverter.apply(buffer.get(i));
        } else {
            return buffer.get(i);
        }
    }

    @Override
    public Object getValue(final int i) {
        return get(i);
    }
}
