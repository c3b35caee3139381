/*
 * Builds the GraphQL schema pieces that let a query sort one data type's results: an enum of
 * sortable keys, an input object pairing a chosen key with a direction, and the argument that
 * refers to that input object. The enum values come from the type's sortable edge labels, its
 * sortable field names and id, each converted from lower camel case to upper underscore case, with
 * edge labels also given a count suffix. The static helpers convert in both directions, so a value
 * read back from a request can be turned into a field name or an edge count column name. The input
 * object names the enum by the same type-name rule used when the enum is created, so both must be
 * built from the same type definition.
 */
package com.vallalor.datacat.query.graphql.types;

import com.google.common.base.CaseFormat;
import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.vertex.VertexSchemaCreator;
import com.vallalor.datacat.query.graphql.GraphQLArguments;

import graphql.language.EnumTypeDefinition;
import graphql.language.EnumValueDefinition;
import graphql.language.InputObjectTypeDefinition;
import graphql.language.InputValueDefinition;
import graphql.language.NonNullType;
import graphql.language.TypeName;

import java.util.Map;
import java.util.TreeMap;

/**
 * Wraps a DataCatTypeDefinition, and builds InputObjectTypeDefinitions for its single-level sorting.
 */
public class OrderInputDefinitionBuilder {
  /**
   * Suffix that marks an enum value as sorting by the number of edges with a label rather than by
   * a field value; isEnumValueNameForEdgeLabel and createEdgeLabelFromEnumValueName rely on this
   * ending alone.
   */
  public static final String ORDER_BY_COUNT_ENUM_VALUE_POSTFIX = "_COUNT";

  /**
   * Source of the type name and of the sortable edge labels and field names; set once by the
   * constructor.
   */
  private DataCatTypeDefinition typeDefinition;

  public OrderInputDefinitionBuilder(DataCatTypeDefinition typeDefinition) {
    this.typeDefinition = typeDefinition;
  }

  /**
   * Uses Guava's CaseFormat, so for example "createdAt" becomes "CREATED_AT" and "id" becomes
   * "ID".
   */
  public static String createEnumValueNameFromFieldName(String fieldName) {
    return CaseFormat.LOWER_CAMEL.to(
        CaseFormat.UPPER_UNDERSCORE,
        fieldName);
  }
  
  /**
   * Inverse of createEnumValueNameFromFieldName, for example "CREATED_AT" becomes "createdAt".
   */
  public static String createFieldNameFromEnumValueName(String enumValueName) {
    return CaseFormat.UPPER_UNDERSCORE.to(
        CaseFormat.LOWER_CAMEL,
        enumValueName);
  }
  
  /**
   * The edge label is converted like a field name and then suffixed, for example "hasChild" gives
   * "HAS_CHILD_COUNT".
   */
  public static String createEnumValueNameFromEdgeLabel(String edgeLabel) {
    return createEnumValueNameFromFieldName(edgeLabel)
        + ORDER_BY_COUNT_ENUM_VALUE_POSTFIX;
  }
  
  public static boolean isEnumValueNameForEdgeLabel(String enumValueName) {
    return enumValueName.endsWith(ORDER_BY_COUNT_ENUM_VALUE_POSTFIX);
  }

  /**
   * Rejects names without the suffix; otherwise the result is the edge count column name that
   * VertexSchemaCreator gives for the recovered field name, not the edge label itself.
   */
  public static String createEdgeLabelFromEnumValueName(String enumValueName) {
    if (!isEnumValueNameForEdgeLabel(enumValueName)) {
      throw new IllegalArgumentException("argument must be an enum value name for edge label");
    }

    // remove the postfix and convert back to field name
    int endIndex = enumValueName.length() - ORDER_BY_COUNT_ENUM_VALUE_POSTFIX.length();
    String fieldName = createFieldNameFromEnumValueName(enumValueName.substring(0, endIndex));
    
    // convert to internal name
    return VertexSchemaCreator.getEdgeCountColumnName(fieldName);
  }

  /////////////////////////////
  // InputValueDefinition creation
  /////////////////////////////

  /**
   * creates a reference to type definition for order by input
   *
   * @param typeName type name for which to create a reference
   * @return InputValueDefinition for order by input
   */
  public static InputValueDefinition createOrderByInputValueDefinition(String typeName) {
    // The argument's type name is built by createSortOrderTypeName, the same rule
    // createSortOrderInputDefinition uses to name its input object, so the two must stay in step;
    // the type is not wrapped in NonNullType, so the argument is optional.
    return InputValueDefinition.newInputValueDefinition()
        .name(GraphQLArguments.ORDER_BY.getArgument())
        .type(new TypeName(createSortOrderTypeName(typeName)))
        .description(GraphQLTypeDefinitionUtils.createDescription(
          GraphQLArguments.ORDER_BY.getDocumentation()))
        .build();
  }

  /////////////////////////////
  // TypeDefinition creation
  /////////////////////////////

