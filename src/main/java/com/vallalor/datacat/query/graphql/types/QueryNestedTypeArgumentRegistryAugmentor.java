/*
 * For every data type, walks the fields of its GraphQL type definition and, on each field that is
 * a non-nested list of a registered data type, appends a filter argument and, if sorting is
 * enabled and that type is queryable, an orderBy argument. The argument types are the ones
 * QueryArgumentsInputTypeRegistryAugmentor registers under matching names and conditions, so that
 * augmentor's types must also be present for the schema to resolve. Fields of unregistered types,
 * single-object fields and nested lists are left unchanged.
 */
package com.vallalor.datacat.query.graphql.types;

import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.query.configuration.QueryServiceConfig;

import graphql.language.FieldDefinition;
import graphql.language.TypeName;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.Collection;

import lombok.AllArgsConstructor;

/**
 * Augments the registry with filtering and ordering arguments for nested types.
 */
@AllArgsConstructor
public class QueryNestedTypeArgumentRegistryAugmentor implements ITypeRegistryAugmentor {
  /**
   * Package-private and set by the Lombok constructor; only the sorting flag is read.
   */
  QueryServiceConfig queryServiceConfig;

  @Override
  public void augment(TypeDefinitionRegistry typeDefinitionRegistry, DataCatTypeRegistry dataCatTypeRegistry) {
    for (DataCatTypeDefinition type : dataCatTypeRegistry.getTypeDefinitions()) {
      addFilterAndQueryArgumentsToFields(
          GraphQLTypeDefinitionUtils.getFields(type.getGraphQLTypeDefinition()),
          dataCatTypeRegistry);
    }
  }

  private void addFilterAndQueryArgumentsToFields(Collection<FieldDefinition> fields, DataCatTypeRegistry dataCatTypeRegistry) {
    for (FieldDefinition field : fields) {
      // Wrappers are stripped, so [Dataset!] and Dataset both resolve to the Dataset data type.
      TypeName typeName = GraphQLTypeUtils.unwrapTypeName(field.getType());
      DataCatTypeDefinition type = dataCatTypeRegistry.getTypeDefinition(typeName.getName());

      if ((type != null) && GraphQLTypeUtils.isNonNestedList(field.getType())) {

        // If this is an edge field, add a filter argument
        field.getInputValueDefinitions().add(FilterInputDefinitionBuilder.createFilterInputValueDefinition(type.getTypeName()));

        // If this is an edge field, and the type supports sorting, add the orderBy argument
        if (queryServiceConfig.isSortingEnabled() && type.isQueryable()) {
          // Added after the filter argument, and only under the same condition that creates the
          // sort order input type it names.
          field.getInputValueDefinitions().add(OrderInputDefinitionBuilder.createOrderByInputValueDefinition(type.getTypeName()));
        }
      }
    }
  }
}
