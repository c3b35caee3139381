/*
 * Changeable record of one cached table's state, timing, size and write attempts. Jackson maps the
 * plain fields to JSON, while the two latches are excluded and exist per instance only. The state
 * tests are marked JsonIgnore so they do not appear as JSON properties. The copy constructor
 * rebuilds an entry from its snapshot, but the copy gets fresh latches, so counting down the
 * copy's latches releases no thread waiting on the original's.
 */
package com.vallalor.loom.cache;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.concurrent.CountDownLatch;

import javax.annotation.Nonnull;

/**
 * The changeable record of one cached table, kept by a materialization cache (in memory, or
 * serialized as JSON in redis). The latches of the writes in progress stay in memory only.
 * CacheEntryImmutable is its snapshot.
 */
public class CacheEntry
{
    private String hash;
    private CacheState cacheState;
    private long lastAddRefTime;
    private long startFillTime;
    private long elapsedFillTime;
    private long approximateSize;
    private boolean isSampled;
    private int numberOfWriteAttempts;
    // Counted down when the write in progress completes or fails; none is in progress at first.
    @JsonIgnore
    private CountDownLatch outstandingWrites = new CountDownLatch(0);
    // Counted down when a write starts; re-armed when a write fails.
    @JsonIgnore
    private CountDownLatch writeStartsRemaining = new CountDownLatch(1);

    /** For JSON deserialization. */
    public CacheEntry()
    {
    }

    /**
     * Copies six fields; startFillTime and numberOfWriteAttempts are not read from the snapshot
     * and start at zero, and the latches start as declared: no write outstanding, one start
     * awaited.
     */
    public CacheEntry(@Nonnull CacheEntryImmutable cacheEntryImmutable)
    {
        this.hash = cacheEntryImmutable.getHash();
        this.cacheState = cacheEntryImmutable.getCacheState();
        this.lastAddRefTime = cacheEntryImmutable.getLastAddRefTime();
        this.elapsedFillTime = cacheEntryImmutable.getElapsedFillTime();
        this.approximateSize = cacheEntryImmutable.getApproximateSize();
        this.isSampled = cacheEntryImmutable.isSampled();
    }

    public String getHash()
    {
        return hash;
    }

    public void setHash(String hash)
    {
        this.hash = hash;
    }

    public CacheState getCacheState()
    {
        return cacheState;
    }

    public void setCacheState(CacheState cacheState)
    {
        this.cacheState = cacheState;
    }

    /**
     * JsonIgnore keeps Jackson from treating this is-prefixed method as a notStarted property; a
     * null state answers false here and in each of the other state tests.
     */
    @JsonIgnore
    public boolean isNotStarted()
    {
        return cacheState == CacheState.NOT_STARTED;
    }

    @JsonIgnore
    public boolean isBeingFilled()
    {
        return cacheState == CacheState.BEING_FILLED;
    }

    @JsonIgnore
    public boolean isFull()
    {
        return cacheState == CacheState.FULL;
    }

    @JsonIgnore
    public boolean isFailed()
    {
        return cacheState == CacheState.FAILED;
    }

    @JsonIgnore
    public boolean isDropped()
    {
        return cacheState == CacheState.DROPPED;
    }

    public long getLastAddRefTime()
    {
        return lastAddRefTime;
    }

    public void setLastAddRefTime(long lastAddRefTime)
    {
        this.lastAddRefTime = lastAddRefTime;
    }

    public long getStartFillTime()
    {
        return startFillTime;
    }

    public void setStartFillTime(long startFillTime)
    {
        this.startFillTime = startFillTime;
    }

    public long getElapsedFillTime()
    {
        return elapsedFillTime;
    }

    public void setElapsedFillTime(long elapsedFillTime)
    {
        this.elapsedFillTime = elapsedFillTime;
    }

    public long getApproximateSize()
    {
        return approximateSize;
    }

    public void setApproximateSize(long approximateSize)
    {
        this.approximateSize = approximateSize;
    }

    /**
     * The explicit name keeps the JSON key isSampled; without it Jackson would derive "sampled"
     * from this getter, which the setter name setIsSampled would not match.
     */
    @JsonProperty("isSampled")
    public boolean isSampled()
    {
        return isSampled;
    }

    @JsonProperty("isSampled")
    public void setIsSampled(boolean isSampled)
    {
        this.isSampled = isSampled;
    }

    public int getNumberOfWriteAttempts()
    {
        return numberOfWriteAttempts;
    }

    public void setNumberOfWriteAttempts(int numberOfWriteAttempts)
    {
        this.numberOfWriteAttempts = numberOfWriteAttempts;
    }

    public void incrementNumberOfWriteAttempts()
    {
        numberOfWriteAttempts++;
    }

    @JsonIgnore
    public CountDownLatch getOutstandingWrites()
    {
        return outstandingWrites;
    }

    /**
     * Replacing the latch does not release threads already waiting on the old one; they keep
     * waiting until that latch reaches zero.
     */
    @JsonIgnore
    public void setOutstandingWrites(CountDownLatch outstandingWrites)
    {
        this.outstandingWrites = outstandingWrites;
    }

    @JsonIgnore
    public CountDownLatch getWriteStartsRemaining()
    {
        return writeStartsRemaining;
    }

    /**
     * Excluded from JSON like its getter, so an entry read from JSON starts with the declared
     * latch awaiting one write start.
     */
    @JsonIgnore
    public void setWriteStartsRemaining(CountDownLatch writeStartsRemaining)
    {
        this.writeStartsRemaining = writeStartsRemaining;
    }
}