  /**
   * Creates an EnumTypeDefinition representing the different fields that can be used for ordering
   *
   * @return EnumTypeDefinition representing the different fields and their corresponding ordering
   */
  public EnumTypeDefinition createOrderFieldEnum() {
    // get the edge labels and field names
    Map<String, String> edgeLabelToEnumValueName = new TreeMap<>();
    // TreeMap keeps keys sorted, so enum values come out in alphabetical order of edge label and
    // of field name, whatever order the type definition returns them in.
    typeDefinition.getSortableEdgeLabels()
        .forEach(edgeLabel -> edgeLabelToEnumValueName.put(
            edgeLabel, createEnumValueNameFromEdgeLabel(edgeLabel)));

    Map<String, String> fieldNameToEnumValueName = new TreeMap<>();
    typeDefinition.getSortableFieldNames()
        .forEach(fieldName -> fieldNameToEnumValueName.put(
            fieldName, createEnumValueNameFromFieldName(fieldName)));

    // even though id is not technically a system generated field,
    // we support sorting on id
    final String idEnumValueName = createEnumValueNameFromFieldName("id");
    // Added after the sortable fields, so if "id" is already among them the put just stores the
    // same value again and no duplicate enum value is produced.
    fieldNameToEnumValueName.put("id", idEnumValueName);

    // create enum value definitions
    final String typeName = typeDefinition.getTypeName();
    // The enum name is the type name plus ORDER_BY_FIELD's type name;
    // createSortOrderInputDefinition refers to this enum by the same rule.
    EnumTypeDefinition.Builder builder = EnumTypeDefinition.newEnumTypeDefinition()
        .name(getSortOrderEnumNameForType(typeName))
        .description(GraphQLTypeDefinitionUtils.createDescription(
            "Enum for fields that can be used for sorting"));

    // Edge count values are added first, in label order, followed by field values in field name
    // order.
    edgeLabelToEnumValueName.forEach((edgeLabel, enumValueName) ->
        builder.enumValueDefinition(createEnumValue(
            enumValueName,
            String.format("Sort by %s count", edgeLabel))));

    fieldNameToEnumValueName.forEach((fieldName, enumValueName) ->
        builder.enumValueDefinition(createEnumValue(
            enumValueName,
            String.format("Sort by %s", fieldName))));

    return builder.build();
  }

  /**
   * Creates a InputObjectTypeDefinition for ordering operation on data type.
   *
   *  OrderTypeXXX(
   *    xxxField: XXX!/Integer/String!
   *    direction: OrderDirection!
   *  )
   *
   *   @return InputObjectTypeDefinition for order
   */
  public InputObjectTypeDefinition createSortOrderInputDefinition() {
    // Both members are non-null: the per-type order field enum and the shared direction enum named
    // by ORDER_BY_DIRECTION, which must be registered separately before the schema is complete.
    return InputObjectTypeDefinition.newInputObjectDefinition()
        .name(createSortOrderTypeName(typeDefinition.getTypeName()))
        .description(GraphQLTypeDefinitionUtils.createDescription(
            GraphQLArguments.ORDER_BY.getDocumentation()))
        .inputValueDefinition(createOrderFieldInputValue(
            getSortOrderEnumNameForType(typeDefinition.getTypeName())))
        .inputValueDefinition(createRequiredInputValue(
            GraphQLArguments.ORDER_BY_DIRECTION))
        .build();
  }

  /////////////////////////////
  // Other utilities
  /////////////////////////////

  private static String createSortOrderTypeName(String typeName) {
    // For example a type named "Dataset" gets "Dataset" followed by ORDER_BY's type name.
    return typeName + GraphQLArguments.ORDER_BY.getTypeName();
  }

  private static String getSortOrderEnumNameForType(String typeName) {
    return typeName + GraphQLArguments.ORDER_BY_FIELD.getTypeName();
  }

  private static EnumValueDefinition createEnumValue(String name, String description) {
    return EnumValueDefinition.newEnumValueDefinition()
        .name(name)
        .description(GraphQLTypeDefinitionUtils.createDescription(description))
        .build();
  }

  /**
   * Wraps the argument's type name in NonNullType, so a client must supply this value whenever the
   * enclosing input object is given.
   */
  private static InputValueDefinition createRequiredInputValue(GraphQLArguments argument) {
    return InputValueDefinition.newInputValueDefinition()
        .name(argument.getArgument())
        .description(GraphQLTypeDefinitionUtils.createDescription(argument
            .getDocumentation()))
        .type(new NonNullType(new TypeName(argument.getTypeName())))
        .build();
  }

  /**
   * Non-null reference to the per-type order field enum, so a sort order input must always name a
   * key.
   */
  private static InputValueDefinition createOrderFieldInputValue(String orderFieldName) {
    return InputValueDefinition.newInputValueDefinition()
        .name(GraphQLArguments.ORDER_BY_FIELD.getArgument())
        .description(GraphQLTypeDefinitionUtils.createDescription(
            GraphQLArguments.ORDER_BY_FIELD.getDocumentation()))
        .type(new NonNullType(new TypeName(orderFieldName)))
        .build();
  }
}
