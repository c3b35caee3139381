/*
 * Pairs a set of allowed types with its source; TypeRestrictions intersects many of these, and a
 * null source marks the compiler's own restriction.
 */
package com.vallalor.expressions.lang.expressions.api.types;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

/** One restriction on a type: the types it allows, and where it comes from. */
@Immutable
public class TypeRestriction {
    public final TypeUnion typeUnion;
    public final SourceInfo sourceInfo;

    public TypeRestriction(TypeUnion typeUnion, SourceInfo sourceInfo) {
        this.typeUnion = typeUnion;
        this.sourceInfo = sourceInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TypeRestriction)) {
            return false;
        }
        TypeRestriction other = (TypeRestriction) o;
        // ExpressionSourceInfo does not override equals, so restrictions from two separate but
        // identical spans differ, while two with null sources and equal unions are equal.
        return Objects.equals(typeUnion, other.typeUnion) && Objects.equals(sourceInfo, other.sourceInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(typeUnion, sourceInfo);
    }
}
