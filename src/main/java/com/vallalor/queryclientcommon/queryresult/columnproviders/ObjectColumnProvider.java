/*
 * Base for column providers that hand out objects: subclasses implement the typed get, and
 * getValue returns that result as an Object. Generic and typed callers therefore see the same
 * value unless a subclass overrides getValue.
 */
package com.vallalor.queryclientcommon.queryresult.columnproviders;

import java.util.BitSet;
import java.util.function.Function;

/**
 * Base column provider for non-primitives
 *
 * @param <T> The type of the objects provided
 */
public abstract class ObjectColumnProvider<T> extends AbstractColumnProvider {
    public ObjectColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        super(name, type, size, nullMap, batchNumber, valueConverter);
    }

    public abstract T get(final int i);

    @Override
    public Object getValue(final int i) {
        return get(i);
    }
}
