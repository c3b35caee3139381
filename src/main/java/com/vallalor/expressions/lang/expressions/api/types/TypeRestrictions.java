/*
 * Value holder for type inference: the constructor computes the intersection of the listed
 * restrictions once, and every query and comparison reads that cached result. Refining never
 * mutates anything; it returns either the same object or a new one with the added restrictions
 * appended, so callers detect narrowing by reference and every narrowing keeps its source.
 */
package com.vallalor.expressions.lang.expressions.api.types;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.concurrent.Immutable;

/**
 * The restrictions put on the type of a value, each with its source. The types the value may
 * still have are those every restriction allows (their intersection).
 */
@Immutable
public final class TypeRestrictions {
    /**
     * Shared single-restriction constants with a null source; since every union is a subset of
     * ANY_UNION, x.refineType(ANY) returns x unchanged.
     */
    public static final TypeRestrictions ANY = of(TypeUnion.ANY_UNION);
    public static final TypeRestrictions EMPTY = of(TypeUnion.EMPTY_UNION);
    public static final TypeRestrictions BOOLEAN = of(TypeUnion.BOOL_UNION);
    public static final TypeRestrictions INT = of(TypeUnion.INT_UNION);
    public static final TypeRestrictions REAL = of(TypeUnion.REAL_UNION);
    public static final TypeRestrictions STRING = of(TypeUnion.STRING_UNION);
    public static final TypeRestrictions DATE = of(TypeUnion.DATE_UNION);
    public static final TypeRestrictions DATETIME = of(TypeUnion.DATETIME_UNION);

    public final ImmutableList<TypeRestriction> restrictions;
    public final TypeUnion currentAllowedTypes;

    public TypeRestrictions(List<TypeRestriction> restrictions) {
        this.restrictions = ImmutableList.copyOf(restrictions);
        // Starting from every type means an empty list allows anything; restrictions allowing
        // {Int, Real} and {Real, Str} leave Real.
        TypeUnion allowed = TypeUnion.ANY_UNION;
        for (TypeRestriction restriction : this.restrictions) {
            allowed = allowed.intersect(restriction.typeUnion);
        }
        this.currentAllowedTypes = allowed;
    }

    public TypeRestrictions(TypeRestriction restriction) {
        this(ImmutableList.of(restriction));
    }

    private static TypeRestrictions of(TypeUnion typeUnion) {
        return new TypeRestrictions(new TypeRestriction(typeUnion, null));
    }

    /**
     * These restrictions with the given ones added. Returns this same object when they narrow
     * nothing, so callers can tell a change by reference. The result may allow no type at all.
     */
    public TypeRestrictions refineType(TypeRestrictions other) {
        // Nothing narrows, and the other side's restrictions are dropped: {Int}.refineType({Int,
        // Real}) returns this, while {Int, Real}.refineType({Real}) builds a list holding both and
        // allows Real. A disjoint pair yields an empty union here without throwing, so FieldType
        // tests relationTo first.
        if (currentAllowedTypes.isSubSetOf(other.currentAllowedTypes)) {
            return this;
        }
        return new TypeRestrictions(ImmutableList.<TypeRestriction>builder()
                .addAll(restrictions).addAll(other.restrictions).build());
    }

    public TypeRestrictions refineType(TypeRestriction other) {
        return refineType(new TypeRestrictions(other));
    }

    public TypeRelationships relationTo(TypeRestrictions other) {
        TypeUnion mine = currentAllowedTypes;
        TypeUnion theirs = other.currentAllowedTypes;
        // Order matters: equal sets would also pass the subset tests, and a set sharing no type
        // with the other is reported Disjoint before the subset test could call an empty set a
        // Subset.
        if (mine.isSameType(theirs)) {
            return TypeRelationships.Equal;
        }
        if (!mine.containsIntersectingTypes(theirs)) {
            return TypeRelationships.Disjoint;
        }
        if (mine.isSubSetOf(theirs)) {
            return TypeRelationships.Subset;
        }
        if (mine.isSuperSetOf(theirs)) {
            return TypeRelationships.Superset;
        }
        return TypeRelationships.Intersecting;
    }

    public boolean isSuperSetOf(BasicType basicType) {
        return currentAllowedTypes.isSuperSetOf(basicType);
    }

    public boolean containsIntersectingTypes(TypeUnion typeUnion) {
        return currentAllowedTypes.containsIntersectingTypes(typeUnion);
    }

    public boolean isSameType(TypeRestrictions other) {
        return currentAllowedTypes.isSameType(other.currentAllowedTypes);
    }

    public boolean isEmpty() {
        return currentAllowedTypes.isEmpty();
    }

    /** The single basic type allowed, or Any while more than one is possible. */
    public BasicType coerceToBasicType() {
        return currentAllowedTypes.coerceToBasicType();
    }

    /**
     * Only the allowed types print, not their sources.
     */
    public String prettyPrint() {
        return currentAllowedTypes.prettyPrint();
    }

    @Override
    public boolean equals(Object o) {
        // Compares the restriction lists including their sources, not the allowed types, so two
        // values allowing the same types through different restrictions are unequal; isSameType
        // compares types only.
        return o instanceof TypeRestrictions && restrictions.equals(((TypeRestrictions) o).restrictions);
    }

    @Override
    public int hashCode() {
        return restrictions.hashCode();
    }

    @Override
    public String toString() {
        return prettyPrint();
    }
}
