package com.vallalor.loom.cache;

import com.vallalor.loom.common.FlowEditSession;

import java.util.List;

/**
 * Where the cache entries of materialized tables are kept, by database name and node hash, with
 * the cache size and hit/miss counters. An entry is written by one writer at a time:
 * startWrite claims it, completeWrite or failWrite ends the write, waitForWrite waits for it.
 */
public interface MaterializationCache
{
    /**
     * @return the entry, or null if there is none
     */
    CacheEntryImmutable get(String dbName, String hash);

    void put(String dbName, String hash, CacheEntryImmutable cacheEntry);

    void remove(String dbName, String hash);

    /**
     * Drops every entry of the session's database. The in-memory cache keys its entries by hash
     * alone, so it leaves them to eviction.
     */
    default void remove(FlowEditSession flowEditSession) {
    }

    long getCacheSize();

    void addCacheSize(long size);

    void incrementCacheMiss();

    void incrementCacheHit();

    void incrementCacheEvicted();

    void incrementCacheRecreated(String hash);

    /**
     * Drops the table that holds the entry's rows.
     */
    void dropBackingTable(String hash, FlowEditSession flowEditSession);

    /**
     * @return true if the caller is to write the entry, false if it is written by another
     */
    boolean startWrite(String dbName, String hash);

    boolean failWrite(String dbName, String hash);

    /**
     * @return true if the entry was fully written
     */
    boolean waitForWrite(String dbName, String hash);

    boolean completeWrite(String dbName, String hash, long tableSize);

    void setNotStarted(String dbName, String hash);

    void setIsSampled(String dbName, String hash, boolean isSampled);

    /**
     * @return false if the writer of the entry is known to have stopped
     */
    boolean checkWriteHeartBeat(String dbName, String hash);

    void clear();

    List<CacheEntryImmutable> getValues();

    long getCacheEvicted();

    long getCacheRecreated();

    int getTombstoneCacheEntryKeySetSize();
}
