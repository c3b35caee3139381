/*
 * Answers two permission questions about a schema type by reading the prebuilt
 * ContainerPermissionEdgeIndex instead of walking edges itself. canDerivePermissions branches on
 * the type's permission kind. getPossibleContainerVertexLabelInfo maps each path stored for a type
 * to the vertex label info of the type at that path's end. Both methods expect the index to
 * already hold an entry for any container-permission type they are asked about.
 */
package com.vallalor.datacat.commons.schema.permission;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.vertex.VertexLabelCache;

import java.util.List;
import java.util.stream.Collectors;

public final class PermissionsSchemaHelper {
    public static boolean canDerivePermissions(DataCatTypeDefinition typeDefinition,
                                               ContainerPermissionEdgeIndex containerPermissionEdgeIndex) {
        // A direct-permission type answers for itself. A container-permission type uses the flag
        // the index stored, which is only set when all containers at the ends of its paths agree.
        if (typeDefinition.getPermissionType() == DataCatTypeDefinition.PermissionType.DIRECT_PERMISSION) {
            return typeDefinition.canDerivePermission();
        } else if (typeDefinition.getPermissionType() == DataCatTypeDefinition.PermissionType.CONTAINER_PERMISSION) {
            // The type name must be a key in the index map; otherwise get returns null and the
            // canDerive call throws a NullPointerException.
            return containerPermissionEdgeIndex.getContainerPermissionEdgePropertiesMap()
                    .get(typeDefinition.getTypeName()).canDerive();
        }
        // Reached only when the type is neither direct nor container permission.
        throw new IllegalArgumentException("NO_PERMISSION type is not valid");
    }

    public static List<VertexLabelCache.VertexLabelInfo> getPossibleContainerVertexLabelInfo(String typeName,
                                                                                      ContainerPermissionEdgeIndex containerPermissionEdgeIndex,
                                                                                      VertexLabelCache vertexLabelCache) {
        ContainerPermissionEdgeProperties containerPermissionEdgeProperties = containerPermissionEdgeIndex.getContainerPermissionEdgePropertiesMap().get(typeName);
        // There is one entry per path, in the index's path order, so two paths ending at the same
        // type give duplicate entries in both lists.
        List<String> possibleContainerTypes = containerPermissionEdgeProperties.getPaths().stream()
                .map(p -> p.getNodeAtEndOfPath(containerPermissionEdgeIndex.getDataCatTypeRegistry()).getTypeName())
                .collect(Collectors.toList());
        List<VertexLabelCache.VertexLabelInfo> possibleContainerVertexLabelInfo = possibleContainerTypes.stream()
                .map(vertexLabelCache::getVertexLabelInfo)
                .collect(Collectors.toList());

        // The two lists share positions, so index i also picks the type name for the error
        // message.
        for (int i = 0; i < possibleContainerVertexLabelInfo.size(); i++) {
            VertexLabelCache.VertexLabelInfo vertexLabelInfo = possibleContainerVertexLabelInfo.get(i);
            if (vertexLabelInfo == null) {
                throw new IllegalArgumentException("No vertex label info found for type " + possibleContainerTypes.get(i));
            }
        }

        return possibleContainerVertexLabelInfo;
    }
}
