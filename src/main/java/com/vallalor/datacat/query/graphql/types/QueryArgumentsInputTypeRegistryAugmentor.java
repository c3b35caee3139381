/*
 * Adds the input and enum types that filter and sort arguments refer to: a shared order direction
 * enum with ASC and DESC, and for each data type a filter input, an optional required-filter
 * input, and, for queryable types when sorting is enabled, a per-type order field enum and sort
 * order input built by OrderInputDefinitionBuilder. Every addition first looks up the name in the
 * registry and throws if it is already there, so a name collision or a second run over the same
 * registry fails instead of overwriting. QueryNestedTypeArgumentRegistryAugmentor adds field
 * arguments that refer to these types by name under the same conditions.
 */
package com.vallalor.datacat.query.graphql.types;

import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.query.configuration.QueryServiceConfig;
import com.vallalor.datacat.query.graphql.GraphQLArguments;
import com.vallalor.datacat.query.graphql.datafetcher.model.SortOrder;

import graphql.language.EnumTypeDefinition;
import graphql.language.EnumValueDefinition;
import graphql.language.InputObjectTypeDefinition;
import graphql.schema.idl.TypeDefinitionRegistry;

import lombok.AllArgsConstructor;

/**
 * Augments the registry with filter and ordering specific types and extensions to support filter and ordering query
 * arguments. Augmentation consists for adding new type definitions.
 */
@AllArgsConstructor
public class QueryArgumentsInputTypeRegistryAugmentor implements ITypeRegistryAugmentor {
    /**
     * Value names are taken from the SortOrder.Direction constants, so they always match that
     * enum's names.
     */
    private static final EnumTypeDefinition ORDER_DIRECTION_TYPE_DEFINITION = EnumTypeDefinition.newEnumTypeDefinition()
            .name(GraphQLArguments.ORDER_BY_DIRECTION.getTypeName())
            .description(GraphQLTypeDefinitionUtils.createDescription("General object for sorting"))
            .enumValueDefinition(EnumValueDefinition.newEnumValueDefinition()
                    .name(SortOrder.Direction.ASC.name())
                    .description(GraphQLTypeDefinitionUtils.createDescription("Sort in an ascending order."))
                    .build())
            .enumValueDefinition(EnumValueDefinition.newEnumValueDefinition()
                    .name(SortOrder.Direction.DESC.name())
                    .description(GraphQLTypeDefinitionUtils.createDescription("Sort in a descending order."))
                    .build())
            .build();

    /**
     * Supplies the sorting flag and is passed to each FilterInputDefinitionBuilder.
     */
    private final QueryServiceConfig queryServiceConfig;

    @Override
    public void augment(TypeDefinitionRegistry typeDefinitionRegistry, DataCatTypeRegistry dataCatTypeRegistry) {
        // The direction enum is added before any per-type sort order input, each of which has a
        // required member of this type.
        if (queryServiceConfig.isSortingEnabled()) {
            // order direction is not data type specific, so only needs to be added once
            addOrderDirection(typeDefinitionRegistry);
        }

        // create registry for filter types
        for (DataCatTypeDefinition type : dataCatTypeRegistry.getTypeDefinitions()) {
            // Filter types are created for every data type, queryable or not, whatever the sorting
            // flag.
            createFilterTypeDefinitions(typeDefinitionRegistry, type);

            // create registry for order types
            if (queryServiceConfig.isSortingEnabled() && type.isQueryable()) {
                // Both sorting and queryability are required, matching the condition under which
                // an orderBy argument is added to fields, so every such argument's type is
                // present.
                OrderInputDefinitionBuilder orderInputBuilder = new OrderInputDefinitionBuilder(type);

                // The field enum is added before the sort order input, which refers to it by name.
                addOrderField(typeDefinitionRegistry, orderInputBuilder);

                addSortOrder(typeDefinitionRegistry, orderInputBuilder);
            }
        }
    }

    /////////////////////////////
    // Order related types creation
    /////////////////////////////

    private static void addOrderDirection(TypeDefinitionRegistry typeDefinitionRegistry) {
        // add OrderDirection type definition to registry
        String typeName = ORDER_DIRECTION_TYPE_DEFINITION.getName();
        // Duplicates of order types raise IllegalArgumentException, whereas duplicate filter types
        // raise IllegalStateException.
        if (typeDefinitionRegistry.getType(typeName).isPresent()) {
            throw new IllegalArgumentException("TypeDefinitionRegistry already contains " + typeName);
        }

        typeDefinitionRegistry.add(ORDER_DIRECTION_TYPE_DEFINITION);
    }

    private static void addOrderField(TypeDefinitionRegistry typeDefinitionRegistry,
                                      OrderInputDefinitionBuilder orderInputBuilder) {
        // add OrderTypeXXXField to registry
        EnumTypeDefinition orderField = orderInputBuilder.createOrderFieldEnum();
        // The enum name is the type name plus ORDER_BY_FIELD's type name, so two data types whose
        // names collide under that rule cause this throw.
        if (typeDefinitionRegistry.getType(orderField.getName()).isPresent()) {
            throw new IllegalArgumentException("TypeDefinitionRegistry already contains " + orderField.getName());
        }

        typeDefinitionRegistry.add(orderField);
    }

    private static void addSortOrder(TypeDefinitionRegistry typeDefinitionRegistry, OrderInputDefinitionBuilder orderInputBuilder) {
        // add OrderTypeXXX to registry
        InputObjectTypeDefinition sortOrder = orderInputBuilder.createSortOrderInputDefinition();
        // Named by the type name plus ORDER_BY's type name; this is the type the orderBy argument
        // refers to.
        if (typeDefinitionRegistry.getType(sortOrder.getName()).isPresent()) {
            throw new IllegalArgumentException("TypeDefinitionRegistry already contains " + sortOrder.getName());
        }

        typeDefinitionRegistry.add(sortOrder);
    }

    /////////////////////////////
    // Filter related types creation
    /////////////////////////////

    private void createFilterTypeDefinitions(TypeDefinitionRegistry typeDefinitionRegistry, DataCatTypeDefinition dataCatTypeDefinition) {
        // Create filter for top level object type
        FilterInputDefinitionBuilder filterInputDefinitionBuilder = new FilterInputDefinitionBuilder(dataCatTypeDefinition, queryServiceConfig);

        // The same builder instance produces both the plain and the required filter for this data
        // type.
        InputObjectTypeDefinition filterInputDefinition = filterInputDefinitionBuilder.createFilterDefinition();
        if (typeDefinitionRegistry.getType(filterInputDefinition.getName()).isPresent()) {
            throw new IllegalStateException("TypeDefinitionRegistry already contains " + filterInputDefinition.getName());
        }

        typeDefinitionRegistry.add(filterInputDefinition);

        // Create optional required filter type
        if (dataCatTypeDefinition.hasRequiredTopLevelFilter()) {
            // Built from the type's required top-level filter fields; its name must differ from
            // the plain filter's, or the check below throws.
            filterInputDefinition = filterInputDefinitionBuilder.createRequiredFilterDefinition(dataCatTypeDefinition.getRequiredTopLevelFilterFields());

            if (typeDefinitionRegistry.getType(filterInputDefinition.getName()).isPresent()) {
                throw new IllegalStateException("TypeDefinitionRegistry already contains " + filterInputDefinition.getName());
            }

            typeDefinitionRegistry.add(filterInputDefinition);
        }
    }
}
