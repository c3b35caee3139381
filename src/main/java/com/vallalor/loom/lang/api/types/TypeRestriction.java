/*
 * Holds one restriction on a value's type as an immutable pair of a type union and the source info
 * it came from. Jackson reads and writes it under the names typeUnion and sourceInfo.
 */
package com.vallalor.loom.lang.api.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

/** One restriction on a type: the types it allows, and where it comes from. */
@Immutable
public class TypeRestriction {
  public final TypeUnion typeUnion;
  public final SourceInfo sourceInfo;

  @JsonCreator
  public TypeRestriction(@JsonProperty("typeUnion") TypeUnion typeUnion,
      @JsonProperty("sourceInfo") SourceInfo sourceInfo) {
    this.typeUnion = typeUnion;
    this.sourceInfo = sourceInfo;
  }

  /** The types this restriction allows. */
  @JsonIgnore
  public TypeUnion getTypeRequirement() {
    return typeUnion;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof TypeRestriction)) {
      return false;
    }
    TypeRestriction other = (TypeRestriction) o;
    // Equality needs both parts to match, so the same types restricted from two different sources
    // stay distinct. Either part may be null.
    return Objects.equals(typeUnion, other.typeUnion) && Objects.equals(sourceInfo, other.sourceInfo);
  }

  @Override
  public int hashCode() {
    return Objects.hash(typeUnion, sourceInfo);
  }
}
