/*
 * Removes a set of fields from a type definition everywhere the definition records them, so the
 * GraphQL AST and the derived collections stay consistent. Callers pass the field list they
 * scanned together with the subset to drop.
 */
package com.vallalor.datacat.commons.schema.rules;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;

import graphql.language.FieldDefinition;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class DataCatTypeDefinitionRuleHelpers {

    private DataCatTypeDefinitionRuleHelpers() {
        // Prevent instantiation of this static utility class.
        throw new AssertionError("static class");
    }

    public static void removeFields(DataCatTypeDefinition dataCatTypeDefinition, List<FieldDefinition> fieldDefinitions, List<FieldDefinition> fieldsToRemove) {
        // The caller's list is pruned in place, and the rebuilt AST below is given this same
        // pruned list.
        fieldDefinitions.removeAll(fieldsToRemove);

        if (dataCatTypeDefinition.isObjectDefinition()) {
            // AST nodes are rebuilt through transform rather than edited, so the new node must be
            // stored back. A definition that is neither an object nor an interface keeps its AST
            // unchanged.
            dataCatTypeDefinition.setGraphQLTypeDefinition(dataCatTypeDefinition.asObjectDefinition().transform(builder -> builder.fieldDefinitions(fieldDefinitions)));
        } else if (dataCatTypeDefinition.isInterfaceDefinition()) {
            dataCatTypeDefinition.setGraphQLTypeDefinition(dataCatTypeDefinition.asInterfaceDefinition().transform(builder -> builder.definitions(fieldDefinitions)));
        }

        dataCatTypeDefinition.getScalarFields().removeAll(fieldsToRemove);
        dataCatTypeDefinition.getInternalFields().removeAll(fieldsToRemove);

        // Edges and sort metadata are keyed by field name, so the names are collected into a set,
        // which also drops duplicates.
        Collection<String> fieldNamesToRemove = fieldsToRemove.stream().map(FieldDefinition::getName).collect(Collectors.toSet());
        fieldNamesToRemove.forEach(dataCatTypeDefinition::removeEdge);

        dataCatTypeDefinition.getSortableEdgeLabels().removeAll(fieldNamesToRemove);
        dataCatTypeDefinition.getSortableFieldNames().removeAll(fieldNamesToRemove);
    }
}
