package com.vallalor.loom.cache;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.vallalor.loom.cache.policy.ConstantScoreCachePolicy;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.backend.TempDbProvider;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogAttributeMap;
import com.vallalor.structuredlogging.StructuredLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Manages in-memory metadata associated with cache entries including state of
 * cache entry, cache hits and misses, cache size etc.
 *
 */
public class CachingMaterializationManager implements MaterializationManager
{
    private StructuredLogger structuredLogger;
    private final MaterializationCache materializationCache;
    private final List<CacheOperation> cacheOperations;
    private final EntityCache entityCache;
    private final TempDbProvider tempDbProvider;

    @VisibleForTesting
    public CachingMaterializationManager(TempDbProvider tempDbProvider)
    {
        // Loads the native query API while constructing.
        this(tempDbProvider, new MaterializationCacheInMemory(new ConstantScoreCachePolicy(0),  NativeApiLoader.loadQueryApi()), new EntityCacheInMemory());
    }

    public CachingMaterializationManager(TempDbProvider tempDbProvider,
                                         MaterializationCache materializationCache, EntityCache entityCache)
    {
        // Registers the cache with CacheFactory; constructing another manager replaces that
        // registration.
        CacheFactory.setMaterializationCache(materializationCache);
        this.tempDbProvider = tempDbProvider;
        this.structuredLogger = StructuredLogger.getLogger(this.getClass());
        this.materializationCache = materializationCache;
        this.cacheOperations = new ArrayList<CacheOperation>();
        this.entityCache = entityCache;
    }

    /**
     * Clear the current matching cache, cache entry, this should be only called from test
     *
     * @return number of remaining entries
     */
    @VisibleForTesting
    public synchronized int clear()
    {
        this.cacheOperations.clear();
        AtomicInteger numberOfEntriesRemaining = new AtomicInteger(0);
        materializationCache.getValues().forEach(e ->
            {
                // A failed drop is logged and skipped so the remaining tables are still attempted.
                // Every entry is then cleared from the map, including those whose table was not
                // dropped.
                try
                {
                    // No session is passed, so the drop runs without session context.
                    this.materializationCache.dropBackingTable(e.getHash(), null);
                }
                catch (RuntimeException ex)
                {
                    structuredLogger.warn(EventType.fromString("cache-manager-clear-failure"), StructuredLogAttributeMap
                        .of("msg", "Failed to delete backing table of cache entry", "err", ex, "hash", e.getHash()));
                }
            });
        materializationCache.clear();
        return numberOfEntriesRemaining.get();
    }

    /**
     * Remove a cache entry
     *
     * @param flowHash the cache key
     * @return true or false depends wheather an entry is removed, true: cache entry is removed, false caceh entry does not exist and nothing to remove
     * @throws RuntimeException if the backing table could not be dropped
     */
    public synchronized boolean removeCacheEntry(String flowHash, FlowEditSession flowEditSession) throws RuntimeException
    {
        boolean res = false;
        // Without a session the lookup uses a null database name.
        String currentSessionDbName = flowEditSession != null ? flowEditSession.getCurrentSessionDbName() : null;
        if (materializationCache.get(currentSessionDbName, flowHash) != null)
        {
            CacheEntryImmutable entry = materializationCache.get(currentSessionDbName, flowHash);
            // The table is dropped before the entry is removed. If the drop throws, the entry and
            // the cache size stay unchanged and the exception propagates.
            try
            {
                materializationCache.dropBackingTable(flowHash, flowEditSession);
            }
            catch (RuntimeException ex)
            {
                structuredLogger.warn(EventType.fromString("cache-manager-remove-entry-failure"), StructuredLogAttributeMap.of("msg", "Failed to delete backing table of cache entry", "hash", flowHash));
                throw ex;
            }
            materializationCache.remove(currentSessionDbName, flowHash);
            // Shrinks the total by the entry's size; for example, removing an entry of size 500
            // from a cache of 2000 leaves 1500.
            materializationCache.addCacheSize(-entry.getApproximateSize());
            materializationCache.incrementCacheEvicted();

            res = true;
        }
        else
        {
            // A missing entry is logged but reported only through the false return, not thrown.
            structuredLogger.error(EventType.fromString("cache-manager-remove-entry-failure"), StructuredLogAttributeMap.of("msg", "Cache entry does not exist", "hash", flowHash));
        }
        return res;
    }

    public MaterializationCache getMaterializationCache()
    {
        return materializationCache;
    }

    /**
     * Returns all the cached entris, this should be only used from test
     *
     * @return a list of cache enrties
     */
    @VisibleForTesting
    public List<CacheEntryImmutable> getCacheEntries()
    {
        return materializationCache.getValues();
    }

    @VisibleForTesting
    synchronized List<CacheOperation> getCacheOperations()
    {
        // Returns a copy so callers can iterate without holding this manager's lock.
        return new ArrayList<CacheOperation>(cacheOperations);
    }

