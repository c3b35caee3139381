/*
 * Rejects a content node that carries permission entries when its type definition does not use
 * direct permissions. The exception names the node key and the offending permissions.
 */
package com.vallalor.datacat.ingestor.graphlet.validation;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;

import org.springframework.stereotype.Component;

@Component
public class PermissionsValidator {

    public void validate(ContentNode contentNode, DataCatTypeDefinition dataCatTypeDef) {
        if (hasPermissionsButPermissionsCantBeChecked(contentNode, dataCatTypeDef)) {
            throw new IllegalArgumentException(
                String.format("Content node %s does not require permissions, but contains permission info %s",
                    contentNode.getKey(), contentNode.getPermissions())
            );
        }
    }

    private boolean hasPermissionsButPermissionsCantBeChecked(ContentNode contentNode, DataCatTypeDefinition dataCatTypeDef) {
        // Any permission type other than DIRECT_PERMISSION, including null, counts as not
        // checkable.
        boolean canBePermissionChecked = dataCatTypeDef.getPermissionType() == DataCatTypeDefinition.PermissionType.DIRECT_PERMISSION;
        // One non-empty list is enough. For example, zero owner ids, zero set ids and one
        // downstream set id gives true.
        boolean hasPermissionProperties = contentNode.getPermissions().getAllowedOwnerIdsCount() > 0 ||
                contentNode.getPermissions().getAllowedSetIdsCount() > 0 ||
                contentNode.getPermissions().getAllowedDownstreamSetIdsCount() > 0;
        // DIRECT_PERMISSION types may have any or no permissions. All other types must have empty
        // lists.
        return !canBePermissionChecked && hasPermissionProperties;
    }
}
