package com.vallalor.datacat.commons.schema.permission;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;

import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Class for containing and computing properties about container permission edges for a given DataCat type.
 */
public class ContainerPermissionEdgeProperties {

    public static final String CONTAINER_PERMISSION_EDGE_LABEL = "_containerPermission";

    @Getter private final DataCatTypeDefinition nodeTypeDefinition;
    @Getter private final List<Path> paths;
    /**
     * This is false until the index sets it after all paths are complete.
     */
    @Setter(AccessLevel.PACKAGE) private boolean canDerive;

    ContainerPermissionEdgeProperties(DataCatTypeDefinition nodeTypeDefinition) {
        this.nodeTypeDefinition = nodeTypeDefinition;
        this.paths = new ArrayList<>();
        // There is one starting path per parent container edge. A type with none starts with no
        // paths.
        nodeTypeDefinition.getPossibleParentContainerEdges().forEach(parentContainerEdge -> paths.add(new Path(parentContainerEdge)));
    }

    public boolean canDerive() {
        return canDerive;
    }

    void addAll(List<Path> paths) {
        this.paths.addAll(paths);
    }

    /**
     * A sequence of parent container edges, starting at the type with the container permission directive.
     * The path is complete once its last edge leads to a type with a direct permission directive.
     */
    public static class Path {
        @Getter private final List<PhysicalEdgeDefinition> edges;

        Path(PhysicalEdgeDefinition firstEdge) {
            this.edges = new ArrayList<>();
            this.edges.add(firstEdge);
        }

        Path(Path other) {
            // The edge list is copied so that appending to the fork leaves the original path
            // unchanged.
            this.edges = new ArrayList<>(other.edges);
        }

        boolean isComplete(DataCatTypeRegistry dataCatTypeRegistry) {
            return getNodeAtEndOfPath(dataCatTypeRegistry).getPermissionType() == DataCatTypeDefinition.PermissionType.DIRECT_PERMISSION;
        }

        DataCatTypeDefinition getNodeAtEndOfPath(DataCatTypeRegistry dataCatTypeRegistry) {
            // A path is never empty, because both constructors leave at least one edge.
            PhysicalEdgeDefinition lastEdge = edges.get(edges.size() - 1);
            // The node at the end is the logical target type of the last edge, looked up in the
            // registry.
            return dataCatTypeRegistry.getTypeDefinition(lastEdge.getLogicalTargetType());
        }

        void append(PhysicalEdgeDefinition edge) {
            edges.add(edge);
        }
    }
}
