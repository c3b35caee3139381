/*
 * Holds an edge type's label, endpoint vertex labels, property column types and partial-index
 * flag, built via Lombok; properties defaults to an empty map.
 */
package com.vallalor.datacat.commons.db;

import java.util.HashMap;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@Builder
@Getter
@ToString
public final class EdgeTypeDefinition {

    private String label;
    private String outVertexLabel;
    private String inVertexLabel;

    @Builder.Default
    private Map<String, IGraphSchemaManager.ColumnType> properties = new HashMap<>();

    private boolean usePartialIndex;
}
