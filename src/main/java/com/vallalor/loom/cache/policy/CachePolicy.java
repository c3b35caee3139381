package com.vallalor.loom.cache.policy;

import com.vallalor.loom.cache.CacheEntryImmutable;

/**
 * When and which cache entries are evicted: a timer runs the eviction when it is enabled, and
 * while the cache is above its size limit the entries of lowest score are evicted first.
 */
public interface CachePolicy
{
    boolean isCacheEvictionEnabled();

    String getCacheEvictionTimerName();

    /**
     * @return milliseconds before the first eviction run
     */
    long getScheduleDelay();

    /**
     * @return milliseconds between eviction runs
     */
    long getSchedulePeriod();

    long getCacheSizeLimit();

    /**
     * @return whether evicted entries are remembered, so their recreation is counted
     */
    boolean isCacheEntryTombstoneEnabled();

    long calculateEvictionScore(CacheEntryImmutable cacheEntry);
}
