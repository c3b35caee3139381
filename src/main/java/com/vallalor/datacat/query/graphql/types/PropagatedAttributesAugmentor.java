/*
 * Registers an InheritanceType enum whose only value is FIRST and, for every propagated edge of
 * every data type, adds an inherited result object type for the edge's value type plus two
 * arguments on the edge's field definition. The arguments are an optional inheritance type
 * selector and the ready-made permission mode argument from GraphQLArguments. Result types are
 * keyed by name, so edges sharing a value type share one result type. No configuration is
 * consulted here.
 */
package com.vallalor.datacat.query.graphql.types;

import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.InheritedResultTypeBuilder;
import com.vallalor.datacat.commons.schema.edges.PropagatedEdgeProperties;
import com.vallalor.datacat.query.graphql.GraphQLArguments;

import graphql.language.Description;
import graphql.language.EnumTypeDefinition;
import graphql.language.EnumValueDefinition;
import graphql.language.InputValueDefinition;
import graphql.language.ObjectTypeDefinition;
import graphql.language.TypeName;
import graphql.schema.idl.TypeDefinitionRegistry;

public class PropagatedAttributesAugmentor implements ITypeRegistryAugmentor {

  private static final EnumValueDefinition FIRST_INHERITED_ENUM = EnumValueDefinition.newEnumValueDefinition()
      .name("FIRST")
      .description(GraphQLTypeDefinitionUtils.createDescription("Inherit from the closest unambiguous upstream object"))
      .build();

  private static final EnumTypeDefinition PROPAGATION_TYPE_DEFINITION = EnumTypeDefinition.newEnumTypeDefinition()
      .name("InheritanceType")
      .description(GraphQLTypeDefinitionUtils.createDescription("Method of selecting the objects (i.e., inheritance sources) to inherit from"))
      .enumValueDefinition(FIRST_INHERITED_ENUM)
      .build();

  @Override
  public void augment(TypeDefinitionRegistry typeDefinitionRegistry, DataCatTypeRegistry dataCatTypeRegistry) {
    // Registered before any edge is processed, since the added arguments refer to this enum by
    // name.
    TypeUtilities.addTypeToRegistry(typeDefinitionRegistry, PROPAGATION_TYPE_DEFINITION);

    for (DataCatTypeDefinition type : dataCatTypeRegistry.getTypeDefinitions()) {
      for (PropagatedEdgeProperties propagatedEdge : type.getPropagatedEdges().values()) {
        augmentPropagatedEdge(propagatedEdge, typeDefinitionRegistry);
      }
    }
  }

  private void augmentPropagatedEdge(PropagatedEdgeProperties propagatedEdge, TypeDefinitionRegistry typeDefinitionRegistry) {
    addEdgeResultType(propagatedEdge, typeDefinitionRegistry);
    addEdgeQueryArguments(propagatedEdge);
  }

  private void addEdgeResultType(PropagatedEdgeProperties propagatedEdgeProperties, TypeDefinitionRegistry typeDefinitionRegistry) {
    // List and non-null wrappers are removed so the result type is built from the plain value
    // type.
    TypeName baseTypeName = GraphQLTypeUtils.unwrapTypeName(propagatedEdgeProperties.getValueType());

    ObjectTypeDefinition resultType = InheritedResultTypeBuilder.buildInheritedResult(baseTypeName);
    // Several propagated edges may share a value type, so the result type is added only the first
    // time its name is seen.
    if (!typeDefinitionRegistry.getType(resultType.getName()).isPresent()) {
      TypeUtilities.addTypeToRegistry(typeDefinitionRegistry, resultType);
    }
  }

  private void addEdgeQueryArguments(PropagatedEdgeProperties propagatedEdge) {
    // Appends to the edge's field definition in place; the selector has no default and is not
    // non-null, so clients may omit it.
    propagatedEdge.getGraphQLFieldDefinition().getInputValueDefinitions()
        .add(InputValueDefinition.newInputValueDefinition()
            .name(GraphQLArguments.INHERITANCE_TYPE.getArgument())
            .type(new TypeName(PROPAGATION_TYPE_DEFINITION.getName()))
            .description(new Description("Method for selecting inherited value", null, true))
            .build());
    // Appended after the selector, so the field ends with these two arguments in this order.
    propagatedEdge.getGraphQLFieldDefinition().getInputValueDefinitions()
        .add(GraphQLArguments.PERMISSION_MODE.getInputValueDefinition());
  }
}
