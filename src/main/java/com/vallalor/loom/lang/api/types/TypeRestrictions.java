/*
 * Keeps the ordered list of type restrictions placed on one value, and computes once, at
 * construction, the types all of them still allow. refineType and merge never change an object;
 * they build a new one from this list followed by the other's, so each restriction's source stays
 * attached to it. The relation and subset queries all work on the computed allowed types, while
 * equality and hashing use the list itself.
 */
package com.vallalor.loom.lang.api.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.lang.api.TypeRelationships;

import java.util.List;

import javax.annotation.concurrent.Immutable;

/**
 * The restrictions put on the type of a value, each with its source. The types the value may
 * still have are those every restriction allows (their intersection).
 */
@Immutable
public final class TypeRestrictions {
  /**
   * Each constant carries a single restriction with a null source.
   */
  public static final TypeRestrictions ANY = of(TypeUnion.ANY_UNION);
  public static final TypeRestrictions EMPTY = of(TypeUnion.EMPTY_UNION);
  public static final TypeRestrictions BOOLEAN = of(TypeUnion.BOOL_UNION);
  public static final TypeRestrictions INT = of(TypeUnion.INT_UNION);
  public static final TypeRestrictions REAL = of(TypeUnion.REAL_UNION);
  public static final TypeRestrictions STRING = of(TypeUnion.STRING_UNION);
  public static final TypeRestrictions DATE = of(TypeUnion.DATE_UNION);
  public static final TypeRestrictions DATETIME = of(TypeUnion.DATETIME_UNION);

  @JsonProperty("restrictions")
  public final ImmutableList<TypeRestriction> restrictions;

  /**
   * Derived from restrictions and not serialized; a Jackson read rebuilds it through the
   * constructor.
   */
  @JsonIgnore
  public final TypeUnion currentAllowedTypes;

  @JsonCreator
  public TypeRestrictions(@JsonProperty("restrictions") List<TypeRestriction> restrictions) {
    this.restrictions = ImmutableList.copyOf(restrictions);
    // Starts from ANY_UNION and intersects each restriction in order, so an empty list allows any
    // type. For restrictions allowing {Int, Real} and {Int, Str}, the result is {Int}.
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

  /** The restrictions of a flow document type name ("string", "integer", ...). */
  public static TypeRestrictions fromLoomType(String loomType, SourceInfo sourceInfo) {
    return new TypeRestrictions(
        new TypeRestriction(new TypeUnion(BasicType.fromLoomType(loomType)), sourceInfo));
  }

  public static TypeRestrictions fromLoomTypeStr(String loomType) {
    return fromLoomType(loomType, null);
  }

  /**
   * These restrictions with the given ones added. Returns this same object when they narrow
   * nothing, so callers can tell a change by reference. The result may allow no type at all.
   */
  public TypeRestrictions refineType(TypeRestrictions other) {
    // When this already allows no more than other does, adding other's restrictions would narrow
    // nothing. The same object is returned and other's sources are dropped.
    if (currentAllowedTypes.isSubSetOf(other.currentAllowedTypes)) {
      return this;
    }
    // Otherwise the lists are concatenated, this one first, and the constructor intersects them
    // again.
    return new TypeRestrictions(ImmutableList.<TypeRestriction>builder()
        .addAll(restrictions).addAll(other.restrictions).build());
  }

  public TypeRestrictions refineType(TypeRestriction other) {
    return refineType(new TypeRestrictions(other));
  }

  /** Both sets of restrictions together, whether or not they narrow anything. */
  public TypeRestrictions merge(TypeRestrictions other) {
    return new TypeRestrictions(ImmutableList.<TypeRestriction>builder()
        .addAll(restrictions).addAll(other.restrictions).build());
  }

  /** Int values may also be used as Real. */
  public TypeRestrictions withCoercibleTypes() {
    TypeUnion coerced = currentAllowedTypes.withCoercibleTypes();
    // Returns this when coercion adds nothing. Otherwise the widened union becomes one new
    // restriction that replaces the whole list and keeps only the last source.
    if (coerced.isSameType(currentAllowedTypes)) {
      return this;
    }
    return new TypeRestrictions(new TypeRestriction(coerced, sourceInfo()));
  }

  private SourceInfo sourceInfo() {
    // The source of the last restriction, or null for an empty list.
    return restrictions.isEmpty() ? null : restrictions.get(restrictions.size() - 1).sourceInfo;
  }

  public TypeRelationships relationTo(TypeRestrictions other) {
    TypeUnion mine = currentAllowedTypes;
    TypeUnion theirs = other.currentAllowedTypes;
    // Equality is tested first because equal unions are also subsets and supersets of each other.
    // Disjointness comes next, then the one-sided containments, with Intersecting left for partial
    // overlap.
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

  public boolean isSuperSetOf(TypeUnion typeUnion) {
    return currentAllowedTypes.isSuperSetOf(typeUnion);
  }

  public boolean isSuperSetOf(TypeRestrictions other) {
    return currentAllowedTypes.isSuperSetOf(other.currentAllowedTypes);
  }

  public boolean containsIntersectingTypes(TypeUnion typeUnion) {
    return currentAllowedTypes.containsIntersectingTypes(typeUnion);
  }

  public boolean isSameType(TypeRestrictions other) {
    return currentAllowedTypes.isSameType(other.currentAllowedTypes);
  }

  public boolean isSameType(TypeUnion other) {
    return currentAllowedTypes.isSameType(other);
  }

  public boolean isSingleType() {
    return currentAllowedTypes.isSingleType();
  }

  @JsonIgnore
  public boolean isEmpty() {
    return currentAllowedTypes.isEmpty();
  }

  /** The single basic type allowed, or Any while more than one is possible. */
  public BasicType coerceToBasicType() {
    return currentAllowedTypes.coerceToBasicType();
  }

  @JsonIgnore
  public BasicType getBasicType() {
    // Same result as coerceToBasicType, kept out of the JSON form.
    return coerceToBasicType();
  }

  public List<BasicType> basicTypes() {
    return currentAllowedTypes.basicTypes();
  }

  public String prettyPrint() {
    return currentAllowedTypes.prettyPrint();
  }

  @Override
  public boolean equals(Object o) {
    // Compares the restriction lists, sources included, so two objects allowing the same types can
    // be unequal. isSameType compares only the allowed types.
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
