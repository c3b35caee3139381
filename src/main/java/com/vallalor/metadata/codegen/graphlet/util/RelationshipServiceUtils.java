/*
 * Classifies GraphQL schema types, fields and directive holders by looking up directives by name:
 * shortcut, direct_permission, map and value, plus a relationship directive whose type argument is
 * "references". The directive lookups return false when the directive list or container is null.
 * getMapValueType finds the scalar type of a map type's @value field through GraphQLTypeUtils, and
 * throws if it finds none.
 */
package com.vallalor.metadata.codegen.graphlet.util;

import graphql.language.Argument;
import graphql.language.Directive;
import graphql.language.DirectivesContainer;
import graphql.language.FieldDefinition;
import graphql.language.StringValue;
import graphql.language.TypeDefinition;
import graphql.language.TypeName;
import graphql.language.Value;

import java.util.List;
import java.util.Map;

import lombok.NonNull;

public class RelationshipServiceUtils {
  public static final String SHORTCUT_DIRECTIVE_NAME = "shortcut";
  public static final String ID_SCHEMA_NAME = "id";
  public static final String RELATIONSHIP_DIRECTIVE_NAME = "relationship";
  public static final String RELATIONSHIP_TYPE_NAME = "type";
  public static final String REFERENCES_RELATIONSHIP_NAME = "references";
  public static final String MAP_DIRECTIVE_NAME = "map";
  public static final String KEY_DIRECTIVE_NAME = "key";
  public static final String VALUE_DIRECTIVE_NAME = "value";
  public static final String DIRECT_PERMISSION_DIRECTIVE_NAME = "direct_permission";

  public static boolean hasShortcutDirective(DirectivesContainer<?> directivesContainer) {
    return hasDirective(SHORTCUT_DIRECTIVE_NAME, directivesContainer);
  }

  public static boolean hasDirectPermissionsDirective(DirectivesContainer<?> directivesContainer) {
    return hasDirective(DIRECT_PERMISSION_DIRECTIVE_NAME, directivesContainer);
  }

  public static boolean hasDirectPermissionsDirective(List<Directive> directives) {
    return hasDirective(DIRECT_PERMISSION_DIRECTIVE_NAME, directives);
  }

  /**
   * A null list means no directive, so callers can pass getDirectives() results unchecked;
   * name.equals means a directive with a null name never matches.
   */
  private static boolean hasDirective(String name, List<Directive> directives) {
    if (directives == null) { return false; }
    return directives.stream().anyMatch(d -> name.equals(d.getName()));
  }

  /**
   * Checks for a null container before reading its directives, then defers to the list overload.
   */
  private static boolean hasDirective(String name, DirectivesContainer<?> directivesContainer) {
    if (directivesContainer == null) { return false; }
    return hasDirective(name, directivesContainer.getDirectives());
  }


  /**
   *  Determines whether or not the relationship is a 'referential relationship' by looking at the Relationship
   *  Directive's type argument.
   *  @param relationshipDirective - The 'relationship' directive.
   *  @return 'true' if the relationship is a 'referential relationship' according to the 'type' parameter.
   */
  public static boolean isReferentialRelationship(@NonNull final Directive relationshipDirective) {
    // Only the "type" argument is read, and any other arguments on the directive are ignored.
    Map<String, Argument> argumentsByName = relationshipDirective.getArgumentsByName();
    Argument typeArg = argumentsByName.get(RELATIONSHIP_TYPE_NAME);
    if (typeArg == null) {
      return false;
    }
    // Only a string literal counts, so type: "references" gives true, while type: "owns" or any
    // non-string value gives false.
    Value<?> value = typeArg.getValue();
    return value instanceof StringValue && ((StringValue) value).getValue().equals(REFERENCES_RELATIONSHIP_NAME);
  }

  public static boolean isMapType(TypeDefinition typeDefinition) {
    return hasDirective(MAP_DIRECTIVE_NAME, typeDefinition.getDirectives());
  }

  public static boolean isMapValueField(FieldDefinition fieldDefinition) {
    return hasDirective(VALUE_DIRECTIVE_NAME, fieldDefinition.getDirectives());
  }

  public static GraphQLTypeUtils.ScalarType getMapValueType(TypeDefinition typeDefinition) {
    // Children are scanned in order, skipping those that are not field definitions. The first
    // @value field whose unwrapped type name is a known scalar wins. For example, a @value field
    // typed [Int!] unwraps to Int and returns INT, and any later @value fields are ignored.
    for (Object child : typeDefinition.getChildren()) {
      if (!FieldDefinition.class.isInstance(child)) {
        continue;
      }
      FieldDefinition fieldDefinition = (FieldDefinition) child;
      if (!isMapValueField(fieldDefinition)) {
        continue;
      }
      TypeName unwrappedType = GraphQLTypeUtils.unwrapTypeName(fieldDefinition.getType());
      GraphQLTypeUtils.ScalarType scalarType = GraphQLTypeUtils.getScalarType(unwrappedType);
      // A @value field of non-scalar type is skipped rather than rejected, and the scan moves on.
      if (scalarType != null) {
        return scalarType;
      }
    }
    // Reached when the type has no @value field, or when none of its @value fields is a known
    // scalar.
    throw new IllegalArgumentException("No valid @value field found in type defintion " + typeDefinition.getName());
  }
}