    @Override
    public synchronized CacheOperation beginOperation(String dbName)
    {
        // Every operation begun here must be ended exactly once through endOperation.
        CacheOperation cacheOperation = new CacheOperationImpl(this, dbName);
        cacheOperations.add(cacheOperation);
        structuredLogger.debug(EventType.fromString("cache-manager-operation-begin"),
                StructuredLogAttributeMap.of("id", cacheOperation.getOperationId()));
        return cacheOperation;
    }

    /**
     * End the cache operation.
     *
     * @param cacheOperation to be ended
     */
    synchronized void endOperation(CacheOperation cacheOperation)
    {
        // Throws IllegalStateException for an operation that was never begun here or has already
        // been ended.
        Preconditions.checkState(cacheOperations.contains(cacheOperation));
        structuredLogger.debug(EventType.fromString("cache-manager-operation-end"),
                StructuredLogAttributeMap.of("id", cacheOperation.getOperationId()));
        cacheOperations.remove(cacheOperation);
    }

    /**
     * Starts the write for the given cache entry.
     *
     * @return true if the write was granted
     */
    synchronized boolean startCacheWrite(CacheRequest cacheRequest)
    {
        Preconditions.checkNotNull(cacheRequest);
        // findEntry updates the hit or miss counters as a side effect. The entry must already
        // exist, normally through prepareNewCacheEntry; otherwise checkNotNull throws
        // NullPointerException.
        CacheEntryImmutable inUseEntry = findEntry(cacheRequest);
        Preconditions.checkNotNull(inUseEntry);

        boolean result = materializationCache.startWrite(cacheRequest.getDbName(), cacheRequest.getNodeHash());
        if (result)
        {
            structuredLogger.debug(EventType.fromString("cache-manager-write-granted"),
                    StructuredLogAttributeMap.of("hash", cacheRequest.getNodeHash()));
        }
        else
        {
            structuredLogger.debug(EventType.fromString("cache-manager-write-refused"),
                    StructuredLogAttributeMap.of("hash", cacheRequest.getNodeHash()));
        }
        return result;
    }

    /**
     * Completes the write for the given cache entry.
     *
     * @param cacheRequest the given cache entry hash code
     * @return true if the cache entry has been completely loaded.
     */
    synchronized boolean completeCacheWrite(CacheRequest cacheRequest, long tableSize)
    {
        Preconditions.checkNotNull(cacheRequest);

        CacheEntryImmutable inUseEntry = findEntry(cacheRequest);
        Preconditions.checkNotNull(inUseEntry);

        // Size is added only when completeWrite succeeds; a table of 1200 raises the cache size by
        // 1200, and a refused completion adds nothing.
        boolean success = materializationCache.completeWrite(cacheRequest.getDbName(), cacheRequest.getNodeHash(), tableSize);
        if (!success)
        {
            return false;
        }
        materializationCache.addCacheSize(tableSize);
        return success;
    }

    /**
     * Fails the write for the given cache entry.
     *
     * @param cacheRequest the given cache entry hash code
     */
    synchronized void failCacheWrite(CacheRequest cacheRequest)
    {
        Preconditions.checkNotNull(cacheRequest);

        CacheEntryImmutable inUseEntry = findEntry(cacheRequest);
        Preconditions.checkNotNull(inUseEntry);

        materializationCache.failWrite(cacheRequest.getDbName(), cacheRequest.getNodeHash());
    }

    /**
     * Waits on the given cache entry write to finish.
     *
     * @param cacheRequest the cache request to wait on
     * @return true if the cache entry was fully loaded
     */
    boolean waitForCacheWrite(CacheRequest cacheRequest)
    {
        // Not synchronized: a waiter holding this manager's lock would keep writers out of
        // completeCacheWrite and failCacheWrite for the whole wait.
        structuredLogger.debug(EventType.fromString("cache-manager-write-wait"),
                StructuredLogAttributeMap.of("hash", cacheRequest.getNodeHash()));
        Preconditions.checkNotNull(cacheRequest);
        CacheEntryImmutable cacheEntryImmutable = findEntry(cacheRequest);
        Preconditions.checkNotNull(cacheEntryImmutable);
        return materializationCache.waitForWrite(cacheRequest.getDbName(), cacheRequest.getNodeHash());
    }

    /**
     * find cache entry for CacheRequest hash code
     *
     * @return CacheEntry or null
     */
    private CacheEntryImmutable findEntry(CacheRequest cacheRequest)
    {
        // Not synchronized itself; hasWrittenEntry and waitForCacheWrite call it
        // without holding the lock.
        CacheEntryImmutable res = materializationCache.get(cacheRequest.getDbName(), cacheRequest.getNodeHash());
        if (res == null)
        {
            materializationCache.incrementCacheMiss();
        }
        else
        {
            materializationCache.incrementCacheHit();
        }
        return res;
    }

    /**
     * @param request the cache entry hash code to find
     * @return True if the entry has been successfully fully loaded.
     */
    @Override
    public boolean hasWrittenEntry(CacheRequest request)
    {
        CacheEntryImmutable entry = findEntry(request);
        return entry != null && entry.isFull();
    }

