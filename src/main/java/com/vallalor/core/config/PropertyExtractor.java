/*
 * Filters the keys of a property map by a predicate into a new set; the map itself is only read.
 */
package com.vallalor.core.config;

import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Helpers over a map of configuration properties.
 */
public final class PropertyExtractor {
    private PropertyExtractor() {
    }

    public static Set<String> getMatchingKeys(Map<String, ?> properties, Predicate<String> predicate) {
        // The resulting set does not keep the map's key order.
        return properties.keySet().stream().filter(predicate).collect(Collectors.toSet());
    }
}
