package com.vallalor.loom.cache;

/**
 * Keeps track of the materialized (cached) results of flow entities.
 */
public interface MaterializationManager
{
    /**
     * Begins a cache operation on the database; it is to be released when done.
     */
    CacheOperation beginOperation(String dbName);

    /**
     * @return true if the entry of the request has been fully written.
     */
    boolean hasWrittenEntry(CacheRequest request);
}
