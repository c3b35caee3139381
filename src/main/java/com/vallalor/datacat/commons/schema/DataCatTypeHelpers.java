/*
 * Answers questions about GraphQL schema definitions by inspecting their directives: whether a
 * type or field is sortable or internal, which relationship, shortcut, propagated or feature-flag
 * directive it carries, and whether a @direct_permission type may derive. Every check matches
 * directives by exact, case-sensitive name. Argument values are read through
 * GraphQLDirectiveUtils, and each lookup is handed a readable location string built by the
 * reference helpers at the bottom of the file so that errors point to the offending schema
 * element. All members are static, and the class cannot be instantiated.
 */
package com.vallalor.datacat.commons.schema;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.graphql.GraphQLDirectiveUtils;

import graphql.language.Directive;
import graphql.language.DirectivesContainer;
import graphql.language.FieldDefinition;
import graphql.language.TypeDefinition;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.NonNull;

public class DataCatTypeHelpers {

    /**
     * Shared by both getFeatureFlagDirectives overloads; a directive matches only when its name is
     * exactly "feature_flag", whatever its arguments.
     */
    private static final Predicate<Directive> isFeatureFlagDirective = (d) -> "feature_flag".equals(d.getName());

    private static final Predicate<Directive> isInternalDirective = (d) -> "internal".equals(d.getName());

    /**
     * Throwing here also blocks instantiation through reflection, not just through normal calls.
     */
    private DataCatTypeHelpers() {
        throw new AssertionError("static class");
    }

    /**
     * Returns true when at least one directive is named "sortable", ignoring its arguments; a
     * container with no directives yields false.
     */
    public static boolean isSortable(DirectivesContainer<?> directivesContainer) {
        return directivesContainer.getDirectives().stream()
                .map(Directive::getName)
                .anyMatch(name -> "sortable".equals(name));
    }

    /**
     * Keeps only the FieldDefinition children, in the order getChildren returns them, and drops
     * every other kind of child node.
     */
    public static List<FieldDefinition> getFieldDefinitions(TypeDefinition<?> graphQLTypeDefinition) {
        return graphQLTypeDefinition.getChildren().stream()
                .filter(x -> x instanceof FieldDefinition)
                .map(FieldDefinition.class::cast)
                .collect(Collectors.toList());
    }

    public static Optional<Directive> getRelationshipDirective(DataCatTypeDefinition type, FieldDefinition fieldDefinition) {
        List<Directive> relationshipDirectives = fieldDefinition.getDirectives().stream()
                .filter((d) -> "relationship".equals(d.getName()))
                .collect(Collectors.toList());

        // Zero matches yields an empty Optional and one yields that directive; two or more throw,
        // naming the field, for example "graphql schema [Table.owner]".
        if (relationshipDirectives.size() > 1) {
            throw new IllegalArgumentException("Cannot have more than one @relationship directive defined on field in " + buildFieldReference(type, fieldDefinition));
        }

        return relationshipDirectives.isEmpty()
                ? Optional.empty()
                : Optional.of(relationshipDirectives.get(0));
    }

    /**
     * Unlike the relationship lookup, duplicates are not rejected here; the first "shortcut"
     * directive in declaration order is returned.
     */
    public static Optional<Directive> getShortcutDirective(FieldDefinition fieldDefinition) {
        return fieldDefinition.getDirectives().stream().filter(d -> "shortcut".equals(d.getName())).findFirst();
    }

    public static Optional<Directive> getPropagatedDirective(FieldDefinition fieldDefinition) {
        return fieldDefinition.getDirectives()
                .stream()
                .filter(d -> "propagated".equals(d.getName()))
                .findFirst();
    }

    /**
     * Type-level variant; getSingleFeatureFlag(TypeDefinition) resolves to this overload, and it
     * filters exactly like the DirectivesContainer one.
     */
    private static List<Directive> getFeatureFlagDirectives(TypeDefinition<?> typeDefinition) {
        return typeDefinition.getDirectives().stream().filter(isFeatureFlagDirective).collect(Collectors.toList());
    }

    private static List<Directive> getFeatureFlagDirectives(DirectivesContainer<?> directivesContainer) {
        return directivesContainer.getDirectives().stream().filter(isFeatureFlagDirective).collect(Collectors.toList());
    }

    public static boolean isInternal(DirectivesContainer<?> directivesContainer) {
        return directivesContainer.getDirectives().stream().anyMatch(isInternalDirective);
    }

