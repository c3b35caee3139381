package com.vallalor.datacat.query.graphql.datafetcher.interpreter;

import com.vallalor.datacat.commons.auth.AuthorizedUser;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.RelationshipType;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.schema.permission.ContainerPermissionEdgeIndex;
import com.vallalor.datacat.commons.schema.permission.PermissionsSchemaHelper;
import com.vallalor.datacat.commons.vertex.VertexLabelCache;
import com.vallalor.datacat.commons.vertex.VertexTypeFilter;
import com.vallalor.datacat.query.graphql.datafetcher.PermissionsHelper;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;

import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;

/**
 * This class adds a graph traversal filter for permissions check for a query.
 */
@RequiredArgsConstructor
@Component
public class PermissionsFilterInterpreter {

    private final DataCatTypeRegistry dataCatTypeRegistry;
    private final PermissionsHelper permissionsHelper;
    private final VertexTypeFilter vertexTypeFilter;
    private final VertexLabelCache vertexLabelCache;
    private final ContainerPermissionEdgeIndex containerPermissionEdgeIndex;

    /**
     * Add filter for permissions checks, depending on the
     * {@link com.vallalor.datacat.commons.schema.DataCatTypeDefinition.PermissionType} of the next type.
     *
     * <ul>
     *  <li> {@link com.vallalor.datacat.commons.schema.DataCatTypeDefinition.PermissionType#NO_PERMISSION}: No permissions check is added
     *  <li> {@link com.vallalor.datacat.commons.schema.DataCatTypeDefinition.PermissionType#DIRECT_PERMISSION}: permissions check is added to the given traversal
     *  <li> any other permission type: permissions check is added via containers to the given traversal
     * </ul>
     *
     * @param traversal the graph traversal to interpret
     * @param authorizedUser the authorized user to filter permissions on
     * @param nextVertexTypeName the vertex type of the next type in the traversal
     * @param parentData the data for the parent, used to determine if the nested/paginated query is deterministic w.r.t. permissions.
     */
    public void interpret(GraphTraversal<Vertex, Vertex> traversal,
                          AuthorizedUser authorizedUser,
                          String nextVertexTypeName,
                          Connection.ParentData parentData) {
        // If the helper ends the check for this user, the traversal is left unfiltered.
        if (!permissionsHelper.continuePermissionsCheck(authorizedUser)) {
            return;
        }

        DataCatTypeDefinition nextVertexTypeDefinition = dataCatTypeRegistry.getTypeDefinition(nextVertexTypeName);

        applyPermissionCheckTraversal(traversal, authorizedUser, nextVertexTypeDefinition, parentData);
    }

    private void applyPermissionCheckTraversal(GraphTraversal<Vertex, Vertex> traversal,
                                               AuthorizedUser authorizedUser,
                                               DataCatTypeDefinition nextVertexTypeDefinition,
                                               Connection.ParentData parentData) {

        if (nextVertexTypeDefinition.getPermissionType() != DataCatTypeDefinition.PermissionType.NO_PERMISSION) {
            List<PermissionsHelper.PermissionCheck> permissionChecks
                    = permissionsHelper.buildPermissionChecks(authorizedUser, nextVertexTypeDefinition);

            // Each permission check becomes one alternative, and a vertex passes if any of them
            // matches.
            GraphTraversal<?, ?>[] permissionCheckTraversals = permissionChecks.stream()
                    .map(PermissionsHelper.PermissionCheck::asGraphTraversal)
                    .toArray(GraphTraversal[]::new);

            if (nextVertexTypeDefinition.getPermissionType() == DataCatTypeDefinition.PermissionType.DIRECT_PERMISSION) {
                // Direct permissions are checked on the vertex itself.
                traversal.or(permissionCheckTraversals);
            } else {
                List<VertexLabelCache.VertexLabelInfo> possibleContainerVertexLabelInfo =
                        PermissionsSchemaHelper.getPossibleContainerVertexLabelInfo(
                                nextVertexTypeDefinition.getTypeName(),
                                containerPermissionEdgeIndex,
                                vertexLabelCache);

                // Flattens the labels of all possible container types into one list for the
                // hasLabel filter.
                List<String> possibleContainerVertexLabel = possibleContainerVertexLabelInfo.stream()
                        .flatMap(vertexLabelInfo -> vertexLabelInfo.getLabels().stream())
                        .collect(Collectors.toList());

                // A shortcut could be used in these cases:
                // * The parent data is provided
                // * The parent type has the possible container label in its information.
                if (shortCircuitPermissionCheck(parentData, possibleContainerVertexLabel)) {
                    // If the parent is obfuscated, override graph traversal to get no results
                    if (parentData.isObfuscated()) {
                        // Limit 0 makes the traversal return nothing.
                        traversal.limit(0);
                    }
                    return;
                }

                // Marks the current vertex as "nodes", moves to its containers over
                // "_containerPermission", keeps containers with an allowed label that pass any
                // check, then moves back to the contained vertices.
                traversal.as("nodes").out("_containerPermission")
                        .hasLabel(P.within(possibleContainerVertexLabel))
                        .or(permissionCheckTraversals)
                        .in("_containerPermission");

                // The step back can reach vertices of other types, so those are filtered out here.
                vertexTypeFilter.apply(traversal, nextVertexTypeDefinition.getTypeName());

                // Keeps a result only if the vertex reached back is the starting "nodes" vertex. A
                // vertex therefore survives only when one of its own containers passes.
                traversal.where(P.eq("nodes")).dedup();
            }
        }
    }

    /**
     * Returns true only if parentData and the label list are non-null, the parent field's edge is
     * a CONTAINS relationship, and a parent label is among the possible container labels.
     */
    protected boolean shortCircuitPermissionCheck(Connection.ParentData parentData,
                                                  List<String> possibleContainerVertexLabel) {
        if (parentData != null
                && possibleContainerVertexLabel != null) {

            try {
                PhysicalEdgeDefinition edgeDefinition = dataCatTypeRegistry.getEdgeDefinition(
                        parentData.getParentType(),
                        parentData.getParentField());
                if (edgeDefinition == null
                        || edgeDefinition.getRelationshipType() != RelationshipType.CONTAINS) {
                    return false;
                }
            } catch (IllegalStateException e) {
                // Throws exception if no edge can be found for this pair of types.
                return false;
            }

            VertexLabelCache.VertexLabelInfo parentVertexLabelInfo
                    = vertexLabelCache.getVertexLabelInfo(parentData.getParentType());

            // An unknown parent type throws instead of returning false.
            if (parentVertexLabelInfo == null) {
                throw new IllegalArgumentException("No vertex label info found for type "
                        + parentData.getParentType());
            }

            return parentVertexLabelInfo.getLabels().stream().anyMatch(possibleContainerVertexLabel::contains);
        }

        return false;
    }
}
