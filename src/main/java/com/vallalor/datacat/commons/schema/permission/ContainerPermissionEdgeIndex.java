package com.vallalor.datacat.commons.schema.permission;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Index built at construction time containing all the information required about container permission edges.
 * For a type with a container_permission directive, the container permissions on an asset of that type
 * are derived from the permissions on vertices of types with a direct_permission directive, reached
 * through parent container edges. This index contains, per type, the paths of edges to those types,
 * as well as some additional properties.
 */
@Component
@Getter
public class ContainerPermissionEdgeIndex {
    private final DataCatTypeRegistry dataCatTypeRegistry;
    private final Map<String, ContainerPermissionEdgeProperties> containerPermissionEdgePropertiesMap;

    @Autowired
    public ContainerPermissionEdgeIndex(DataCatTypeRegistry dataCatTypeRegistry) {
        this.dataCatTypeRegistry = dataCatTypeRegistry;
        containerPermissionEdgePropertiesMap = new HashMap<>();

        // Only types with a container_permission directive get an entry, so
        // isContainerPermissionVertex is true only for those types. Paths must be complete before
        // computeCanDerivePermission runs, because it reads the node at the end of each path.
        dataCatTypeRegistry.getTypeDefinitions().stream()
                .filter(td -> td.getPermissionType() == DataCatTypeDefinition.PermissionType.CONTAINER_PERMISSION)
                .forEach(td -> {
                    ContainerPermissionEdgeProperties containerPermissionEdgeProperties = new ContainerPermissionEdgeProperties(td);

                    computeContainerPermissionPathsInternal(containerPermissionEdgeProperties);
                    computeCanDerivePermission(containerPermissionEdgeProperties);

                    containerPermissionEdgePropertiesMap.put(td.getTypeName(), containerPermissionEdgeProperties);
                });
    }

    public boolean isContainerPermissionVertex(VertexKeyFactory.VertexKey vertexKey) {
        // The map is keyed by type name, so any vertex whose type is a container permission type
        // matches.
        return containerPermissionEdgePropertiesMap.containsKey(vertexKey.getType());
    }

    /**
     * For a given vertex type with a container permission directive,
     * compute all paths between the type and direct_permissions vertex types.
     * For each such path, we say it is complete if the final vertex on the path is a direct_permission vertex.
     */
    private void computeContainerPermissionPathsInternal(ContainerPermissionEdgeProperties containerPermissionEdgeProperties) {
        boolean allComplete = true;
        List<ContainerPermissionEdgeProperties.Path> newPaths = new ArrayList<>();

        // Forked paths are collected in newPaths and added after the loop, because adding to
        // getPaths() while iterating it would throw ConcurrentModificationException.
        for (ContainerPermissionEdgeProperties.Path path : containerPermissionEdgeProperties.getPaths()) {
            if (path.isComplete(dataCatTypeRegistry)) {
                continue;
            }

            allComplete = false;
            DataCatTypeDefinition lastNode = path.getNodeAtEndOfPath(dataCatTypeRegistry);
            List<PhysicalEdgeDefinition> nextEdges = lastNode.getPossibleParentContainerEdges();

            if (nextEdges.isEmpty()) {
                // A type without parent container edges that is not direct_permission can never
                // reach a direct_permission type, so construction fails.
                throw new IllegalStateException("Path to node type with @direct_permission directive not found.");
            }

            // The first edge extends the current path in place, and each other edge forks a copy.
            // For example, an end node with 3 parent edges leaves this path with edge 0 and adds
            // two new paths ending in edges 1 and 2.
            for (int i = 1; i < nextEdges.size(); i++) {
                ContainerPermissionEdgeProperties.Path newPath = new ContainerPermissionEdgeProperties.Path(path);
                newPath.append(nextEdges.get(i));
                newPaths.add(newPath);
            }

            path.append(nextEdges.get(0));
        }

        // Recursion stops only when a full pass finds every path already complete.
        if (!allComplete) {
            containerPermissionEdgeProperties.addAll(newPaths);

            computeContainerPermissionPathsInternal(containerPermissionEdgeProperties);
        }
    }

    /**
     * Based on information about all paths to vertices with direct_permission directive,
     * compute whether a user can derive their access permission for an asset of such a type:
     * either the containers at the end of all paths support derivation, or none of them do.
     */
    private void computeCanDerivePermission(ContainerPermissionEdgeProperties containerPermissionEdgeProperties) {
        boolean allContainerCanDerive = containerPermissionEdgeProperties.getPaths().stream()
                .allMatch(p -> p.getNodeAtEndOfPath(dataCatTypeRegistry).canDerivePermission());
        boolean noContainerCanDerive = containerPermissionEdgeProperties.getPaths().stream()
                .noneMatch(p -> p.getNodeAtEndOfPath(dataCatTypeRegistry).canDerivePermission());

        // With no paths, allMatch and noneMatch are both true, so the XOR is false and the type is
        // rejected. Mixed ends make both false and are rejected too.
        if (allContainerCanDerive ^ noContainerCanDerive) {
            containerPermissionEdgeProperties.setCanDerive(allContainerCanDerive);
        } else {
            throw new IllegalArgumentException(String.format("Type '%s' with @container_permission has container ancestors with distinct permission derivation property",
                    containerPermissionEdgeProperties.getNodeTypeDefinition().getTypeName()));
        }
    }
}
