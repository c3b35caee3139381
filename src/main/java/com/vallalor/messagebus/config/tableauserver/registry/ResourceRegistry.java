package com.vallalor.messagebus.config.tableauserver.registry;

import com.vallalor.messagebus.assets.models.TopicModel;

import java.util.concurrent.ConcurrentHashMap;

/**
 * This is an singleton class and provides the instance of {@link ResourceRegistry}
 * and also caches the topic configs.
 */
public final class ResourceRegistry
{
    // Enable singleton pattern here
    private static final ResourceRegistry INSTANCE = new ResourceRegistry();

    // Private constructor.
    private ResourceRegistry()
    {
    }

    public static ResourceRegistry getInstance()
    {
        return INSTANCE;
    }

    /**
     * A single process-wide topic cache keyed by topic name. ConcurrentHashMap lets lookups and
     * bulk merges run concurrently without extra locking.
     */
    private final ConcurrentHashMap<String, TopicModel> m_topicConfigMap = new ConcurrentHashMap<>();

    /**
     * Returns the live map, not a copy, so writes by callers change the shared cache.
     */
    public ConcurrentHashMap<String, TopicModel> getTopicConfig()
    {
        return m_topicConfigMap;
    }
}
