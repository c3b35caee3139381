package com.vallalor.datacat.commons.schema.edges;

import com.google.common.collect.ImmutableSet;
import com.vallalor.datacat.commons.graphql.GraphQLDirectiveUtils;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeHelpers;
import com.vallalor.datacat.commons.schema.InheritedResultTypeBuilder;

import graphql.language.Description;
import graphql.language.Directive;
import graphql.language.FieldDefinition;
import graphql.language.ListType;
import graphql.language.Type;
import graphql.language.TypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * This class defines a representation of a propagated edge.
 *
 * A propagated edge captures information about an attribute that
 * should be propagated as the 'inherited' version of the attribute.
 *
 * Attributes can be propagated only to a certain set of entities in
 * the graph based on the propagation parameters.
 *
 * The builder is provided by lombok.
 */
@Getter
@EqualsAndHashCode
@ToString
@Builder
public class PropagatedEdgeProperties {

  private static final String PROPAGATED_FIELD_SUFFIX = "Inherited";

  // Set of directives to copy to propagated version of the field
  private static final Set<String> KEEP_DIRECTIVES_SET = ImmutableSet.of("feature_flag", "internal",
      "user_visibility_check");

  private final FieldDefinition graphQLFieldDefinition;

  private final String edgeLabel;

  private final Type valueType;

  private final String baseAttributeName;

  private final String paths;

  private final String altPaths;

  private final List<String> inheritanceTypes;

  private final List<String> firstStopTypes;

  private final List<String> firstBranchLeaderTypes;

  /**
   * Falls back to the required paths value when no alt_paths argument was given.
   */
  public String getAltPathsIfExists() {
    return altPaths != null ? altPaths : paths;
  }

  /**
   * Creates a PropagatedEdgeProperties object from a @propagated directive in the schema
   * @param typeDefinition - DataCatTypeDefinition that we're attempting to create the edge for
   * @param baseFieldDefinition - GraphQL FieldDefinition that we're attempting to create the edge for
   * @param propagatedDirective - The directive in the Schema that has all the propagated configuration information
   * @return - Returns a PropagatedEdgeProperties object with the information from the directive and the field definition
   */
  public static PropagatedEdgeProperties createFromDirective(
      DataCatTypeDefinition typeDefinition,
      FieldDefinition baseFieldDefinition,
      Directive propagatedDirective) {

    String fieldReference = DataCatTypeHelpers.buildFieldReference(typeDefinition, baseFieldDefinition);
    String directiveReference = DataCatTypeHelpers.buildDirectiveReference("propagated", fieldReference);

    // paths and propagationTypes are read as required arguments; alt_paths, firstStopTypes and
    // firstBranchLeaderTypes are optional and may be null.
    String propagationPaths = GraphQLDirectiveUtils.getArgumentValueAsString(propagatedDirective, "paths",
        directiveReference);
    String propagationAltPaths = GraphQLDirectiveUtils.getOptionalArgumentValueAsString(propagatedDirective,
        "alt_paths", directiveReference);

    String inheritanceTypeStr = GraphQLDirectiveUtils.getArgumentValueAsString(propagatedDirective, "propagationTypes",
        directiveReference);
    List<String> inheritanceTypes = new ArrayList<>();
    // Entries are trimmed, so "A, B" gives ["A", "B"]. String.split keeps empty middle entries, so
    // "A,,B" yields an empty string in the list.
    for (String type : inheritanceTypeStr.split(",")) {
      inheritanceTypes.add(type.trim());
    }

    String firstStopStr = GraphQLDirectiveUtils.getOptionalArgumentValueAsString(propagatedDirective,
        "firstStopTypes",
        directiveReference);
    List<String> firstStopTypes = new ArrayList<>();
    // An absent optional argument leaves an empty list, not null.
    if (firstStopStr != null) {
      for (String type : firstStopStr.split(",")) {
        firstStopTypes.add(type.trim());
      }
    }

    String firstBranchLeaderStr = GraphQLDirectiveUtils.getOptionalArgumentValueAsString(propagatedDirective,
        "firstBranchLeaderTypes",
        directiveReference);
    List<String> firstBranchLeaderTypes = new ArrayList<>();
    if (firstBranchLeaderStr != null) {
      for (String type : firstBranchLeaderStr.split(",")) {
        firstBranchLeaderTypes.add(type.trim());
      }
    }

    // For example, a field "owner" yields "ownerInherited", which is used as both the edge label
    // and the inherited field name.
    String inferredName = baseFieldDefinition.getName() + PROPAGATED_FIELD_SUFFIX;
    Type valueType = baseFieldDefinition.getType();

    // The base type is unwrapped to its name first, so list and non-null wrappers on the base
    // field do not carry over; the inherited field is always a list of the result type.
    String resultType = InheritedResultTypeBuilder.getResultTypeString(
        GraphQLTypeUtils.unwrapTypeName(valueType));

    // Build a field definition with the 'inherited' variant of the field.
    FieldDefinition inheritedFieldDefinition =
        FieldDefinition.newFieldDefinition()
            .name(inferredName)
            .type(new ListType(new TypeName(resultType)))
            .description(new Description(
                baseFieldDefinition.getName() + " that is shown in the Tableau UI",
                null,
                true))
            .inputValueDefinitions(new ArrayList<>())
            .directives(modifyDirectivesForPropagation(baseFieldDefinition.getDirectives()))
            .sourceLocation(baseFieldDefinition.getSourceLocation())
            .comments(baseFieldDefinition.getComments())
            .build();

    // valueType keeps the base field's original type, unlike the list-typed field definition.
    return PropagatedEdgeProperties.builder()
        .edgeLabel(inferredName)
        .paths(propagationPaths)
        .altPaths(propagationAltPaths)
        .inheritanceTypes(inheritanceTypes)
        .firstStopTypes(firstStopTypes)
        .firstBranchLeaderTypes(firstBranchLeaderTypes)
        .valueType(valueType)
        .baseAttributeName(baseFieldDefinition.getName())
        .graphQLFieldDefinition(inheritedFieldDefinition)
        .build();
  }

  static List<Directive> modifyDirectivesForPropagation(List<Directive> originalDirectives) {
    return originalDirectives
        .stream()
        .filter(directive -> KEEP_DIRECTIVES_SET.contains(directive.getName()))
        .collect(Collectors.toList());
  }

}
