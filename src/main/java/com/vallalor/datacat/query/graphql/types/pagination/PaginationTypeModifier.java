/*
 * Gives queryable types a paginated sibling for every field that returns a plain list of another
 * queryable type. For each type it first records the matching fields with their positions in the
 * field list, then inserts a connection field into that list directly after each match. Interface
 * types are first removed from the registry and re-added as definitions rebuilt from that field
 * list. The new fields point at connection types by name, so those types must be registered
 * elsewhere.
 */
package com.vallalor.datacat.query.graphql.types.pagination;

import com.google.common.collect.Lists;
import com.vallalor.datacat.commons.graphql.ConnectionNodeAttributeStrings;
import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.query.graphql.GraphQLArguments;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.ConnectionFieldDefinition;

import graphql.language.Description;
import graphql.language.FieldDefinition;
import graphql.language.InputValueDefinition;
import graphql.language.InterfaceTypeDefinition;
import graphql.language.TypeDefinition;
import graphql.language.TypeName;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Value;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class PaginationTypeModifier {
    private static final Logger LOGGER = LoggerFactory.getLogger(PaginationTypeModifier.class);

    public void insertNestedConnectionModel(TypeDefinitionRegistry typeDefinitionRegistry, Collection<TypeDefinition> queryableTypeDefinitions) {
        // Names of all queryable types, used to test whether a list field's element type can be
        // paged.
        final Collection<String> queryableTypeStrings = queryableTypeDefinitions.stream().map(TypeDefinition::getName).collect(Collectors.toSet());

        for (TypeDefinition sourceDefinition : queryableTypeDefinitions) {
            LOGGER.debug("Examining {}", sourceDefinition.getName());
            final List<FieldDefinition> fields = GraphQLTypeDefinitionUtils.getFields(sourceDefinition);
            // Matches are collected before any insertion, so their indexes refer to the original
            // field order.
            List<IndexedTypeName> paginatableFields = findPaginatableFields(queryableTypeStrings, fields);
            // Only interfaces are rebuilt and re-registered here; other kinds of definition are
            // not removed from the registry.
            if (sourceDefinition instanceof InterfaceTypeDefinition) {
                insertFieldsIntoInterface(typeDefinitionRegistry, (InterfaceTypeDefinition) sourceDefinition, fields);
            }
            insertNewConnectionFields(paginatableFields, fields);
        }
    }

    /**
     * The new interface keeps the name, description, comments, directives and source location but
     * takes its fields from the given list. Removal comes first, so the registry never holds two
     * types with this name.
     */
    private void insertFieldsIntoInterface(TypeDefinitionRegistry typeDefinitionRegistry, InterfaceTypeDefinition sourceDefinition, List<FieldDefinition> fields) {
        typeDefinitionRegistry.remove(sourceDefinition);
        final InterfaceTypeDefinition shallowCopy = InterfaceTypeDefinition.newInterfaceTypeDefinition()
                .comments(sourceDefinition.getComments())
                .description(sourceDefinition.getDescription())
                .definitions(fields)
                .directives(sourceDefinition.getDirectives())
                .sourceLocation(sourceDefinition.getSourceLocation())
                .name(sourceDefinition.getName())
                .build();
        typeDefinitionRegistry.add(shallowCopy);
    }

    /**
     * Keeps fields whose element type is queryable and whose type passes isNonNestedList,
     * recording each with its position, in ascending order. For example, if tables: [Table] sits
     * at index 1, passes isNonNestedList and Table is queryable, one entry with index 1 results.
     */
    private List<IndexedTypeName> findPaginatableFields(Collection<String> queryableTypeStrings, List<FieldDefinition> fields) {
        List<IndexedTypeName> result = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            FieldDefinition fieldDefinition = fields.get(i);
            final TypeName fieldTypeName = GraphQLTypeUtils.unwrapTypeName(fieldDefinition.getType());
            final String fieldType = fieldTypeName.getName();
            if (GraphQLTypeUtils.isNonNestedList(fieldDefinition.getType()) && queryableTypeStrings.contains(fieldType)) {
                LOGGER.debug("Field name that is matching {} at index {} ", fieldDefinition.getName(), i);
                result.add(new IndexedTypeName(fieldDefinition, fieldTypeName, i));
            }
        }
        return result;
    }

    /**
     * Each insert shifts later fields down by one, so the i-th match goes at its original index
     * plus i plus 1. For example, matches at 1 and 3 are placed at 2 and then 5, each directly
     * after its source field; this relies on the ascending order from findPaginatableFields.
     */
    private void insertNewConnectionFields(List<IndexedTypeName> paginatableFields, List<FieldDefinition> sourceFieldDefinitions) {
        for (int i = 0; i < paginatableFields.size(); i++) {
            IndexedTypeName indexedTypeName = paginatableFields.get(i);
            int positionAfterExistingField = indexedTypeName.getIndex() + i + 1;
            final FieldDefinition newConnectionFieldDefinition = createNewConnectionField(indexedTypeName.getSourceFieldDefinition(), indexedTypeName.getTypeName());
            sourceFieldDefinitions.add(positionAfterExistingField, newConnectionFieldDefinition);
        }
    }

    /**
     * The field's name is the source name plus the CONNECTION attribute, and its type is the
     * element type's connection name, left nullable. Its arguments are after, first and offset
     * followed by the source field's own, unlike buildConnectionField, which puts the source
     * arguments first. The source field is kept as the wrapped field definition.
     */
    private FieldDefinition createNewConnectionField(FieldDefinition sourceFieldDefinition, final TypeName typeName) {
        final String connectionName = ConnectionUtils.getConnectionTypeName(typeName);
        final List<InputValueDefinition> arguments = Lists.newArrayList(
                GraphQLArguments.AFTER.getInputValueDefinition(),
                GraphQLArguments.FIRST.getInputValueDefinition(),
                GraphQLArguments.OFFSET.getInputValueDefinition());
        final List<InputValueDefinition> toBeAddedArguments = new ArrayList<>(sourceFieldDefinition.getInputValueDefinitions());
        arguments.addAll(toBeAddedArguments);
        // A missing source description becomes empty text, so the Description is never built from
        // null content.
        final String sourceDescription = sourceFieldDefinition.getDescription() == null ? "" : sourceFieldDefinition.getDescription().getContent();
        return ConnectionFieldDefinition.connectionBuilder()
                .type(new TypeName(connectionName))
                .description(new Description(sourceDescription, null, true))
                .name(sourceFieldDefinition.getName() + ConnectionNodeAttributeStrings.CONNECTION.getAttribute())
                .wrappedFieldDefinition(sourceFieldDefinition)
                .inputValueDefinitions(arguments)
                .build();
    }

    @Value
    private static class IndexedTypeName {

        FieldDefinition sourceFieldDefinition;
        TypeName typeName;
        int index;

    }
}
