package com.vallalor.datacat.commons.schema.edges;

import com.vallalor.datacat.commons.schema.RelationshipType;

import graphql.language.FieldDefinition;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.apache.tinkerpop.gremlin.structure.Direction;

/**
 * The NeptuneEdge class defines the physical direction of an edge. The source vertex
 * id is out-id and the target vertex id is in-id because Gremlin treats Directions
 * this way inherently, but the neptune edge relationship in sources/targets stores
 * them in the actual direction of the relationship. Use this class to reference
 * both the definition of the edge within the system, as well as the physical
 * direction of neptune edges to avoid any confusion about which is the source/target
 *
 */
@Getter
@ToString
@EqualsAndHashCode
@Builder(toBuilder = true)
public final class PhysicalEdgeDefinition {
    // Unique identifier for this edge, which should be referenced by edges of this type in neptune
    private final String edgeLabel;

    // The name of this edge in the schema
    private final String schemaName;

    // The graphQL name of the source of the neptune edge
    private final String physicalSourceType;

    // The graphQL name of the target of the neptune edge
    private final String physicalTargetType;

    // Relationship type of this edge
    private final RelationshipType relationshipType;

    // This edge is defined with a field for the source graphQL type
    private final boolean isProvidedByGraphlet;

    // The field definition within physicalSourceType for this edge
    private final FieldDefinition graphQLFieldDefinition;

    // Whether this edge may have more than one source/target per id
    private final boolean hasDuplicates;

    // Is this edge a shortcut edge across a path
    private final boolean isShortcut;

    // Is this edge an inferred edge
    private final boolean isInferredEdge;

    // The root edge definition where this edge is provided by for path edges
    private final PhysicalEdgeDefinition parentEdgeDefinition;

    /**
     * Determine whether an edge is outbound from a graphQL source.
     *
     * @return the direction of the logical edge
     */
    public Direction getLogicalEdgeDirection() {
        // Throws NullPointerException if relationshipType was never set on the builder. The
        // factories in PhysicalEdges always set it.
        return relationshipType.getDirection();
    }

    /**
     * Returns the sourceType of the edge in a GraphQL read workflow
     * Based on whether the root outbound in-vertex-id of the definition matches the out source/target depends on the direction
     * This result is used to determine the fields of the outbound vertex for the query result.
     *
     * @return the source vertex type of the logical edge
     */
    public String getLogicalSourceType() {
        // Only OUT keeps the physical order; any other direction swaps it. For example, with
        // physical source A, physical target B and direction IN, the logical source is B.
        return (getLogicalEdgeDirection() == Direction.OUT ? physicalSourceType : physicalTargetType);
    }

    /**
     * Returns the targetType to include in the result for edges from a source involved in GraphQL read workflow
     * Based on the root outbound in-vertex-id of the definition matches the out source/target depends on the direction
     * This result is used to determine the fields of the inbound vertex for the query result.
     *
     * @return the target vertex type of the logical edge
     */
    public String getLogicalTargetType() {
        // This is the mirror of getLogicalSourceType, so the two never return the same end unless
        // both physical types are equal.
        return (getLogicalEdgeDirection() == Direction.OUT ? physicalTargetType : physicalSourceType);
    }

    /**
     * Goes up one level only. If the parent has a parent of its own, the parent is still returned
     * as is.
     */
    public PhysicalEdgeDefinition getRootDefinition() {
        return (parentEdgeDefinition != null) ? parentEdgeDefinition : this;
    }
}
