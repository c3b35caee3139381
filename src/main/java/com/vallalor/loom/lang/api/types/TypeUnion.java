/*
 * Models a set of possible value types as a long bitmask: each BasicType contributes its typeMask
 * bits, and the set operations reduce to bitwise OR and AND. Instances never change; union,
 * intersect and withCoercibleTypes all return new objects, and equality and hashing use the mask
 * alone. Jackson rebuilds an instance from the "typeMask" property that getTypeMask exposes, and
 * the is-prefixed methods are kept out of serialized output.
 */
package com.vallalor.loom.lang.api.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

/**
 * Represent a type which could have multiple possible types.
 */
@JsonAutoDetect(isGetterVisibility = JsonAutoDetect.Visibility.NONE)
@Immutable
public final class TypeUnion {

  public static final TypeUnion ANY_UNION = new TypeUnion(BasicType.Any);
  public static final TypeUnion BOOL_UNION = new TypeUnion(BasicType.Bool);
  public static final TypeUnion INT_UNION = new TypeUnion(BasicType.Int);
  public static final TypeUnion DATE_UNION = new TypeUnion(BasicType.Date);
  public static final TypeUnion DATETIME_UNION = new TypeUnion(BasicType.Datetime);
  public static final TypeUnion STRING_UNION = new TypeUnion(BasicType.Str);
  public static final TypeUnion REAL_UNION = new TypeUnion(BasicType.Real);
  /**
   * A zero mask, so isEmpty is true, basicTypes is empty and prettyPrint yields an empty string.
   */
  public static final TypeUnion EMPTY_UNION = new TypeUnion(0L);
  /**
   * Holds the bits of both Real and Int, which is the same mask that withCoercibleTypes produces
   * from INT_UNION.
   */
  public static final TypeUnion INT_REAL_UNION = new TypeUnion(BasicType.Real, BasicType.Int);
  public static final TypeUnion SPATIAL_UNION = new TypeUnion(BasicType.Spatial);

  /**
   * The only state, so it alone decides equality, the hash code and every set test below.
   */
  private final long typeMask;

  public TypeUnion withCoercibleTypes() {
    long newTypeMask = typeMask;

    // Widens only when all of Int's bits are present, so an Int value may also be taken as Real;
    // for example, INT_UNION gains Real's bits, while REAL_UNION comes back with its mask
    // unchanged.
    if ((newTypeMask & BasicType.Int.typeMask) == BasicType.Int.typeMask) {
      newTypeMask |= BasicType.Real.typeMask;
    }

    return new TypeUnion(newTypeMask);
  }

  @JsonCreator
  public TypeUnion(@JsonProperty("typeMask") long typeMask) {
    this.typeMask = typeMask;
  }

  public TypeUnion(BasicType basicType) {
    this.typeMask = basicType.typeMask;
  }

  /**
   * ORs together every given type's mask, so repeated types add nothing and an empty argument list
   * yields the empty union; a call with a single BasicType binds to the one-type constructor above
   * instead.
   */
  public TypeUnion(BasicType... basicTypeArray) {
    long val = 0;

    for (BasicType type : basicTypeArray) {
      val = val | type.typeMask;
    }

    this.typeMask = val;
  }

  public TypeUnion intersect(TypeUnion other) {
    return new TypeUnion(this.typeMask & other.typeMask);
  }

  public TypeUnion union(TypeUnion other) {
    return new TypeUnion(this.typeMask | other.typeMask);
  }

  public TypeUnion union(BasicType other) {
    return new TypeUnion(this.typeMask | other.typeMask);
  }

  /**
   * True when other adds no bits to this mask; for example, INT_REAL_UNION.isSuperSetOf(INT_UNION)
   * is true, and the reverse is false.
   */
  public boolean isSuperSetOf(TypeUnion other) {
    return (this.typeMask | other.typeMask) == this.typeMask;
  }

  public boolean isSuperSetOf(BasicType other) {
    return (this.typeMask | other.typeMask) == this.typeMask;
  }

  /**
   * Mirror of isSuperSetOf: every bit of this mask must already be in other, so the empty union is
   * a subset of any union.
   */
  public boolean isSubSetOf(TypeUnion other) {
    return (this.typeMask | other.typeMask) == other.typeMask;
  }

  public boolean containsIntersectingTypes(TypeUnion other) {
    return (this.typeMask & other.typeMask) != 0;
  }

  /**
   * Lists the contained types in BasicType declaration order and always skips Any.
   */
  public List<BasicType> basicTypes() {
    ImmutableList.Builder<BasicType> types = ImmutableList.builder();

    for (BasicType basicType : BasicType.values()) {
      if (basicType == BasicType.Any) {
        continue;
      }

      if (this.contains(basicType)) {
        types.add(basicType);
      }
    }

    return types.build();
  }

  public boolean isSameType(TypeUnion other) {
    return this.typeMask == other.typeMask;
  }

  /**
   * Counts set bits in the mask, so isSingleType tests for exactly one bit.
   */
  public int numPossibleTypes() {
    return Long.bitCount(this.typeMask);
  }

  public boolean isSingleType() {
    return this.numPossibleTypes() == 1;
  }

  /**
   * Get a BasicType from this TypeUnion.
   *
   * Meant for when there should only be 1 possible type in the union, so that type can be
   * "popped" directly.
   */
  BasicType coerceToBasicType() {
    return BasicType.fromBits(this.typeMask);
  }

  public boolean contains(BasicType basicType) {
    return (this.typeMask & basicType.typeMask) == basicType.typeMask;
  }

  public boolean isEmpty() {
    return this.typeMask == 0L;
  }

  /**
   * Compares masks only; the Object overload below delegates here after its type check, which
   * keeps it consistent with hashCode.
   */
  public final boolean equals(@Nonnull TypeUnion other) {
    return this.typeMask == other.typeMask;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof TypeUnion)) {
      return false;
    }

    TypeUnion typeUnion = (TypeUnion)obj;
    return this.equals(typeUnion);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.typeMask);
  }

  /**
   * Joins the loomTypeStr of each contained type except Any, in declaration order, and puts ", "
   * only between names, never before the first one.
   */
  public String prettyPrint() {
    int count = 0;
    StringBuilder builder = new StringBuilder();

    for (BasicType basicType : BasicType.values()) {
      if (basicType == BasicType.Any) {
        continue;
      }

      if (this.contains(basicType)) {
        if (count > 0) {
          builder.append(", ");
        }
        builder.append(basicType.loomTypeStr);
        count++;
      }
    }

    return builder.toString();
  }

  @Override
  public String toString() {
    // Gives the raw mask in hex, while prettyPrint gives the readable type names.
    return "0x" + Long.toHexString(this.typeMask);
  }

  public long getTypeMask() {
    return this.typeMask;
  }
}
