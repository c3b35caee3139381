/*
 * Serves one batch of a string column through a StringGetter, either an array-backed one built
 * here or one supplied by the caller. get reads the row from the getter and, if a value converter
 * is set, returns the converter's result cast to String; getValue comes from ObjectColumnProvider
 * and returns get's result. createWithNewBatch makes a copy for another batch that shares the
 * getter, the null map and the converter.
 */
package com.vallalor.queryclientcommon.queryresult.columnproviders;

import com.google.common.annotations.VisibleForTesting;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.function.Function;

/**
 * Column provider for Strings.
 * Values are read through a StringGetter
 */
public final class StringColumnProvider extends ObjectColumnProvider<String> {
    /**
     * The array-backed implementation returns null from getUnderlyingBuffer, so only a
     * caller-supplied getter can return a non-null buffer.
     */
    public interface StringGetter {
        String get(final int i);
        ByteBuffer getUnderlyingBuffer();
    }

    private class ArrayStringGetter implements StringGetter {
        final String[] values;

        public ArrayStringGetter(final String[] values) {
            this.values = values;
        }

        @Override
        public String get(final int i) {
            return values[i];
        }

        @Override
        public ByteBuffer getUnderlyingBuffer() {
            return null;
        }
    }

    private final StringGetter strings;

    public StringColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final String[] values,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);

        this.strings = new ArrayStringGetter(values);
    }

    public StringColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final StringGetter strings,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);

        this.strings = strings;
    }

    @Override
    public final String get(final int i) {
        if (valueConverter != null) {
            // The converter must return a String or null; any other type fails the cast.
            return (String) valueConverter.apply(strings.get(i));
        } else {
            return strings.get(i);
        }
    }

    @VisibleForTesting
    public StringColumnProvider createWithNewBatch(int batchNumber) {
        // The current size, possibly reduced by removeLast, becomes the copy's full size, and the
        // copy's reference count starts at zero.
        return new StringColumnProvider(this.getName(), this.getType(),this.getSize(), this.getNullMap(),
                strings, batchNumber, valueConverter);
    }

    public StringGetter getStringGetter() {
        return strings;
    }
}
