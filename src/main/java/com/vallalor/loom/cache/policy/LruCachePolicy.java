/*
 * Returns the five settings exactly as they were given at construction. Only the score looks at an
 * entry, and it uses the entry's last add-ref time, so an older time gives a lower score.
 */
package com.vallalor.loom.cache.policy;

import com.vallalor.loom.cache.CacheEntryImmutable;

/**
 * Least recently used first: an entry's eviction score is the last time it was used, so while
 * the cache is above its size limit the entries used longest ago go first.
 */
public class LruCachePolicy implements CachePolicy
{
    private final long cacheSizeLimit;
    private final long scheduleDelay;
    private final long schedulePeriod;
    private final boolean cacheEvictionEnabled;
    private final boolean cacheEntryTombstoneEnabled;

    /**
     * Values are stored unchecked; a zero or negative limit, delay or period passes through to the
     * caller unchanged.
     */
    public LruCachePolicy(long cacheSizeLimit, long scheduleDelay, long schedulePeriod, boolean cacheEvictionEnabled,
                          boolean cacheEntryTombstoneEnabled)
    {
        this.cacheSizeLimit = cacheSizeLimit;
        this.scheduleDelay = scheduleDelay;
        this.schedulePeriod = schedulePeriod;
        this.cacheEvictionEnabled = cacheEvictionEnabled;
        this.cacheEntryTombstoneEnabled = cacheEntryTombstoneEnabled;
    }

    @Override
    public boolean isCacheEvictionEnabled()
    {
        return cacheEvictionEnabled;
    }

    @Override
    public String getCacheEvictionTimerName()
    {
        // The simple class name, "LruCachePolicy", so every instance reports the same timer name.
        return getClass().getSimpleName();
    }

    @Override
    public long getScheduleDelay()
    {
        return scheduleDelay;
    }

    @Override
    public long getSchedulePeriod()
    {
        return schedulePeriod;
    }

    @Override
    public long getCacheSizeLimit()
    {
        return cacheSizeLimit;
    }

    @Override
    public boolean isCacheEntryTombstoneEnabled()
    {
        return cacheEntryTombstoneEnabled;
    }

    @Override
    public long calculateEvictionScore(CacheEntryImmutable cacheEntry)
    {
        // An entry last referenced at 1000 scores below one at 5000, so the first goes before the
        // second once lowest scores are evicted first.
        return cacheEntry.getLastAddRefTime();
    }
}
