/*
 * Adds the schema-wide pieces every generated schema needs: a schema definition whose query
 * operation is served by the type named Query, and a scalar extension for the date-time scalar.
 * The DataCat registry argument is not read, so the result is the same for any registry.
 */
package com.vallalor.datacat.query.graphql.types;

import com.vallalor.datacat.commons.graphql.scalar.GraphQLDateTimeScalar;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.query.configuration.QueryServiceConfig;

import graphql.language.OperationTypeDefinition;
import graphql.language.ScalarTypeExtensionDefinition;
import graphql.language.SchemaDefinition;
import graphql.language.TypeName;
import graphql.schema.idl.TypeDefinitionRegistry;

/**
 * This class augments the type definition registry with the base types, which are global for all schema.
 * For that reason its augment method ignores the passed data cat type registry
 */
public class BaseSchemaTypeRegistryAugmentor implements ITypeRegistryAugmentor {

    private final QueryServiceConfig queryServiceConfig;
    private final GraphQLDateTimeScalar graphQLDateTimeScalar;

    public BaseSchemaTypeRegistryAugmentor(QueryServiceConfig queryServiceConfig, GraphQLDateTimeScalar graphQLDateTimeScalar) {

        this.queryServiceConfig = queryServiceConfig;
        this.graphQLDateTimeScalar = graphQLDateTimeScalar;
    }

    @Override
    public void augment(TypeDefinitionRegistry typeDefinitionRegistry, DataCatTypeRegistry dataCatTypeRegistry) {
        SchemaDefinition.Builder schemaBuilder = SchemaDefinition.newSchemaDefinition();
        // Only the query root is declared. The schema builds only if some type named Query exists
        // in the registry.
        schemaBuilder.operationTypeDefinition(new OperationTypeDefinition("query", new TypeName("Query")));
        typeDefinitionRegistry.add(schemaBuilder.build());
        // The scalar's name and description come from the injected GraphQLDateTimeScalar, which
        // keeps the SDL in step with the runtime scalar.
        typeDefinitionRegistry.add(ScalarTypeExtensionDefinition.newScalarTypeDefinition()
            .name(graphQLDateTimeScalar.getName())
            .description(graphQLDateTimeScalar.getSDLDescription())
            .build());
    }
}
