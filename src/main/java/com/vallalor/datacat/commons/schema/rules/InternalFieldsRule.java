/*
 * Moves fields annotated as internal out of a type's GraphQL field list and into its
 * internal-field collection. For each type, the fields are scanned, and an internal field that is
 * not a scalar aborts with an exception. The collected fields are removed from the AST and
 * bookkeeping, then added back as internal fields.
 */
package com.vallalor.datacat.commons.schema.rules;

import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeHelpers;

import graphql.language.FieldDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Mark scalar fields marked with @internal as internal field.
 * Only scalar fields may be marked as internal.
 */
public class InternalFieldsRule implements IDataCatTypeDefinitionRule {
    @Override
    public void apply(List<DataCatTypeDefinition> dataCatTypeDefinitions) {
        for (DataCatTypeDefinition dataCatTypeDefinition : dataCatTypeDefinitions) {
            List<FieldDefinition> fieldDefinitions = DataCatTypeHelpers.getFieldDefinitions(dataCatTypeDefinition.getGraphQLTypeDefinition());

            List<FieldDefinition> fieldsToRemove = new ArrayList<>();
            for (FieldDefinition fieldDefinition : fieldDefinitions) {
                if (DataCatTypeHelpers.isInternal(fieldDefinition)) {
                    // Validation happens during the scan, so one bad field throws before any field
                    // of this type is removed. Types processed earlier in the loop stay modified.
                    validateInternalFieldDefinition(dataCatTypeDefinition, fieldDefinition);
                    fieldsToRemove.add(fieldDefinition);
                }
            }

            // Order matters here. removeFields also strips these fields from getInternalFields, so
            // adding them first would have them removed again. Adding them afterwards leaves them
            // recorded only as internal.
            DataCatTypeDefinitionRuleHelpers.removeFields(dataCatTypeDefinition, fieldDefinitions, fieldsToRemove);

            dataCatTypeDefinition.getInternalFields().addAll(fieldsToRemove);
        }
    }

    private static void validateInternalFieldDefinition(DataCatTypeDefinition dataCatTypeDefinition, FieldDefinition fieldDefinition) {
        // The check looks only at the field's declared type through GraphQLTypeUtils.isScalarType.
        if (!GraphQLTypeUtils.isScalarType(fieldDefinition.getType())) {
            String message = String
                    .format("Field %s in type %s is marked as internal, but is not a scalar field.", fieldDefinition.getName(), dataCatTypeDefinition.getTypeName());

            throw new IllegalStateException(message);
        }
    }
}
