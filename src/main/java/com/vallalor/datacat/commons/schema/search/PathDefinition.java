package com.vallalor.datacat.commons.schema.search;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Getter;
import lombok.NonNull;

/**
 * Defines the path from a 'source' type along
 * which we will look to search for matching values
 */
public class PathDefinition {
    private final DataCatTypeDefinition sourceTypeDef;
    private final DataCatTypeDefinition targetTypeDef;

    /**
     * Empty for the path "."; otherwise it holds one edge per path label, in path order.
     */
    @Getter
    private final List<PhysicalEdgeDefinition> pathEdgeProperties;

    /**
     * Throws IllegalArgumentException if the source type is unknown, if a path label is not a
     * persisted edge of the current type, or if the target type is not searchable.
     */
    public PathDefinition(@NonNull String sourceType,
                          @NonNull String pathStr,
                          @NonNull DataCatTypeRegistry dataCatTypeRegistry) {

        this.sourceTypeDef = dataCatTypeRegistry.getTypeDefinition(sourceType);
        if (this.sourceTypeDef == null) {
            throw new IllegalArgumentException(
                    String.format("No type named '%s' found in registry.", sourceType)
            );
        }

        // For example, "owner/database" gives two labels followed in turn. "." on its own means
        // the source type.
        String[] path = pathStr.split("/");
        if (path.length == 1 && path[0].equals(".")) {
            // '.' signifies the source type itself
            this.pathEdgeProperties = Collections.emptyList();
            this.targetTypeDef = this.sourceTypeDef;
        } else {
            // Each path element is an edge label, followed in order from the source type.
            // pathEdgeProperties collects the persisted edge for each label,
            // and targetTypeDef is the type reached at the end of the path.
            this.pathEdgeProperties = new ArrayList<>();
            DataCatTypeDefinition currTypeDef = this.sourceTypeDef;
            for (String edgeLabel: path) {
                PhysicalEdgeDefinition edgeProperties = currTypeDef.getPersistedEdge(edgeLabel);
                if (edgeProperties == null) {
                    throw new IllegalArgumentException(
                            String.format("No edge found with label '%s' for type '%s'",
                                          edgeLabel, currTypeDef.getTypeName())
                    );
                }
                this.pathEdgeProperties.add(edgeProperties);
                // Each step continues from the logical target type of the edge just taken.
                currTypeDef = dataCatTypeRegistry.getTypeDefinition(edgeProperties.getLogicalTargetType());
            }
            this.targetTypeDef = currTypeDef;
        }

        // This also applies to the "." path, where the source type itself must be searchable.
        if (!this.targetTypeDef.isSearchable()) {
            throw new IllegalArgumentException(
                String.format(
                    "Target node type '%s' is not searchable", this.targetTypeDef.getTypeName()
                )
            );
        }
    }
}
