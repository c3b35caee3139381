/*
 * Yields an endless series of delays in milliseconds: it starts at the base delay, multiplies by
 * the exponent base after each one, and caps at the maximum.
 */
package com.vallalor.datacat.commons.utils;

import java.util.Iterator;

public class ExponentialBackoff implements Iterator<Long> {
    private final double exponentBase;
    private final long baseBackoffMillis;
    private final long maxBackoffMillis;
    private long backoffMillis;

    public ExponentialBackoff(final double exponentBase, final long baseBackoffMillis, final long maxBackoffMillis) {
        this.exponentBase = exponentBase;
        this.baseBackoffMillis = baseBackoffMillis;
        this.maxBackoffMillis = maxBackoffMillis;
        backoffMillis = baseBackoffMillis;
    }

    @Override
    public boolean hasNext() {
        return true;
    }

    @Override
    public Long next() {
        long ret = backoffMillis;
        // The value returned is the one from before this update, so base 2, start 100 and max 500
        // give 100, 200, 400, 500, 500.
        backoffMillis = (long)Math.min(maxBackoffMillis, backoffMillis * exponentBase);
        return ret;
    }
}
