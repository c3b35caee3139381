/*
 * Collects the mutable state for a CalculatedEntity on top of the name, fields, row limit,
 * sampling and node ids handled by EntityBuilder. One constructor seeds it from an underlying
 * entity; the other takes every value, in the form toBuilder passes them. Setters return this for
 * chaining. build turns the collections into immutable ones and reapplies generatedByInputNode,
 * which neither constructor takes.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalculatedEntityBuilder extends EntityBuilder<CalculatedEntityBuilder> {
  private Entity underlyingEntity;
  private Aggregation aggregation;
  private List<UserFilter> filters;
  private List<SortOrder> sortOrder;
  private boolean generatedByInputNode = false;

  /**
   * Sets only the name, underlying entity, empty filters, row limit and sort order. A calculated
   * underlying entity's sort order list is shared as is and may be null.
   */
  public CalculatedEntityBuilder(Entity underlyingEntity) {
    this.name = underlyingEntity.getName();
    this.underlyingEntity = underlyingEntity;
    this.filters = ImmutableList.of();
    this.rowLimit = underlyingEntity.getRowLimit();
    if (underlyingEntity instanceof CalculatedEntity) {
      this.sortOrder = ((CalculatedEntity) underlyingEntity).getSortOrder();
    } else {
      this.sortOrder = ImmutableList.of();
    }
  }

  /**
   * Stores every value as given; generatedByInputNode stays false until setGeneratedByInputNode is
   * called.
   */
  public CalculatedEntityBuilder(
      String name,
      Map<String, LogicalField> fields,
      Entity underlyingEntity,
      Aggregation aggregation,
      List<UserFilter> filters,
      List<SortOrder> sortOrder,
      Long rowLimit,
      Boolean randomSampling,
      List<String> associatedNodeIds) {
    super(name, fields, rowLimit, randomSampling, associatedNodeIds);
    this.underlyingEntity = underlyingEntity;
    this.aggregation = aggregation;
    this.filters = filters;
    this.sortOrder = sortOrder;
  }

  public Entity getUnderlyingEntity() {
    return underlyingEntity;
  }

  public CalculatedEntityBuilder setUnderlyingEntity(Entity underlyingEntity) {
    this.underlyingEntity = underlyingEntity;
    return this;
  }

  public Aggregation getAggregation() {
    return aggregation;
  }

  public CalculatedEntityBuilder setAggregation(Aggregation aggregation) {
    this.aggregation = aggregation;
    return this;
  }

  /**
   * Copies an ImmutableList into an ArrayList on the first call so callers can add to it, and
   * later calls return that same list. After the one-argument constructor, the first call turns
   * ImmutableList.of() into a new empty ArrayList. A list that is not an ImmutableList, such as a
   * caller's ArrayList passed to setFilters, is returned and changed in place. A null list is
   * returned as null.
   */
  public List<UserFilter> getFilters() {
    if (filters instanceof ImmutableList) {
      filters = new ArrayList<UserFilter>(filters);
    }
    return filters;
  }

  public CalculatedEntityBuilder setFilters(List<UserFilter> filters) {
    this.filters = filters;
    return this;
  }

  public List<SortOrder> getSortOrder() {
    return sortOrder;
  }

  public CalculatedEntityBuilder setSortOrder(List<SortOrder> sortOrder) {
    this.sortOrder = sortOrder;
    return this;
  }

  /**
   * Null filters, sort order and node ids stay null in the entity; fields always go through
   * immutable.
   */
  @Override
  public CalculatedEntity build() {
    CalculatedEntity calculatedEntity =
        new CalculatedEntity(
            name,
            immutable(fields),
            underlyingEntity,
            aggregation,
            filters != null ? immutable(filters) : null,
            sortOrder != null ? immutable(sortOrder) : null,
            getRowLimit(),
            getRandomSampling(),
            associatedNodeIds != null ? immutable(associatedNodeIds) : null);
    if (generatedByInputNode) {
      calculatedEntity.setGeneratedByInputNode();
    }
    return calculatedEntity;
  }

  /**
   * Adding a name that is already present replaces the earlier field.
   */
  public CalculatedEntityBuilder addField(String fieldName, LogicalField newField) {
    Map<String, LogicalField> fields = getFields();
    fields.put(fieldName, newField);
    return this;
  }

  public CalculatedEntityBuilder removeField(String fieldName) {
    getFields().remove(fieldName);
    return this;
  }

  public CalculatedEntityBuilder addFilter(UserFilter filter) {
    getFilters().add(filter);
    return this;
  }

  public CalculatedEntityBuilder setGeneratedByInputNode() {
    generatedByInputNode = true;
    return this;
  }

  public boolean generatedByInputNode() {
    return generatedByInputNode;
  }
}
