package com.vallalor.queryclientcommon.queryresult.columnproviders;

import com.google.common.annotations.VisibleForTesting;

import java.util.BitSet;
import java.util.function.Function;

/**
 * Base class for column providers
 */
public abstract class AbstractColumnProvider {
    /**
     * Visible row count; starts equal to totalSize, shrinks with removeLast and is restored by
     * start.
     */
    private final String name;
    private final byte type;
    private final BitSet nullMap;
    private final int batchNumber;
    private final int totalSize;
    private int size;
    /**
     * Starts at zero for every instance, including copies made by createWithNewBatch.
     */
    private int refCount = 0;
    protected final Function<Object, Object> valueConverter;

    public AbstractColumnProvider(
            final String name,
            final byte type,
            final int size,
            final BitSet nullMap,
            final int batchNumber,
            final Function<Object, Object> valueConverter) {
        this.name = name;
        this.type = type;
        this.size = size;
        this.nullMap = nullMap;
        this.batchNumber = batchNumber;
        totalSize = size;
        this.valueConverter = valueConverter;
    }

    /**
     * Reset the provider to yield all initial values
     */
    public final void start() {
        // Undoes every removeLast by restoring the size given at construction.
        size = totalSize;
    }

    /**
     * @return The size of the column provider
     */
    public final int getSize() {
        return size;
    }

    /**
     * @return Whether the value at the given index is null
     */
    public final boolean isNull(final int index) {
        // Reads the null map alone and ignores the current size, so rows hidden by removeLast
        // still answer.
        return nullMap.get(index);
    }

    public abstract Object getValue(final int i);

    /**
     * @return The column provider's name
     */
    public final String getName() {
        return name;
    }

    /**
     * @return The type of the column provider
     */
    public final byte getType() {
        return type;
    }

    /**
     * @return The number of the batch this column provider represents
     */
    public final int getBatchNumber() {
        return batchNumber;
    }

    /**
     * Shrink the region of the column by one, removing the last element as far as the user is concerned
     * @return The size of the column before the removal
     */
    public final int removeLast() {
        // Post-decrement: a size of 5 returns 5 and leaves 4. At size 0 it returns 0 and leaves
        // -1.
        return size--;
    }

    public final int addRef() {
        // Returns the count before incrementing, so the first call returns 0.
        return refCount++;
    }

    public final int decRef() {
        // Returns the count after decrementing, so 0 means the last reference was just released.
        return --refCount;
    }

    @VisibleForTesting
    public final int getRefCount() {
        return refCount;
    }

    /**
     * @return The underlying null map
     */
    public final BitSet getNullMap() {
        return nullMap;
    }
}
