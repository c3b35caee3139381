package com.vallalor.datacat.ingestor.search;

import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;

/**
 * Primarily used as an indexed set for all parsed unique (TermVertex, Path) pairs found for a Graphlet.
 *
 */
@EqualsAndHashCode
public class TermVertexPathKey {
    private final Long termVertexId;
    private final List<String> pathSchemaLabels;

    /**
     * Equality is the term vertex id plus the ordered edge schema names, so edges sharing a schema
     * name compare equal.
     */
    TermVertexPathKey(TermVertex termVertex, List<PhysicalEdgeDefinition> path) {
        this.termVertexId = termVertex.getId();
        this.pathSchemaLabels = new ArrayList<>(path.size());
        path.forEach(edge -> pathSchemaLabels.add(edge.getSchemaName()));
    }
}
