/*
 * Base for relation types, each with a required name and a string-to-string attribute map. When
 * writing JSON, Jackson adds a relationType property that names the concrete subclass relative to
 * this package. When reading, it uses that property to pick which subclass to create. Equality and
 * hashing use only the name and the attributes.
 */
package com.vallalor.loom.lang.api.physicalmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.MINIMAL_CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "relationType")
@Immutable
public abstract class Relation {
  @JsonProperty("name")
  private final String name;

  @JsonProperty("attributes")
  private final ImmutableMap<String, String> attributes;

  /**
   * These two flags start false and are not final, so their setters can change them after
   * construction. They take no part in equals or hashCode.
   */
  boolean hasFilter;
  boolean isRandomSampled;

  public boolean getHasFilter() {
    return hasFilter;
  }

  public void setHasFilter(boolean hasFilter) {
    this.hasFilter = hasFilter;
  }

  public boolean getIsRandomSampled() {
    return isRandomSampled;
  }

  public void setIsRandomSampled(boolean isRandomSampled) {
    this.isRandomSampled = isRandomSampled;
  }

  {
    hasFilter = false;
    isRandomSampled = false;
  }

  /**
   * An empty or null name throws IllegalArgumentException. A null attribute map is replaced by an
   * empty one, so getAttributes never returns null.
   */
  protected Relation(
      @JsonProperty("name") String name,
      @JsonProperty("attributes") ImmutableMap<String, String> attributes) {
    Preconditions.checkArgument(!Strings.isNullOrEmpty(name));
    this.name = name;
    this.attributes = attributes != null ? attributes : ImmutableMap.<String, String>of();
  }

  public String getName() {
    return name;
  }

  public ImmutableMap<String, String> getAttributes() {
    return attributes;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (object instanceof Relation) {
      Relation relation = (Relation) object;
      return Objects.equals(this.name, relation.name)
          && Objects.equals(this.attributes, relation.attributes);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, attributes);
  }
}
