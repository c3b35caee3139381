/*
 * An outer concurrent map keyed by session database name holds an inner concurrent map from node
 * hash to logical model. Entries never expire here; a session's models leave only through remove,
 * one hash at a time or the whole inner map at once.
 */
package com.vallalor.loom.cache;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An entity cache held in this process, one map per session database. Models made without a
 * session share the empty database name.
 */
public class EntityCacheInMemory implements EntityCache
{
    private final Map<String, Map<String, LogicalModel>> cache = new ConcurrentHashMap<>();

    @Override
    public LogicalModel get(String hash, FlowEditSession flowEditSession)
    {
        Map<String, LogicalModel> models = cache.get(dbName(flowEditSession));
        return models == null ? null : models.get(hash);
    }

    @Override
    public void set(String hash, LogicalModel logicalModel, FlowEditSession flowEditSession)
    {
        // computeIfAbsent creates the inner map atomically, so concurrent first sets for one
        // database share a single map.
        cache.computeIfAbsent(dbName(flowEditSession), k -> new ConcurrentHashMap<>()).put(hash, logicalModel);
    }

    @Override
    public void remove(String hash, FlowEditSession flowEditSession)
    {
        Map<String, LogicalModel> models = cache.get(dbName(flowEditSession));
        if (models != null)
        {
            models.remove(hash);
        }
    }

    @Override
    public void remove(FlowEditSession flowEditSession)
    {
        cache.remove(dbName(flowEditSession));
    }

    private static String dbName(FlowEditSession flowEditSession)
    {
        // A session whose current database name is null falls into the same shared map as a null
        // session.
        return flowEditSession == null || flowEditSession.getCurrentSessionDbName() == null
            ? "" : flowEditSession.getCurrentSessionDbName();
    }
}
