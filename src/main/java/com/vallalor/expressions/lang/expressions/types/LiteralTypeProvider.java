/*
 * Supplies a fixed type for a literal expression. Refinement only checks that a requested type can
 * overlap the literal's type and never narrows it, so the reported type stays as constructed.
 */
package com.vallalor.expressions.lang.expressions.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.expressions.lang.expressions.api.ExpressionTypeProvider;
import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingExpressionType;
import com.vallalor.expressions.lang.expressions.api.types.TypeRelationships;
import com.vallalor.expressions.lang.expressions.api.types.TypeRestrictions;

/**
 * A TypeProvider for literals.
 */
public class LiteralTypeProvider implements ExpressionTypeProvider {
    /**
     * Shared instances for the boolean, string and int literal types, so callers need not build a
     * provider per literal.
     */
    public static final LiteralTypeProvider BOOLEAN =
            new LiteralTypeProvider(TypeRestrictions.BOOLEAN);
    public static final LiteralTypeProvider STRING =
            new LiteralTypeProvider(TypeRestrictions.STRING);
    public static final LiteralTypeProvider INT =
            new LiteralTypeProvider(TypeRestrictions.INT);

    /**
     * Only set in the constructor.
     */
    @JsonProperty("type")
    private TypeRestrictions type;

    @JsonCreator
    public LiteralTypeProvider(
            @JsonProperty("type") TypeRestrictions type)
    {
        this.type = type;
    }

    @Override
    public TypeRestrictions getType() {
        return type;
    }

    @Override
    public boolean refine(TypeRestrictions typeRestrictions) throws ConflictingExpressionType {
        // Throws only when the restriction shares no type with the literal. Any overlapping
        // restriction is accepted, and false is returned because the stored type never changes.
        if (typeRestrictions.relationTo(this.type).equals(TypeRelationships.Disjoint)) {
            throw new ConflictingExpressionType(this.type, typeRestrictions);
        }
        return false;
    }
}
