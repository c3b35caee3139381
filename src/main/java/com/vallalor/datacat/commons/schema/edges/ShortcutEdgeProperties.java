/*
 * Turns a shortcut directive on a GraphQL field into an immutable-ish record of edge settings;
 * createFromDirective is the only place that reads the directive, and the getters expose what it
 * stored. The edge label is the field's name, the source type is the enclosing type's name and the
 * target type is the unwrapped field type's name. Only the field definition and target type can be
 * changed after building.
 */
package com.vallalor.datacat.commons.schema.edges;

import com.vallalor.datacat.commons.graphql.GraphQLDirectiveUtils;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeHelpers;

import graphql.language.Directive;
import graphql.language.FieldDefinition;

import java.util.Optional;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang.BooleanUtils;

@Getter
@EqualsAndHashCode
@ToString
@Builder
public final class ShortcutEdgeProperties {

  @Getter @Setter private FieldDefinition graphQLFieldDefinition;

  private final String edgeLabel;

  @Setter private String targetType;
  @Getter private final String sourceType;
  @Getter private final boolean persisted;
  @Getter private final boolean linkedResponse;
  /**
   * Empty when the directive omits cacheable, so callers can tell "not set" apart from an explicit
   * false, unlike persisted and linkedResponse.
   */
  @Getter private final Optional<Boolean> cacheable;
  @Getter private final String paths;
  @Getter private final String altPaths;
  @Getter private final String inverseLabel;
  @Getter private final String inverseDescription;

  /**
   * Returns paths even when alt_paths is set, so the query string and the shortcut paths can
   * differ.
   */
  public String getGraphQLQueryString() {
    return paths;
  }

  /**
   * With alt_paths "a.b" and paths "x" this gives "a.b"; with no alt_paths it gives "x".
   */
  public String getShortcutPaths() {
    return altPaths != null ? altPaths : paths;
  }

  public static ShortcutEdgeProperties createFromDirective(
      DataCatTypeDefinition typeDefinition,
      FieldDefinition fieldDefinition,
      Directive shortcutDirective) {

    String fieldReference = DataCatTypeHelpers.buildFieldReference(typeDefinition, fieldDefinition);
    // Each argument lookup below gets this reference as the label of the directive being read.
    String directiveReference = DataCatTypeHelpers.buildDirectiveReference("shortcut", fieldReference);

    String shortcutPaths =
        GraphQLDirectiveUtils.getArgumentValueAsString(shortcutDirective, "paths", directiveReference);

    String shortcutAltPaths =
        GraphQLDirectiveUtils.getOptionalArgumentValueAsString(
            shortcutDirective, "alt_paths", directiveReference);

    // BooleanUtils.toBoolean turns a missing argument (null) into false.
    boolean isPersisted =
        BooleanUtils.toBoolean(
            GraphQLDirectiveUtils.getOptionalArgumentValueAsBoolean(
                shortcutDirective, "persist", directiveReference));

    boolean isLinkedResponse =
        BooleanUtils.toBoolean(
            GraphQLDirectiveUtils.getOptionalArgumentValueAsBoolean(
                shortcutDirective, "linkedResponse", directiveReference));

    String inferredName =
        GraphQLDirectiveUtils.getOptionalArgumentValueAsString(
            shortcutDirective, "inverseName", directiveReference);

    String inverseDescription =
        GraphQLDirectiveUtils.getOptionalArgumentValueAsString(
            shortcutDirective, "inverseDescription", directiveReference);

    return ShortcutEdgeProperties.builder()
        .edgeLabel(fieldDefinition.getName())
        .targetType(GraphQLTypeUtils.unwrapTypeName(fieldDefinition.getType()).getName())
        .sourceType(typeDefinition.getTypeName())
        .cacheable(isCacheable(shortcutDirective, directiveReference))
        .paths(shortcutPaths)
        .altPaths(shortcutAltPaths)
        .persisted(isPersisted)
        .linkedResponse(isLinkedResponse)
        .graphQLFieldDefinition(fieldDefinition)
        .inverseLabel(inferredName)
        .inverseDescription(inverseDescription)
        .build();
  }

  private static Optional<Boolean> isCacheable(
      Directive shortcutDirective, String reference) {
    Boolean val =
        GraphQLDirectiveUtils.getOptionalArgumentValueAsBoolean(
            shortcutDirective, "cacheable", reference);
    // A null from the lookup becomes Optional.empty rather than false.
    return Optional.ofNullable(val);
  }
}
