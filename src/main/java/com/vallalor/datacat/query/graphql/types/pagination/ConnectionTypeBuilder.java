/*
 * Builds the pagination pieces of the schema. These are a shared PageInfo type, a connection
 * object type per data type holding nodes, pageInfo and totalCount, and a connection query field
 * whose arguments are the source field's arguments followed by after, first and offset. Both
 * buildConnection and buildConnectionField take their names from ConnectionUtils, so for the same
 * type definition the field's return type names exactly the connection object built for it.
 */
package com.vallalor.datacat.query.graphql.types.pagination;

import static com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils.createDescription;
import static com.vallalor.datacat.commons.graphql.GraphQLTypeUtils.ScalarType.INT;

import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils.ScalarType;
import com.vallalor.datacat.query.graphql.GraphQLArguments;

import graphql.language.FieldDefinition;
import graphql.language.InputValueDefinition;
import graphql.language.ListType;
import graphql.language.NonNullType;
import graphql.language.ObjectTypeDefinition;
import graphql.language.TypeDefinition;
import graphql.language.TypeName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class ConnectionTypeBuilder {

    /**
     * Name of the node list field in every connection type that buildConnection creates.
     */
    public static final String NODES_FIELD_TYPE_NAME = "nodes";

    /**
     * Pagination arguments appended after the source field's own arguments in
     * buildConnectionField; this fixed-size list is only read, with its items copied into a new
     * list there.
     */
    private static final List<InputValueDefinition> DEFAULT_PAGINATION_INPUTS = Arrays.asList(
            GraphQLArguments.AFTER.getInputValueDefinition(),
            GraphQLArguments.FIRST.getInputValueDefinition(),
            GraphQLArguments.OFFSET.getInputValueDefinition());

    /**
     * Shared PageInfo object type: hasNextPage is a non-null Boolean, while endCursor is a
     * nullable String.
     */
    public static final TypeDefinition PAGE_INFO_TYPE_DEFINITION = ObjectTypeDefinition.newObjectTypeDefinition()
            .name("PageInfo")
            .description(createDescription("Information about pagination in a connection"))
            .fieldDefinition(FieldDefinition.newFieldDefinition()
                    .name("hasNextPage")
                    .description(createDescription("Indicates if there are more objects to fetch"))
                    .type(new NonNullType(new TypeName(ScalarType.BOOLEAN.getName())))
                    .build())
            .fieldDefinition(FieldDefinition.newFieldDefinition()
                    .name("endCursor")
                    .description(createDescription("Cursor to use in subsequent query to fetch next page of objects"))
                    .type(new TypeName(ScalarType.STRING.getName()))
                    .build())
            .build();

    /**
     * Non-null pageInfo field that every connection type carries; it refers to PageInfo only by
     * name, so PAGE_INFO_TYPE_DEFINITION must also be registered for the schema to resolve.
     */
    private static final FieldDefinition PAGE_INFO_FIELD_DEFINITION = FieldDefinition.newFieldDefinition()
            .name("pageInfo")
            .description(createDescription("Information for pagination"))
            .type(new NonNullType(new TypeName(PAGE_INFO_TYPE_DEFINITION.getName())))
            .build();

    /**
     * Non-null Int field placed in each connection next to nodes and pageInfo.
     */
    public static final FieldDefinition TOTAL_COUNT_DEFINITION = FieldDefinition.newFieldDefinition()
        .name("totalCount")
        .description(createDescription("Total number of objects in connection"))
        .type(new NonNullType(new TypeName(INT.getName())))
        .build();

    /**
     * For example, a type Dataset gives DatasetsConnection with nodes: [Dataset!]! taking no
     * arguments, plus the shared pageInfo and totalCount field definitions.
     */
    public ObjectTypeDefinition buildConnection(final TypeDefinition typeDefinition) {

        return ObjectTypeDefinition.newObjectTypeDefinition()
                .name(ConnectionUtils.getConnectionTypeName(typeDefinition))
                .description(createDescription("Connection Type for " + typeDefinition.getName()))
                .fieldDefinition(FieldDefinition.newFieldDefinition()
                        .name(NODES_FIELD_TYPE_NAME)
                        .description(createDescription("List of nodes"))
                        .inputValueDefinitions(new ArrayList<>())
                        .type(new NonNullType(new ListType(new NonNullType(new TypeName(typeDefinition.getName())))
                        ))
                        .build())
                .fieldDefinition(PAGE_INFO_FIELD_DEFINITION)
                .fieldDefinition(TOTAL_COUNT_DEFINITION)
                .build();
    }

    /**
     * For Dataset with a source field taking (filter), this yields datasetsConnection:
     * DatasetsConnection! with arguments filter, after, first, offset in that order, described as
     * "Fetch Datasets with support for pagination". The source field must be non-null, since its
     * arguments are read directly. They are copied into a new list, so that list is not added to.
     */
    public FieldDefinition buildConnectionField(final TypeDefinition typeDefinition,
                                                final FieldDefinition sourceFieldDefinition) {
        final String connectionName = ConnectionUtils.getConnectionTypeName(typeDefinition);
        final List<InputValueDefinition> toBeAddedArguments = new ArrayList<>(sourceFieldDefinition.getInputValueDefinitions());
        toBeAddedArguments.addAll(DEFAULT_PAGINATION_INPUTS);

        return FieldDefinition.newFieldDefinition()
                .name(StringUtils.uncapitalize(connectionName))
                .description(createDescription(String.format("Fetch %ss with support for pagination", typeDefinition.getName())))
                .type(new NonNullType(new TypeName(connectionName)))
                .inputValueDefinitions(toBeAddedArguments)
                .build();
    }

}
