package com.vallalor.datacomposition.logging.util;

import java.util.Iterator;

/**
 * Simple lock-less implementation of a numeric value accumulator.
 *
 * Note: The counter value will reset to 0 after reaching Long.MAX_VALUE
 */
public class Accumulator implements Iterator<Long> {
    protected long counter;

    public Accumulator() {
        this(0);
    }

    public Accumulator(final long startValue) {
        if (startValue < 0) {
            throw new IllegalArgumentException("startValue must be greater than or equal to zero");
        }
        this.counter = startValue;
    }

    @Override
    public boolean hasNext() {
        // The sequence never ends; next always returns a value.
        return true;
    }

    /**
     * Gets the next value from the Accumulator.
     *
     * @return A sequential long value.
     */
    @Override
    public Long next() {
        // Roll over to 0 on reaching Long.MAX_VALUE or on a negative value
        if ((counter >= Long.MAX_VALUE) || (counter < 0))
            counter = 0;

        // Returns, then increments. After Long.MAX_VALUE - 1 is returned, the next call sees
        // MAX_VALUE and returns 0, so MAX_VALUE itself is never returned.
        return counter++;
    }
}
