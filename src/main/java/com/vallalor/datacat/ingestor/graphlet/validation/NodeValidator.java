/*
 * Checks an incoming content node against its registered type before it is ingested. It looks up
 * the type definition by the key's type name and rejects unknown types and interface or union
 * types. It then runs the required-fields check and the permissions check, in that order. Failures
 * surface as IllegalArgumentException. A null node, or one lacking a key or properties, is only
 * logged and passes with no checks.
 */
package com.vallalor.datacat.ingestor.graphlet.validation;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

/**
 * Validates ContentNodes to make sure they are valid.
 */
@Slf4j
@Component
@AllArgsConstructor
public class NodeValidator {
    private final DataCatTypeRegistry typeRegistry;
    private final RequiredFieldsValidator requiredFieldsValidator;
    private final PermissionsValidator permissionsValidator;

    public void validate(ContentNode contentNode) {
        // Returning instead of throwing means callers see no error for these nodes.
        if (contentNode == null || contentNode.getKey() == null || contentNode.getProperties() == null) {
            LOGGER.warn("Attempted to validate null ContentNode");
            return;
        }

        String typeName = contentNode.getKey().getType();
        // A null result means the type name is not registered.
        DataCatTypeDefinition dataCatTypeDef = typeRegistry.getTypeDefinition(typeName);
        if (dataCatTypeDef == null) {
            throw new IllegalArgumentException(
                String.format("No type definition found for type [%s]", typeName)
            );
        }
        if (dataCatTypeDef.isInterfaceDefinition() || dataCatTypeDef.isUnionDefinition()) {
            throw new IllegalArgumentException(
                String.format("Got content node which is an interface or union type, must be a concrete type: [%s]", typeName)
            );
        }
        // Both validators run only after a non-null, concrete definition is confirmed, so neither
        // repeats these checks.
        requiredFieldsValidator.validate(contentNode, dataCatTypeDef);

        // Provider shouldn't include permission information if the type shouldn't have permission
        permissionsValidator.validate(contentNode, dataCatTypeDef);
    }


}
