/*
 * Registers the GraphQL definition of each DataCat type in the registry, then builds the single
 * Query root type with one list query field for each type marked top-level queryable. The sorting
 * flag given at construction decides whether those fields also take an order-by argument.
 */
package com.vallalor.datacat.query.graphql.types;

import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;

import graphql.schema.idl.TypeDefinitionRegistry;

public class QueryTypeRegistryAugmentor implements ITypeRegistryAugmentor {

    private final boolean isSortingEnabled;

    public QueryTypeRegistryAugmentor(boolean isSortingEnabled) {
        this.isSortingEnabled = isSortingEnabled;
    }

    /**
     * Creates the Query interface for querying the metadata repository.
     */
    @Override
    public void augment(TypeDefinitionRegistry typeRegistry, DataCatTypeRegistry dataCatTypeRegistry) {
        // A fresh builder is used for each call, and the Query type is added only after the loop
        // has put every top-level field on it.
        final QueryObjectTypeBuilder queryBuilder = new QueryObjectTypeBuilder(isSortingEnabled);
        for(DataCatTypeDefinition t : dataCatTypeRegistry.getTypeDefinitions()) {
            typeRegistry.add(t.getGraphQLTypeDefinition());
            if (t.isTopLevelQueryable()) {
                queryBuilder.withType(t);
            }
        }

        typeRegistry.add(queryBuilder.build());
    }
}
