package com.vallalor.loom.cache;

/**
 * The cache reads and writes of one flow run on one database. Only one operation writes a given
 * entry; the others wait for it.
 */
public interface CacheOperation
{
    String getOperationId();

    String getDbName();

    /**
     * @return true if this operation is to write the entry, false if another one already is.
     */
    boolean startCacheWrite(CacheRequest request);

    /**
     * Waits for the write of the entry by another operation.
     *
     * @return true if the entry was fully written
     */
    boolean waitForCacheWrite(CacheRequest request);

    /**
     * @return false if the entry could not be marked written
     */
    boolean completeCacheWrite(CacheRequest request, long tableSize);

    void failCacheWrite(CacheRequest request);

    void setIsSampled(CacheRequest request, boolean isSampled);

    /**
     * @return the entry, or null if there is none
     */
    CacheEntryImmutable getCachedResult(CacheRequest request);

    /** Forgets the cached result of the request (its table is left to whoever uses it now). */
    void removeEntry(CacheRequest request);

    /** The cache of the analysis forms of the entities the operation's results were computed for. */
    EntityCache getEntityCache();

    /**
     * Ends the operation.
     */
    void release();
}
