package com.vallalor.datacat.query.graphql.types;

import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;

import graphql.language.FieldDefinition;
import graphql.language.ListType;
import graphql.language.NonNullType;
import graphql.language.ObjectTypeDefinition;
import graphql.language.TypeDefinition;
import graphql.language.TypeName;

import org.apache.commons.lang.StringUtils;

/**
 * Creator for Query "top-level" object that is used to perform top-level queries for a given type.
 */
public class QueryObjectTypeBuilder {
    private static final String TYPE_DESCRIPTION_FORMAT = "Fetches %s by filtering on id or name";

    private final ObjectTypeDefinition queryType;
    private final boolean isSortingEnabled;

    public QueryObjectTypeBuilder(boolean isSortingEnabled) {
        this.isSortingEnabled = isSortingEnabled;
        queryType = ObjectTypeDefinition.newObjectTypeDefinition()
                .name("Query")
                .description(GraphQLTypeDefinitionUtils.createDescription("Query root for Metadata GraphQL interface"))
                .build();
    }

    /**
     * Adds this top level query type to the query object type. Allow that user to search based on one or more
     * attributes defined in the object.
     */
    public void withType(DataCatTypeDefinition dataCatTypeDefinition) {
        final TypeDefinition graphQLTypeDefinition = dataCatTypeDefinition.getGraphQLTypeDefinition();
        final String typeName = graphQLTypeDefinition.getName();
        final NonNullType nonNullType = new NonNullType(new TypeName(typeName));
        // Pluralizes by appending "es" after a trailing "s", otherwise "s". "Table" gives "Tables"
        // and "Process" gives "Processes". The query name is then uncapitalized, giving "tables".
        final String pluralType = typeName + (typeName.endsWith("s") ? "es" : "s");
        final String queryName = StringUtils.uncapitalize(pluralType);

        FieldDefinition.Builder fieldDefinition = FieldDefinition.newFieldDefinition().name(queryName)
                .description(GraphQLTypeDefinitionUtils.createDescription(String.format(TYPE_DESCRIPTION_FORMAT, pluralType)))
                .type(new NonNullType(new ListType(nonNullType)))
                .inputValueDefinition(FilterInputDefinitionBuilder.createFilterInputValueDefinition(typeName));

        // The orderBy argument is added only when sorting is enabled. The filter argument is
        // always present.
        if (isSortingEnabled) {
            fieldDefinition.inputValueDefinition(
                OrderInputDefinitionBuilder.createOrderByInputValueDefinition(typeName));
        }
        // Each call adds one field. Calling this twice for the same type adds two fields with the
        // same name.
        queryType.getFieldDefinitions().add(fieldDefinition.build());
    }

    /**
     * Builds the query object to be part of the query schema.
     */
    public ObjectTypeDefinition build() {
        // Returns the same instance, not a copy. withType calls must be made before the result is
        // registered.
        return queryType;
    }
}
