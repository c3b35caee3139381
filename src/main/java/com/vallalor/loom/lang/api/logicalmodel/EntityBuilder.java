/*
 * Collects the properties shared by every entity in mutable form so that a subclass's build() can
 * freeze them into an immutable Entity. Fields and associatedNodeIds may start as Guava immutable
 * collections, either the defaults or values passed in from toBuilder. getFields and
 * getAssociatedNodeIds replace these with a HashMap or ArrayList copy on their first call, and
 * putField and addAssociatedNodeId write through those getters. Each setter returns this cast to T
 * so that calls chain on the concrete builder type.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Base builder class for an entity.  This builder should be used to build entities generically.
// Fields and AssociatedNodeIds
// are copy on write and should be set to replace or use assureFieldsImmutable()
public abstract class EntityBuilder<T extends EntityBuilder>
{
  protected String name;
  protected Map<String, LogicalField> fields;
  protected Long rowLimit = null;
  protected Boolean randomSampling = null;
  protected List<String> associatedNodeIds;

  /**
   * Name, rowLimit and randomSampling stay null here; only the two collections get empty defaults.
   */
  public EntityBuilder() {
    this.fields = ImmutableMap.of();
    this.associatedNodeIds = ImmutableList.of();
  }

  /**
   * A null associatedNodeIds becomes an empty list, but fields is kept as given, so a mutable map
   * passed here is edited in place by putField.
   */
  public EntityBuilder(
      String name,
      Map<String, LogicalField> fields,
      Long rowLimit,
      Boolean randomSampling,
      List<String> associatedNodeIds) {
    this.name = name;
    this.fields = fields;
    this.rowLimit = rowLimit;
    this.randomSampling = randomSampling;
    this.associatedNodeIds = associatedNodeIds == null ? ImmutableList.of() : associatedNodeIds;
  }

  public String getName() {
    return name;
  }

  public T setName(String name) {
    this.name = name;
    return (T) this;
  }

  /**
   * Returns the builder's live map; after the first call it is the same HashMap each time, so
   * edits made to it show up in build().
   */
  public Map<String, LogicalField> getFields() {
    if (this.fields instanceof ImmutableMap) {
      this.fields = new HashMap<>(this.fields);
    }
    return fields;
  }

  /**
   * Refreezes the map, so the next getFields call copies it again.
   */
  public ImmutableMap<String, LogicalField> assureFieldsImmutable() {
    this.fields = immutable(this.fields);
    return (ImmutableMap<String, LogicalField>) this.fields;
  }

  public T setFields(Map<String, LogicalField> fields) {
    this.fields = fields;
    return (T) this;
  }

  public T putField(String name, LogicalField field) {
    getFields().put(name, field);
    return (T) this;
  }

  public Long getRowLimit() {
    return rowLimit;
  }

  public T setRowLimit(Long rowLimit) {
    this.rowLimit = rowLimit;
    return (T) this;
  }

  public Boolean getRandomSampling() {
    return randomSampling;
  }

  public T setRandomSampling(Boolean randomSampling) {
    this.randomSampling = randomSampling;
    return (T) this;
  }

  public List<String> getAssociatedNodeIds() {
    if (associatedNodeIds instanceof ImmutableList) {
      associatedNodeIds = new ArrayList<>(associatedNodeIds);
    }
    return associatedNodeIds;
  }

  public T setAssociatedNodeIds(List<String> associatedNodeIds) {
    this.associatedNodeIds = associatedNodeIds;
    return (T) this;
  }

  /**
   * Null ids are dropped because the ImmutableList copy made at build time would reject them.
   */
  public T addAssociatedNodeId(String associatedNodeId) {
    if (associatedNodeId != null) {
      this.getAssociatedNodeIds().add(associatedNodeId);
    }
    return (T) this;
  }

  public abstract <T extends Entity> T build();

  protected static <K, V> ImmutableMap<K, V> immutable(Map<K, V> m) {
    return ImmutableMap.copyOf(m);
  }

  protected static <V> ImmutableList<V> immutable(List<V> l) {
    return ImmutableList.copyOf(l);
  }

  protected static <V> ImmutableSet<V> immutable(Set<V> m) {
    return ImmutableSet.copyOf(m);
  }
}
