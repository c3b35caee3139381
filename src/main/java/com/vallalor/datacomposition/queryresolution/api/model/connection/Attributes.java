/*
 * Turns a list of attributes, given as arguments or as a collection, into an immutable map from
 * each attribute's key to its value, the form QueryConnection stores.
 */
package com.vallalor.datacomposition.queryresolution.api.model.connection;

import com.google.common.collect.ImmutableMap;

import java.util.Collection;

public final class Attributes {
    private Attributes() {

    }

    /**
     * Map order follows argument order; Guava's builder rejects a repeated key when build runs, so
     * two attributes sharing a key throw IllegalArgumentException instead of one replacing the
     * other.
     */
    public static ImmutableMap<String, AttributeValue> compile(final Attribute... attributes) {
        final ImmutableMap.Builder<String, AttributeValue> result = ImmutableMap.builder();
        for (final Attribute attribute : attributes) {
            result.put(attribute.getKey(), attribute.getValue());
        }
        return result.build();
    }

    public static ImmutableMap<String, AttributeValue> compile(final Collection<Attribute> attributes) {
        final ImmutableMap.Builder<String, AttributeValue> result = ImmutableMap.builder();
        for (final Attribute attribute : attributes) {
            result.put(attribute.getKey(), attribute.getValue());
        }
        return result.build();
    }
}
