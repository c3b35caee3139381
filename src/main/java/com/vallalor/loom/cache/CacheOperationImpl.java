/*
 * Forwards each cache call to its CachingMaterializationManager, tagged with a random UUID and the
 * database name it was made for. Write coordination, lookups and the entity cache go through the
 * manager's own methods, while setIsSampled and removeEntry go straight to the manager's
 * materialization cache, keyed by the request's database name and node hash. Release hands this
 * operation back to the manager.
 */
package com.vallalor.loom.cache;

import java.util.UUID;

/**
 * A cache operation of a CachingMaterializationManager: the reads and writes go to the manager,
 * and release ends the operation there.
 */
class CacheOperationImpl implements CacheOperation
{
    private final CachingMaterializationManager manager;
    private final String dbName;
    /**
     * A fresh random UUID per instance, so two operations on the same database still have distinct
     * ids.
     */
    private final String operationId = UUID.randomUUID().toString();

    CacheOperationImpl(CachingMaterializationManager manager, String dbName)
    {
        this.manager = manager;
        this.dbName = dbName;
    }

    @Override
    public String getOperationId()
    {
        return operationId;
    }

    @Override
    public String getDbName()
    {
        return dbName;
    }

    @Override
    public boolean startCacheWrite(CacheRequest request)
    {
        return manager.startCacheWrite(request);
    }

    @Override
    public boolean waitForCacheWrite(CacheRequest request)
    {
        return manager.waitForCacheWrite(request);
    }

    @Override
    public boolean completeCacheWrite(CacheRequest request, long tableSize)
    {
        return manager.completeCacheWrite(request, tableSize);
    }

    @Override
    public void failCacheWrite(CacheRequest request)
    {
        manager.failCacheWrite(request);
    }

    @Override
    public void setIsSampled(CacheRequest request, boolean isSampled)
    {
        // Keys by the request's database name, not this operation's dbName, so the two can differ.
        manager.getMaterializationCache().setIsSampled(request.getDbName(), request.getNodeHash(), isSampled);
    }

    @Override
    public CacheEntryImmutable getCachedResult(CacheRequest request)
    {
        return manager.getCachedResult(request);
    }

    @Override
    public void removeEntry(CacheRequest request)
    {
        manager.getMaterializationCache().remove(request.getDbName(), request.getNodeHash());
    }

    @Override
    public EntityCache getEntityCache()
    {
        return manager.getEntityCache();
    }

    @Override
    public void release()
    {
        manager.endOperation(this);
    }
}
