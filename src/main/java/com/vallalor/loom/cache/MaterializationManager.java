package com.vallalor.loom.cache;

import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.backend.TempDbProvider;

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

    /**
     * @return where the temporary tables of cached results live
     */
    TempDbProvider getTempDbProvider();

    /**
     * Makes the entry of a result to be written, or sets the existing one to be written again.
     */
    CacheEntryImmutable prepareNewCacheEntry(CacheRequest cacheRequest, LogicalModel logicalModel, String cacheOperationId);
}
