/*
 * Enumerates edge kinds between graph nodes, each with a stored string form, a Gremlin traversal
 * direction and a paired inverse kind. Forward kinds (contains, references, shortcut) point OUT
 * and their inverses point IN, so opposite() turns a kind into the one that reads the same edge
 * from its other end.
 */
package com.vallalor.datacat.commons.schema;

import java.util.Arrays;
import java.util.List;

import org.apache.tinkerpop.gremlin.structure.Direction;

public enum RelationshipType {
    CONTAINS("contains"),
    REFERENCES("references"),
    CONTAINED_WITHIN("contained_within"),
    REFERENCED_BY("referenced_by"),
    SHORTCUT("shortcut"),
    INVERSE_SHORTCUT("inverse_shortcut");

    private final String relationshipTypeName;

    RelationshipType(String name) {
        this.relationshipTypeName = name;
    }

    public Direction getDirection() {
        switch (this) {
            case CONTAINS:
            case REFERENCES:
            case SHORTCUT:
                return Direction.OUT;
            case REFERENCED_BY:
            case CONTAINED_WITHIN:
            case INVERSE_SHORTCUT:
                return Direction.IN;

            default:
                throw new IllegalStateException("Unknown edge type " + name());
        }
    }

    /**
     * Pairs are symmetric, so x.opposite().opposite() returns x; for example CONTAINS gives
     * CONTAINED_WITHIN, which gives CONTAINS back.
     */
    public RelationshipType opposite() {
        switch (this) {
            case CONTAINS:
                return CONTAINED_WITHIN;
            case REFERENCES:
                return REFERENCED_BY;
            case SHORTCUT:
                return INVERSE_SHORTCUT;
            case REFERENCED_BY:
                return REFERENCES;
            case CONTAINED_WITHIN:
                return CONTAINS;
            case INVERSE_SHORTCUT:
                return SHORTCUT;

            default:
                throw new IllegalStateException("Unknown edge type " + name());
        }
    }

    public String stringValue() {
        return this.relationshipTypeName;
    }

    /**
     * Only the two forward names parse: any other string, including "shortcut" or
     * "contained_within", yields null, and a null argument throws NullPointerException from the
     * string switch.
     */
    static RelationshipType fromStringValue(String stringValue) {

        switch (stringValue) {
            case "contains":
                return CONTAINS;
            case "references":
                return REFERENCES;
            default:
                return null;
        }
    }

    /**
     * Lists the same two names that fromStringValue accepts.
     */
    static List<String> getRelationshipValues() {
        return Arrays.asList(CONTAINS.relationshipTypeName, REFERENCES.relationshipTypeName);
    }
}
