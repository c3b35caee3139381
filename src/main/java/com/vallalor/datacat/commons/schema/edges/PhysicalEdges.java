/*
 * Builds PhysicalEdgeDefinition values for each kind of edge the schema knows: persisted shortcuts
 * and their inverses, edges declared by a relationship directive, inverses of declared edges, and
 * subtype copies of inferred edges. Each method fills the Lombok builder directly, so any field it
 * leaves unset takes the builder default: false for booleans and null for objects. Inverse
 * builders reuse the edge label of the edge they mirror, so both definitions name the same stored
 * edges. createInferredEdgeForSubType only accepts an edge already marked inferred, such as one
 * made by either inverse builder.
 */
package com.vallalor.datacat.commons.schema.edges;

import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeHelpers;
import com.vallalor.datacat.commons.schema.RelationshipType;

import graphql.language.Description;
import graphql.language.Directive;
import graphql.language.FieldDefinition;
import graphql.language.ListType;
import graphql.language.NonNullType;
import graphql.language.TypeName;

/**
 * A utility class to create edge definitions
 *
 */
public final class PhysicalEdges {

    /**
     * Creates a PhysicalEdgeDefinition for a persisted shortcut edge defined by a field of the given type
     *
     */
    public static PhysicalEdgeDefinition createPersistedShortcutDefinition(DataCatTypeDefinition typeDef,
                                                                           FieldDefinition fieldDef) {
        // Label and schema name are both the field name; the source is the declaring type and the
        // target is the unwrapped field type, so a field typed [Table!]! on type Db gives source
        // Db and target Table.
        return PhysicalEdgeDefinition.builder()
                .edgeLabel(fieldDef.getName())
                .schemaName(fieldDef.getName())
                .physicalSourceType(typeDef.getGraphQLTypeName().getName())
                .physicalTargetType(GraphQLTypeUtils.unwrapTypeName(fieldDef.getType()).getName())
                .relationshipType(RelationshipType.SHORTCUT)
                .isProvidedByGraphlet(false)
                .isInferredEdge(false)
                .hasDuplicates(true)
                .graphQLFieldDefinition(fieldDef)
                .isShortcut(true)
                .build();
    }

    /**
     * Creates the inverse edge definition for a persisted shortcut, named by its inverse label
     *
     */
    public static PhysicalEdgeDefinition
    createInversePersistedShortcutDefinition(ShortcutEdgeProperties originalShortcut, String targetType) {
        // No schema field exists for the inverse, so one is made: named by the inverse label,
        // typed as a non-null list of targetType, with the inverse description marked as a block
        // description.
        FieldDefinition fieldDefinition = FieldDefinition.newFieldDefinition()
                .name(originalShortcut.getInverseLabel())
                .type(new NonNullType(new ListType(new TypeName(targetType))))
                .description(new Description(originalShortcut.getInverseDescription(), null, true))
                .build();

        // Physical source and target are copied unchanged from the original shortcut, so the
        // INVERSE_SHORTCUT relationship type alone decides which end getLogicalSourceType reports.
        return PhysicalEdgeDefinition.builder()
                .edgeLabel(originalShortcut.getEdgeLabel())
                .schemaName(originalShortcut.getInverseLabel())
                .physicalSourceType(originalShortcut.getSourceType())
                .physicalTargetType(originalShortcut.getTargetType())
                .relationshipType(RelationshipType.INVERSE_SHORTCUT)
                .isProvidedByGraphlet(false)
                .isInferredEdge(true)
                .hasDuplicates(true)
                .graphQLFieldDefinition(fieldDefinition)
                .build();
    }

    /**
     * Creates the PhysicalEdgeDefinition for an edge defined by a relationship directive on a field
     *
     */
    public static PhysicalEdgeDefinition createDefinedEdgeDefinition(
            DataCatTypeDefinition typeDef, FieldDefinition fieldDef, Directive relationshipDirective) {

        // The field reference is passed along with the directive when resolving the relationship
        // type.
        String fieldReference = DataCatTypeHelpers.buildFieldReference(typeDef, fieldDef);
        RelationshipType relationshipType = DataCatTypeHelpers.getRelationshipType(relationshipDirective, fieldReference);

        // Only this builder sets isProvidedByGraphlet to true; hasDuplicates and isShortcut are
        // left unset and so stay false.
        return PhysicalEdgeDefinition.builder()
                .edgeLabel(fieldDef.getName())
                .schemaName(fieldDef.getName())
                .physicalSourceType(typeDef.getGraphQLTypeName().getName())
                .physicalTargetType(GraphQLTypeUtils.unwrapTypeName(fieldDef.getType()).getName())
                .relationshipType(relationshipType)
                .isProvidedByGraphlet(true)
                .isInferredEdge(false)
                .graphQLFieldDefinition(fieldDef)
                .build();
    }

    /**
     * Creates an edge going in the opposite direction of the defined edge but with the same label, using the
     * opposite relationship type
     *
     */
    public static PhysicalEdgeDefinition createInverseEdgeDefinition(PhysicalEdgeDefinition definedEdge,
                                                                     String inferredName,
                                                                     FieldDefinition fieldDef) {
        // Keeps the defined edge's label and flips its relationship type with opposite(); the
        // physical source comes from the given field's unwrapped type, while the shortcut flag is
        // carried over.
        return PhysicalEdgeDefinition.builder()
                .edgeLabel(definedEdge.getEdgeLabel())
                .schemaName(inferredName)
                .physicalSourceType(GraphQLTypeUtils.unwrapTypeName(fieldDef.getType()).getName())
                .physicalTargetType(definedEdge.getPhysicalTargetType())
                .relationshipType(definedEdge.getRelationshipType().opposite())
                .isProvidedByGraphlet(false)
                .isInferredEdge(true)
                .graphQLFieldDefinition(fieldDef)
                .isShortcut(definedEdge.isShortcut())
                .build();
    }

    /**
     * This creates a PhysicalEdgeDefinition from an inverse edge, with the given concrete type as the target
     * type
     *
     */
    public static PhysicalEdgeDefinition createInferredEdgeForSubType(PhysicalEdgeDefinition interfaceEdge,
                                                                      DataCatTypeDefinition concreteType) {
        // Rejects any edge not flagged inferred, so declared edges cannot have their target
        // rewritten.
        if (!interfaceEdge.isInferredEdge()) {
            throw new IllegalArgumentException("Edge " + interfaceEdge +
                    " should be an inverse edge to override the target type");
        }

        // toBuilder copies every field and only the target changes; for example, target Node
        // becomes Table. Setting the parent makes getRootDefinition return interfaceEdge, which is
        // one level up, not any further ancestor.
        return interfaceEdge.toBuilder()
                .physicalTargetType(concreteType.getTypeName())
                .parentEdgeDefinition(interfaceEdge)
                .build();
    }

}
