package com.vallalor.publishedconnection.model;

import com.google.common.collect.ImmutableMap;

/**
 * Interface to indicate the thing that tells us how to get our data out
 */
public interface PhysicalResource {
    /**
     * Attributes keyed by string; CustomSql always returns an empty map.
     */
    ImmutableMap<String, ConnectionAttribute> getConnectionAtrributesMap();
}
