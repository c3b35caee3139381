/*
 * Models an unpivot step as an Entity: one underlying entity whose columns are turned into rows by
 * a list of ColumnToRowExpression, plus the usual output fields, row limit and node ids. Random
 * sampling is fixed to false at construction. The static builder seeds an UnpivotEntityBuilder
 * with a name and the input entity, and toBuilder copies an existing instance back into one; all
 * fields here are final, so changes go through that round trip.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public class UnpivotEntity extends Entity {
  @JsonProperty("expressions")
  private final ImmutableList<ColumnToRowExpression> expressions;
  @JsonProperty("underlyingEntity")
  private final Entity underlyingEntity;

  public UnpivotEntity(@JsonProperty("name") String name,
                       @JsonProperty("underlyingEntity") Entity underlyingEntity,
                       @JsonProperty("expressions") ImmutableList<ColumnToRowExpression> expressions,
                       @JsonProperty("outputFields") ImmutableMap<String, LogicalField> outputFields,
                       @JsonProperty("rowLimit") Long rowLimit,
                       @JsonProperty("associatedNodeIds") ImmutableList<String> associatedNodeIds) {
    // random sampling is always disabled for unpivot entities
    super(name, outputFields, rowLimit, false, associatedNodeIds);
    this.underlyingEntity = underlyingEntity;
    this.expressions = expressions;
  }

  public ImmutableList<ColumnToRowExpression> getExpressions() {
    return this.expressions;
  }

  public Entity getUnderlyingEntity() {
    return this.underlyingEntity;
  }

  /**
   * The given input becomes the underlying entity; expressions, output fields and limits are left
   * to the caller to add before building.
   */
  public static UnpivotEntityBuilder builder(String name, Entity inputEntity) {
    final UnpivotEntityBuilder unpivotEntityBuilder = new UnpivotEntityBuilder(name);
    unpivotEntityBuilder.setUnderlyingEntity(inputEntity);
    return unpivotEntityBuilder;
  }

  /**
   * Carries the name, underlying entity, expressions, output fields, node ids and row limit. The
   * same expressions list instance is passed on, and fields are re-keyed by their own names, so
   * duplicate names collapse.
   */
  @Override
  public UnpivotEntityBuilder toBuilder() {
    final UnpivotEntityBuilder builder = new UnpivotEntityBuilder(this.getName());
    builder.setUnderlyingEntity(this.underlyingEntity);
    builder.setExpressions(this.expressions);
    for (final LogicalField entry : getFields().values()) {
      builder.addOutputField(entry);
    }
    builder.setAssociatedNodeIds(getAssociatedNodeIds());
    // Random sampling is not copied, since the constructor always sets it to false.
    builder.setRowLimit(getRowLimit());
    return builder;
  }
}
