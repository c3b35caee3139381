/*
 * A base entity plus an ordered list of joins, with fieldsIntroduced holding, at the same index as
 * each join, the names that join added. Equality and hashing come from Entity, so they cover only
 * the common properties and not baseEntity, joins, fieldsIntroduced or nullComparesEqual.
 * nullComparesEqual is the only field that can change after construction, through its setter.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

// An ordered join of multiple entities.  A joined entity is logically a tree of entities
// related by Joins.
public class JoinedEntity extends Entity {
  @JsonProperty("baseEntity") private final Entity baseEntity;
  @JsonProperty("joins") private final ImmutableList<Join> joins;

  // List, for each join, of the fields introduced by the join.
  @JsonProperty("fieldsIntroduced") private final ImmutableList<ImmutableList<String>>
    fieldsIntroduced;

  @JsonProperty("nullComparesEqual") private boolean nullComparesEqual = false;

  /**
   * Starts a builder from the base entity's name and fields with no joins, no node ids and no row
   * limit; the null-comparison flag is carried over only when the base is itself a joined entity.
   */
  public static JoinedEntityBuilder builder(Entity baseEntity) {
    boolean nullsCompareEqual = false;
    if (baseEntity instanceof JoinedEntity) {
      nullsCompareEqual = ((JoinedEntity) baseEntity).getNullComparesEqual();
    }
    return new JoinedEntityBuilder(
        baseEntity.getName(),
        baseEntity.getFields(),
        baseEntity,
        ImmutableList.of(),
        nullsCompareEqual,
        ImmutableList.of(),
        null,
        ImmutableList.of());
  }

  @JsonCreator
  public JoinedEntity(@JsonProperty("name") String name,
                      @JsonProperty("fields") ImmutableMap<String, LogicalField> fields,
                      @JsonProperty("baseEntity") Entity baseEntity,
                      @JsonProperty("joins") ImmutableList<Join> joins,
                      @JsonProperty("nullComparesEqual") boolean nullComparesEqual,
                      @JsonProperty("fieldsIntroduced")
                      ImmutableList<ImmutableList<String>> fieldsIntroduced,
                      @JsonProperty("rowLimit") Long rowLimit,
                      @JsonProperty("associatedNodeIds") ImmutableList<String> associatedNodeIds) {
    // Random sampling is always false for a joined entity, whatever was serialized.
    super(name, fields, rowLimit, false, associatedNodeIds);
    this.baseEntity = baseEntity;
    this.joins = joins;
    this.fieldsIntroduced = fieldsIntroduced;
    this.nullComparesEqual = nullComparesEqual;
  }

  public Entity getBaseEntity() {
    return baseEntity;
  }

  public ImmutableList<Join> getJoins() {
    return joins;
  }

  public ImmutableList<ImmutableList<String>> getFieldsIntroduced() {
    return fieldsIntroduced;
  }

  public boolean getNullComparesEqual() {
    return nullComparesEqual;
  }

  public void setNullComparesEqual(boolean nullComparesEqual) {
    this.nullComparesEqual = nullComparesEqual;
  }

  /**
   * The entity's immutable lists are handed over as they are; the builder's getters copy them
   * before any edit, so this entity's lists stay unchanged. randomSampling is not passed because
   * the builder fixes it to false.
   */
  @Override
  public JoinedEntityBuilder toBuilder() {
    return new JoinedEntityBuilder(
        getName(),
        getFields(),
        baseEntity,
        joins,
        getNullComparesEqual(),
        fieldsIntroduced,
        getRowLimit(),
        getAssociatedNodeIds());
  }
}
