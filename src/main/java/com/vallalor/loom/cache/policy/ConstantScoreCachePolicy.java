/*
 * Answers the policy with constants. Only the score comes from the constructor, and nothing is
 * read from the entry, so sorting entries by score gives a tie everywhere.
 */
package com.vallalor.loom.cache.policy;

import com.vallalor.loom.cache.CacheEntryImmutable;

/**
 * Gives every entry the same eviction score and never evicts: no eviction timer, no size limit,
 * no tombstones.
 */
public class ConstantScoreCachePolicy implements CachePolicy
{
    private final long score;

    public ConstantScoreCachePolicy(long score)
    {
        this.score = score;
    }

    @Override
    public boolean isCacheEvictionEnabled()
    {
        return false;
    }

    @Override
    public String getCacheEvictionTimerName()
    {
        return getClass().getSimpleName();
    }

    @Override
    public long getScheduleDelay()
    {
        return 0;
    }

    @Override
    public long getSchedulePeriod()
    {
        return 0;
    }

    @Override
    public long getCacheSizeLimit()
    {
        // No long cache size can exceed Long.MAX_VALUE, so the size check never asks for eviction.
        return Long.MAX_VALUE;
    }

    @Override
    public boolean isCacheEntryTombstoneEnabled()
    {
        return false;
    }

    @Override
    public long calculateEvictionScore(CacheEntryImmutable cacheEntry)
    {
        return score;
    }
}
