package com.vallalor.expressions.lang.expressions.api.types;

import com.vallalor.expressions.lang.expressions.api.exceptions.ConflictingExpressionType;

import java.util.Objects;

/** A field of a record: its name, the types it may have and its collation (may be null). */
public class FieldType {
    public final String name;
    public final TypeRestrictions typeRestrictions;
    public final String collation;

    public FieldType(String name, TypeRestrictions typeRestrictions, String collation) {
        this.name = name;
        this.typeRestrictions = typeRestrictions;
        this.collation = collation;
    }

    /**
     * This field narrowed to the given types: this same object when nothing narrows, so callers
     * can tell a change by reference.
     *
     * @throws ConflictingExpressionType if the field cannot have any of the given types
     */
    public FieldType refineType(TypeRestrictions newRestrictions) throws ConflictingExpressionType {
        if (typeRestrictions.relationTo(newRestrictions) == TypeRelationships.Disjoint) {
            throw new ConflictingExpressionType(typeRestrictions, newRestrictions);
        }
        TypeRestrictions refined = typeRestrictions.refineType(newRestrictions);
        return refined == typeRestrictions ? this : new FieldType(name, refined, collation);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FieldType)) {
            return false;
        }
        FieldType other = (FieldType) o;
        return Objects.equals(name, other.name) && Objects.equals(typeRestrictions, other.typeRestrictions)
                && Objects.equals(collation, other.collation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, typeRestrictions, collation);
    }

    @Override
    public String toString() {
        return name + ": " + typeRestrictions.prettyPrint();
    }
}