    /**
     * Get an Cache Entry from the cache without performing any actual query.
     *
     * @param cacheRequest hash code of LogicalModel used as a cache entry key
     * @return Loaded or retrieved cache entry or null if not found
     */
    public synchronized CacheEntryImmutable getCachedResult(CacheRequest cacheRequest)
    {
        structuredLogger.debug(EventType.fromString("cache-manager-get-cache"),
                StructuredLogAttributeMap.of("NodeHash", cacheRequest.getNodeHash()));
        // Counts the hit or miss directly rather than through findEntry, so each call is counted
        // once.
        CacheEntryImmutable cacheEntryImmutable = materializationCache.get(cacheRequest.getDbName(), cacheRequest.getNodeHash());
        if (cacheEntryImmutable == null)
        {
            structuredLogger.debug(EventType.fromString("cache-manager-cache-miss"),
                    StructuredLogAttributeMap.of("reason", "No cache entry",
                            "hash", cacheRequest.getNodeHash()));
            materializationCache.incrementCacheMiss();
            return null;
        }

        try
        {
            cacheEntryImmutable = materializationCache.get(cacheRequest.getDbName(), cacheRequest.getNodeHash());
        }
        catch (IllegalStateException ex)
        {
            structuredLogger.debug(EventType.fromString("cache-manager-cache-miss"),
                    StructuredLogAttributeMap.of("reason", "No backing table",
                            "hash", cacheRequest.getNodeHash()));
            materializationCache.incrementCacheMiss();
            return null;
        }

        structuredLogger.debug(EventType.fromString("cache-manager-cache-hit"),
                    StructuredLogAttributeMap.of("hash", cacheRequest.getNodeHash()));
        materializationCache.incrementCacheHit();
        return cacheEntryImmutable;
    }

    /**
     * Notify Materialization Manager that QueryExecutor is done using QueryData with the cache entry with specified identifier.
     *
     * @param cacheRequest cache entry identifier
     */
    public synchronized void doneUsing(CacheRequest cacheRequest)
    {
        Preconditions.checkNotNull(cacheRequest);
        CacheEntryImmutable cacheEntryImmutable = findEntry(cacheRequest);
        if (cacheEntryImmutable == null)
        {
            return;
        }

        // Remove entries that were never materialized
        if (cacheEntryImmutable.isNotStarted() && cacheEntryImmutable.getApproximateSize() == 0)
        {
            materializationCache.remove(cacheRequest.getDbName(), cacheRequest.getNodeHash());
            structuredLogger.debug(EventType.fromString("cache-manager-done-using"),
                    StructuredLogAttributeMap.of("msg", "Non-materialized cache entry is removed",
                            "hash", cacheRequest.getNodeHash()));
        }
    }

    /**
     * If a cache entry does not exist for the hash code then create a new one, if an entry exists then return that.
     *
     * @param cacheRequest The cache request that specifies the hash code of
     *            cached logical model.
     * @return a cache entry
     */
    public synchronized CacheEntryImmutable prepareNewCacheEntry(CacheRequest cacheRequest, LogicalModel logicalModel, String cacheOperationId)
    {
        Preconditions.checkNotNull(logicalModel);
        Preconditions.checkNotNull(cacheRequest);
        CacheEntryImmutable cacheEntryImmutable = findEntry(cacheRequest);

        if (cacheEntryImmutable != null)
        {
            structuredLogger.debug(EventType.fromString("cache-manager-entry-already-exists"),
                    StructuredLogAttributeMap.of("hash", cacheRequest.getNodeHash()));
            // Reset the existing entry to NOT_STARTED
            materializationCache.setNotStarted(cacheRequest.getDbName(), cacheRequest.getNodeHash());
            return cacheEntryImmutable;
        }

        structuredLogger.debug(EventType.fromString("cache-manager-new-entry"),
                StructuredLogAttributeMap.of("hash", cacheRequest.getNodeHash(), "id", cacheOperationId));
        cacheEntryImmutable = new CacheEntryImmutable(cacheRequest.getNodeHash());
        materializationCache.put(cacheRequest.getDbName(), cacheRequest.getNodeHash(), cacheEntryImmutable);
        // Counted only when a new entry is created; reusing an existing entry does not increment
        // it.
        materializationCache.incrementCacheRecreated(cacheRequest.getNodeHash());
        return cacheEntryImmutable;
    }

    /**
     * Return current cache size
     *
     * @return the cache size
     */
    public long getCacheSize()
    {
        return materializationCache.getCacheSize();
    }

    /**
     * @return entity cache maintained by this manager
     */
    public EntityCache getEntityCache()
    {
        return entityCache;
    }

    /**
     * @return temp db provider
     */
    public TempDbProvider getTempDbProvider()
    {
        return tempDbProvider;
    }

    @VisibleForTesting
    long getCacheEvicted()
    {
        return materializationCache.getCacheEvicted();
    }

    @VisibleForTesting
    long getCacheRecreated()
    {
        return materializationCache.getCacheRecreated();
    }

    @VisibleForTesting
    int getTombstoneCacheEntryKeySetSize()
    {
        return materializationCache.getTombstoneCacheEntryKeySetSize();
    }
}
