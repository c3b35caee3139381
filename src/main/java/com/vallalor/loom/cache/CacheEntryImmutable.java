/*
 * Holds a fixed snapshot of one cache entry: its hash, state, last add-ref time, fill time,
 * approximate size and sampled flag. Every constructor delegates to the six-argument one. It gets
 * its values passed in directly, filled with defaults for a fresh entry, or read from a mutable
 * CacheEntry. The state checks compare the stored CacheState against one constant each, and
 * equality and hashing cover all six fields.
 */
package com.vallalor.loom.cache;

import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

/**
 * An immutable representation of CacheEntry.
 *
 */
@Immutable
public class CacheEntryImmutable
{
    private final String hash;
    private final long lastAddRefTime;
    private final CacheState cacheState;
    private final long elapsedFillTime;
    private final long approximateSize;
    private final boolean isSampled;

    /**
     * Parameter order differs from field order: isSampled comes before approximateSize here.
     */
    public CacheEntryImmutable(@Nonnull String hash, CacheState cacheState, long lastAddRefTime,
            long elapsedFillTime, boolean isSampled, long approximateSize)
    {
        this.hash = hash;
        this.cacheState = cacheState;
        this.lastAddRefTime = lastAddRefTime;
        this.elapsedFillTime = elapsedFillTime;
        this.isSampled = isSampled;
        this.approximateSize = approximateSize;
    }

    public CacheEntryImmutable(@Nonnull String hash)
    {
        // A fresh entry starts NOT_STARTED with zero fill time, zero size and not sampled. Its
        // add-ref time is the current System.nanoTime() reading, which only means something when
        // compared with other nanoTime readings.
        this(hash, CacheState.NOT_STARTED, System.nanoTime(), 0, false, 0);
    }

    public CacheEntryImmutable(@Nonnull CacheEntry cacheEntry)
    {
        // Reads each getter once, so the stored primitives do not follow later changes to the
        // source CacheEntry.
        this(cacheEntry.getHash(), cacheEntry.getCacheState(), cacheEntry.getLastAddRefTime(),
                cacheEntry.getElapsedFillTime(), cacheEntry.isSampled(), cacheEntry.getApproximateSize());
    }

    public String getHash()
    {
        return this.hash;
    }

    public boolean isNotStarted()
    {
        return cacheState == CacheState.NOT_STARTED;
    }

    public boolean isBeingFilled()
    {
        return cacheState == CacheState.BEING_FILLED;
    }

    public boolean isFull()
    {
        return cacheState == CacheState.FULL;
    }

    public boolean isFailed()
    {
        return cacheState == CacheState.FAILED;
    }

    /**
     * Package-private, unlike the other state checks.
     */
    boolean isDropped()
    {
        return cacheState == CacheState.DROPPED;
    }

    public long getLastAddRefTime()
    {
        return lastAddRefTime;
    }

    public boolean isSampled()
    {
        return isSampled;
    }

    public long getElapsedFillTime()
    {
        return elapsedFillTime;
    }

    public long getApproximateSize()
    {
        return this.approximateSize;
    }

    public CacheState getCacheState()
    {
        return cacheState;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof CacheEntryImmutable)
        {
            CacheEntryImmutable cacheEntryImmutable = (CacheEntryImmutable)obj;
            // lastAddRefTime is part of equality. Two entries with the same hash and state, built
            // from the one-argument constructor at different nanoTime readings, are therefore not
            // equal.
            return hash.equals(cacheEntryImmutable.hash)
                && lastAddRefTime == cacheEntryImmutable.lastAddRefTime 
                && cacheState.equals(cacheEntryImmutable.cacheState)
                && elapsedFillTime == cacheEntryImmutable.elapsedFillTime
                && approximateSize == cacheEntryImmutable.approximateSize
                && isSampled == cacheEntryImmutable.isSampled;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Uses the same six fields that equals compares, so equal entries always get equal hash
        // codes.
        return Objects.hash(hash, lastAddRefTime, cacheState, elapsedFillTime, approximateSize, isSampled);
    }
}
