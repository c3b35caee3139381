package com.vallalor.datacat.query.graphql.types;

import graphql.language.TypeDefinition;
import graphql.schema.idl.TypeDefinitionRegistry;

public class TypeUtilities {
    /**
     * Ensures the type is not already present in the registry before adding it to the registry.
     */
    static void addTypeToRegistry(final TypeDefinitionRegistry typeDefinitionRegistry,
                                  final TypeDefinition typeDefinition) {
        final String typeName = typeDefinition.getName();
        // Duplicates are detected by name alone. A second definition with the same name is
        // rejected even if it is identical.
        if (typeDefinitionRegistry.getType(typeName).isPresent()) {
            throw new IllegalArgumentException("TypeDefinitionRegistry already contains " + typeName);
        }

        typeDefinitionRegistry.add(typeDefinition);
    }
}
