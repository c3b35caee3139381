package com.vallalor.loom.cache;

/**
 * The life of a cached (materialized) table: not yet written, being written, written, failed to
 * be written, or dropped.
 */
public enum CacheState
{
    NOT_STARTED,
    BEING_FILLED,
    FULL,
    FAILED,
    DROPPED;

    /**
     * The state as it is named in log and check messages; "null" for no state.
     */
    public static String getStateDescription(CacheState cacheState)
    {
        return cacheState == null ? "null" : cacheState.name();
    }
}
