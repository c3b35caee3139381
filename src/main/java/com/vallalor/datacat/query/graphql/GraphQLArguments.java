/*
 * Enumerates the argument definitions used on list and lookup fields in the generated schema. Each
 * constant pairs an argument name with the name of its GraphQL type and its description text.
 * getInputValueDefinition turns one constant into a schema-language input value definition that
 * refers to its type by name only. Named types such as Filter or SortOrder therefore have to be
 * defined elsewhere in the schema to resolve.
 */
package com.vallalor.datacat.query.graphql;

import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils.ScalarType;

import graphql.language.Description;
import graphql.language.InputValueDefinition;
import graphql.language.TypeName;

import lombok.Getter;

/**
 * Lombok generates getArgument, getTypeName and getDocumentation for the three fields.
 */
@Getter
public enum GraphQLArguments {
    /**
     * Scalar arguments take their type names from ScalarType, while the others name schema types
     * directly.
     */
    FIRST(
        "first",
        ScalarType.INT.getName(),
        "Maximum number of objects to be returned in a page. The default is 100"
    ),
    AFTER(
        "after",
        ScalarType.STRING.getName(),
        "The cursor to receive the next page of objects. If no cursor is supplied it will start at the beginning of the list. Offset can not be set at the same time. This is the preferred API to use if possible as it is faster."
    ),
    FILTER(
        "filter",
        "Filter",
        "Filter by GraphQL field and given value"
    ),
    FILTER_ID(
        "id",
        ScalarType.ID.getName(),
        "Unique Identifier of object to retrieve"
    ),
    OFFSET(
        "offset",
        ScalarType.INT.getName(),
        "The number of entries to offset the start of the page by. If no offset is supplied it will start at the beginning of the list. After can not be set at the same time."
    ),
    ORDER_BY(
        "orderBy",
        "SortOrder",
        "Sort by given fields. The sort orders defined first in the list will take priority. If there are no given sort orders or a tie on the final sorted field then the resulting set will be sorted by ID in ascending order."
    ),
    ORDER_BY_FIELD(
        "field",
        "OrderField",
        "GraphQL field to sort on"
    ),
    ORDER_BY_DIRECTION(
        "direction",
        "OrderDirection",
        "Order direction to sort output"
    ),
    TEXT(
        "text",
        ScalarType.STRING.getName(),
        "Filter the output based on text query."
    ),
    PERMISSION_MODE(
        "permissionMode",
        "PermissionMode",
        "Option to select how to apply permissions. By default it is OBFUSCATE_RESULTS"
    ),
    INHERITANCE_TYPE(
        "inheritanceType",
        "InheritanceType",
        "Select how inherited field is chosen from upstream values.")
    ;


    private final String argument;
    private final String typeName;
    private final String documentation;

    GraphQLArguments(String argument, String typeName, String documentation) {
        this.argument = argument;
        this.typeName = typeName;
        this.documentation = documentation;
    }

    /**
     * The third Description argument marks the text as multi-line, so it prints as a block string.
     * The type is a bare TypeName with no non-null or list wrapper, which makes each argument
     * nullable and so optional.
     */
    public InputValueDefinition getInputValueDefinition() {
        return InputValueDefinition.newInputValueDefinition()
                .name(argument)
                .description(new Description(documentation, null, true))
                .type(new TypeName(typeName))
                .build();
    }
}
