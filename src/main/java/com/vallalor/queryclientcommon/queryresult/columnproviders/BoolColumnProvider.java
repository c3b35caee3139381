/*
 * Holds one batch of a boolean column as bits, with nulls tracked separately by the inherited null
 * map. get reads the bit for a row and, if a value converter is set, passes that bit through the
 * converter.
 */
package com.vallalor.queryclientcommon.queryresult.columnproviders;

import java.util.BitSet;
import java.util.function.Function;

/**
 * Column provider for booleans
 */
public final class BoolColumnProvider extends AbstractColumnProvider {
    private final BitSet values;

    public BoolColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final boolean[] valueArray,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);
        // Only true entries set bits, so a row past the last true value still reads back as false;
        // the bit set's length does not record the column size.
        this.values = new BitSet();
        for (int i = 0; i < valueArray.length; i++) {
            if (valueArray[i]) {
                this.values.set(i);
            }
        }
    }

    public BoolColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final BitSet values,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);
        this.values = values;
    }

    public boolean get(final int row) {
        if (valueConverter != null) {
            // The converter must return a non-null Boolean, because the result is cast and
            // unboxed.
            return (Boolean) valueConverter.apply(values.get(row));
        } else {
            return values.get(row);
        }
    }

    @Override
    public Object getValue(final int i) {
        return get(i);
    }

    public BitSet getValues() {
        return values;
    }
}
