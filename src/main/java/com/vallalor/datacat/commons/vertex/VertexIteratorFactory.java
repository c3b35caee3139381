/*
 * Builds vertex iterators for a type name by passing the type's label-to-typename filter map from
 * the label cache to a new VertexIterator, along with the graph source and the configured batch
 * size.
 */
package com.vallalor.datacat.commons.vertex;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.db.IGraphSource;

import java.util.Iterator;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;

@Component @RequiredArgsConstructor
public class VertexIteratorFactory {
    @Getter
    private final IGraphSource graphSource;
    private final VertexLabelCache vertexLabelCache;
    private final CommonConfiguration properties;

    public Iterator<Vertex> iteratorForType(String typeName) {
        VertexLabelCache.VertexLabelInfo vertexLabelInfo = vertexLabelCache.getVertexLabelInfo(typeName);
        // A null scope makes the iterator walk every scope of each label in ascending order.
        return new VertexIterator(null, vertexLabelInfo.getLabelToTypeFiltersMap(), graphSource, properties.getShortcutCalculationBatchSize());
    }

    public Iterator<Vertex> iteratorForTypeAndScope(String typeName, String scope) {
        VertexLabelCache.VertexLabelInfo vertexLabelInfo = vertexLabelCache.getVertexLabelInfo(typeName);
        // The given scope restricts iteration to that scope alone, so no scope-discovery traversal
        // runs.
        return new VertexIterator(scope, vertexLabelInfo.getLabelToTypeFiltersMap(), graphSource, properties.getShortcutCalculationBatchSize());
    }
}
