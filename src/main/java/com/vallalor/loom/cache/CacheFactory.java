package com.vallalor.loom.cache;

/**
 * Holds the materialization cache of this process for code that is not handed one.
 */
public final class CacheFactory
{
    private static volatile MaterializationCache materializationCache;

    private CacheFactory()
    {
    }

    public static void setMaterializationCache(MaterializationCache materializationCache)
    {
        CacheFactory.materializationCache = materializationCache;
    }
}
