/*
 * Serves one batch of a Spatial column through a SpatialGetter, which either reads from an array
 * built here or is supplied by the caller. get forwards the row index to the getter, and getValue,
 * inherited from ObjectColumnProvider, returns that result.
 */
package com.vallalor.queryclientcommon.queryresult.columnproviders;

import com.vallalor.loom.lang.api.model.types.Spatial;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.function.Function;

public class SpatialColumnProvider extends ObjectColumnProvider<Spatial> {
    /**
     * Reads a value by row and exposes the buffer behind it, if there is one; the array-backed
     * getter reports null.
     */
    public interface SpatialGetter {
        Spatial get(int i);
        ByteBuffer getUnderlyingBuffer();
    }

    /**
     * This is an inner class, so each instance keeps a reference to its enclosing provider as well
     * as to the array.
     */
    private class ArraySpatialGetter implements SpatialGetter {
        final Spatial[] values;

        public ArraySpatialGetter(final Spatial[] values) {
            this.values = values;
        }

        @Override
        public Spatial get(final int i) {
            // Throws ArrayIndexOutOfBoundsException for an index outside the array, and returns
            // null where the array holds null.
            return values[i];
        }

        @Override
        public ByteBuffer getUnderlyingBuffer() {
            return null;
        }
    }

    private final SpatialGetter spatials;

    public SpatialColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final SpatialGetter spatials,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);

        this.spatials = spatials;
    }

    public SpatialColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final Spatial[] values,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);

        this.spatials = new ArraySpatialGetter(values);
    }

    @Override
    public Spatial get(final int i) {
        return spatials.get(i);
    }

    public SpatialGetter getSpatialGetter() {
        return spatials;
    }
}