    public static RelationshipType getRelationshipType(@NonNull Directive relationshipDirective, String fieldReference) {
        String directiveReference = buildDirectiveReference("relationship", fieldReference);
        String typeArgValue = GraphQLDirectiveUtils.getArgumentValueAsString(relationshipDirective, "type", directiveReference);
        RelationshipType ret = RelationshipType.fromStringValue(typeArgValue);

        // A null from fromStringValue means the text matched no RelationshipType, so the message
        // lists the allowed values alongside the rejected one.
        if (ret == null) {
            String message = String.format("Invalid value for argument '%s' in %s. Must be one of %s but was '%s'",
                    "type", directiveReference, RelationshipType.getRelationshipValues(), typeArgValue);
            throw new IllegalArgumentException(message);
        }

        return ret;
    }

    /**
     * @param typeDefinition            @direct_permission type definition
     * @param commonConfiguration       decides whether canDeriveWithSplitOwners is taken into account
     * @return the value for canDerive in the @direct_permission directive, otherwise the value for
     *         canDeriveWithSplitOwners when split owner ids are enabled, otherwise false
     */
    public static boolean canDirectPermissionDirectiveDerive(TypeDefinition<?> typeDefinition, CommonConfiguration commonConfiguration) {
        // Only the first @direct_permission directive is consulted; a type without one is rejected
        // rather than treated as non-deriving.
        Optional<Directive> directPermissionDirective = typeDefinition.getDirectives().stream()
                .filter(d -> "direct_permission".equals(d.getName()))
                .findFirst();
        if (!directPermissionDirective.isPresent()) {
            throw new IllegalArgumentException("Type definition missing @direct_permission directive.");
        }
        String directiveReference = buildDirectiveReference("direct_permission", typeDefinition.getName());
        Boolean hasDerivedArgument = GraphQLDirectiveUtils.getOptionalArgumentValueAsBoolean(directPermissionDirective.get(), "canDerive", directiveReference);
        // An explicit canDerive wins even when it is false, so canDeriveWithSplitOwners is never
        // read in that case.
        if (hasDerivedArgument != null) {
            return hasDerivedArgument;
        }

        Boolean hasDerivedWithSplitOwnersArgument = GraphQLDirectiveUtils.getOptionalArgumentValueAsBoolean(directPermissionDirective.get(), "canDeriveWithSplitOwners", directiveReference);
        // Example: canDerive absent, canDeriveWithSplitOwners true and split owner ids disabled
        // gives false; the same type with split owner ids enabled gives true.
        if (hasDerivedWithSplitOwnersArgument != null && commonConfiguration.isSplitOwnerIdsEnabled()) {
            return hasDerivedWithSplitOwnersArgument;
        }
        return false;
    }

    public static String getSingleFeatureFlag(TypeDefinition<?> typeDefinition) {
        List<Directive> featureFlagDirectives = getFeatureFlagDirectives(typeDefinition);
        String schemaReference = buildSchemaReference(typeDefinition);
        return getSingleFeatureFlagHelper(featureFlagDirectives, schemaReference);
    }

    public static String getSingleFeatureFlag(FieldDefinition fieldDefinition, String typeName) {
        List<Directive> featureFlagDirectives = getFeatureFlagDirectives(fieldDefinition);
        String schemaReference = buildSchemaReference(fieldDefinition, typeName);
        return getSingleFeatureFlagHelper(featureFlagDirectives, schemaReference);
    }

    /**
     * Returns null rather than an empty Optional when no feature_flag directive is present, so
     * callers must check for null.
     */
    private static String getSingleFeatureFlagHelper(List<Directive> featureFlagDirectives, String schemaReference) {
        Optional<Directive> featureFlagDirective = GraphQLDirectiveUtils.getSingleDirective(featureFlagDirectives, schemaReference, "feature_flag");

        if (featureFlagDirective.isPresent()) {
            String directiveReference = buildDirectiveReference("feature_flag", schemaReference);
            /*
              All feature_flag directives have a name argument that holds the string name of a feature flag.
             */
            return GraphQLDirectiveUtils.getArgumentValueAsString(featureFlagDirective.get(), "name", directiveReference);
        }
        return null;
    }

    /**
     * Example: a type named Table gives "graphql schema [Table]".
     */
    private static String buildSchemaReference(TypeDefinition<?> typeDefinition) {
        return String.format("graphql schema [%s]", typeDefinition.getName());
    }

    /**
     * Example: field name on type Table gives "graphql schema [Table.name]", the same format
     * buildFieldReference produces from a DataCatTypeDefinition.
     */
    private static String buildSchemaReference(FieldDefinition fieldDefinition, String typeName) {
        return String.format("graphql schema [%s.%s]", typeName, fieldDefinition.getName());
    }

    public static String buildFieldReference(DataCatTypeDefinition type, FieldDefinition field) {
        return String.format("graphql schema [%s.%s]", type.getTypeName(), field.getName());
    }

    public static String buildDirectiveReference(String directiveName, String schemaReference) {
        return String.format("'@%s' directive in %s", directiveName, schemaReference);
    }
}
