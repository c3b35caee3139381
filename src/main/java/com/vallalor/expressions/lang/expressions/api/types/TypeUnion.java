package com.vallalor.expressions.lang.expressions.api.types;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

/**
 * This represents a group of basic types, stored as bit flags.
 */
@Immutable
public final class TypeUnion {
    /**
     * A single argument binds to the BasicType constructor rather than the varargs one; both give
     * the same mask.
     */
    public static final TypeUnion ANY_UNION = new TypeUnion(BasicType.Any);
    public static final TypeUnion BOOL_UNION = new TypeUnion(BasicType.Bool);
    public static final TypeUnion INT_UNION = new TypeUnion(BasicType.Int);
    public static final TypeUnion DATE_UNION = new TypeUnion(BasicType.Date);
    public static final TypeUnion DATETIME_UNION = new TypeUnion(BasicType.Datetime);
    public static final TypeUnion STRING_UNION = new TypeUnion(BasicType.Str);
    public static final TypeUnion REAL_UNION = new TypeUnion(BasicType.Real);
    /**
     * Mask 0, so isEmpty() is true, and it contains or intersects nothing that has a nonzero mask.
     */
    public static final TypeUnion EMPTY_UNION = new TypeUnion(0L);
    public static final TypeUnion INT_REAL_UNION = new TypeUnion(BasicType.Real, BasicType.Int);

    // For now, we represent our set of type using a bitmask;
    private final long typeMask;

    /**
     * Returns a new TypeUnion with a set of types union'd with their coercible types. For instance, if Int is present
     * in the union, Real will also be present.
     * @return a TypeUnion with coercible types included
     */
    public TypeUnion withCoercibleTypes() {
        // Int pulls in Real but not the reverse. For example, INT_UNION becomes the same set as
        // INT_REAL_UNION, while REAL_UNION stays unchanged.
        long newTypeMask = typeMask;
        if ((newTypeMask & BasicType.Int.typeMask) == BasicType.Int.typeMask) {
            newTypeMask = newTypeMask | BasicType.Real.typeMask;
        }

        return new TypeUnion(newTypeMask);
    }

    public TypeUnion(BasicType basicType) {
        this.typeMask = basicType.typeMask;
    }

    /**
     * With no arguments the mask is 0, the same set as EMPTY_UNION.
     */
    public TypeUnion(BasicType... basicTypeArray) {
        long val = 0;
        for(BasicType basicType: basicTypeArray) {
            val |= basicType.typeMask; // Enable appropriate type
        }
        typeMask = val;
    }
    
    private TypeUnion(long typeBits) {
        this.typeMask = typeBits;
    }

    public TypeUnion intersect(TypeUnion other) {
        return new TypeUnion(typeMask & other.typeMask);
    }

    public TypeUnion union(TypeUnion other) {
        return new TypeUnion(typeMask | other.typeMask);
    }

    public TypeUnion union(BasicType other) {
        return new TypeUnion(typeMask | other.typeMask);
    }

    public boolean isSuperSetOf(TypeUnion other) {
        // True when other adds no bits, e.g. INT_REAL_UNION.isSuperSetOf(INT_UNION). Every union
        // is a superset of EMPTY_UNION.
        return (typeMask | other.typeMask) == typeMask;
    }

    public boolean isSuperSetOf(BasicType other) {
        return (typeMask | other.typeMask) == typeMask;
    }

    public boolean isSubSetOf(TypeUnion other) {
        return (typeMask | other.typeMask) == other.typeMask;
    }

    public boolean containsIntersectingTypes(TypeUnion other) {
        return (typeMask & other.typeMask) != 0;
    }

    /**
     * Returns the set of {@link BasicType} objects that this TypeUnion represents.
     *
     * @return the set {@link BasicType}s that this {@link TypeUnion} represents, in declaration order of {@link BasicType}
     */
    public List<BasicType> basicTypes() {
        ImmutableList.Builder<BasicType> types = ImmutableList.builder();

        for (BasicType basicType : BasicType.values()) {
            // Any is skipped, and the list follows BasicType declaration order.
            if (basicType != BasicType.Any && contains(basicType)) {
                types.add(basicType);
            }
        }

        return types.build();
    }

    /**
     * Returns true if the unions represent the exact same sets of types.
     * @param other other union to compare
     * @return true if the unions represent the same sets of types
     */
    public boolean isSameType(TypeUnion other) {
        return this.typeMask == other.typeMask;
    }

    /** Indicates the number of possible types that this union represents. */
    public int numPossibleTypes() {
        // Counts set bits, which equals the number of types only when each type uses a single bit.
        return Long.bitCount(typeMask);
    }

    /** Indicates whether this union represents exactly one {@link BasicType}. */
    public boolean isSingleType() {
        return numPossibleTypes() == 1;
    }
    /** Coerce this TypeUnion to a single BasicType. This assumes that the caller is calling this only after calling
     * "isSingleType()". */
    BasicType coerceToBasicType() {
        // Only meaningful after isSingleType(). With zero or several bits, the result is whatever
        // BasicType.fromBits returns.
        return BasicType.fromBits(typeMask);
    }

    public boolean contains(BasicType basicType) {
        // Every bit of basicType's mask must be set, not just one of them.
        return (typeMask & basicType.typeMask) == basicType.typeMask;
    }

    public boolean isEmpty() {
        return typeMask == 0;
    }

    /**
     * Arguments statically typed as TypeUnion bind to this overload, which has no null check.
     * Arguments typed as Object go through the override below.
     */
    public final boolean equals(@Nonnull TypeUnion other) {
        return typeMask == other.typeMask;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TypeUnion)) return false;
        TypeUnion typeUnion = (TypeUnion) obj;
        return this.equals(typeUnion);
    }

    @Override
    public int hashCode() {
        // Hashes only the mask, consistent with both equals methods.
        return Objects.hash(typeMask);
    }

    /**
     * Convert a TypeUnion representation into a debug string.
     */
    public String prettyPrint() {
        // Names are joined by ", " in BasicType declaration order, and an empty union prints an
        // empty string.
        int count = 0;
        StringBuilder builder = new StringBuilder();
        for (BasicType basicType : BasicType.values()) {
            if (basicType != BasicType.Any && contains(basicType)) {
                if (count > 0) {
                    builder.append(", ");
                }
                builder.append(basicType.typeStr);
                count++;
            }
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        // Prints the raw mask in hex, e.g. 0x0 for EMPTY_UNION; prettyPrint gives the type names.
        return "0x" + Long.toHexString(typeMask);
    }
}
