/*
 * Identifies a traversal by its source vertex and the schema names of the edges along its path, so
 * it can serve as a map or set key.
 */
package com.vallalor.datacat.ingestor.search;

import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;

/**
 * Lombok equality covers the source key and the label list, so paths with the same schema names in
 * the same order from the same vertex are equal.
 */
@EqualsAndHashCode
public class TraversalKey {
    TraversalKey(VertexKeyFactory.VertexKey sourceVertexKey, List<PhysicalEdgeDefinition> path) {
        this.sourceVertexKey = sourceVertexKey;

        pathSchemaLabels = new ArrayList<>(path.size());
        // Only schema names are kept, in a new list that does not change when the caller's list
        // does.
        path.forEach((label) -> pathSchemaLabels.add(label.getSchemaName()));
    }

    @Override
    public String toString() {
        return sourceVertexKey.toString() + " -> " + String.join("/", pathSchemaLabels);
    }

    private final VertexKeyFactory.VertexKey sourceVertexKey;
    private final List<String> pathSchemaLabels;
}
